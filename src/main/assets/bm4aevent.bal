# eventviewer (panel below the action bar); designer script LS_bm4aevent
# name|type|eventName|parent|left|top|width|height|text|props
eventtitle|Label|||10|4|285|28||textSize=17;singleLine=true;gravity=center_vertical
eventdates|Label|||10|32|285|30||textSize=12
eventvenue|Label|||10|62|285|34||textSize=12
eventlogo|ImageView|||82%x|10|55|55||
eventscroller|ScrollView|||10|98|340|476||

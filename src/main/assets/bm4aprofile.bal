# profileviewer, profile panel (panels(0)); designer script LS_bm4aprofile
# name|type|eventName|parent|left|top|width|height|text|props
profiletitle|Label|||10|4|340|30||textSize=18;singleLine=true;gravity=center_vertical
profilelocation|Label|||10|34|340|22||textSize=14
profiledates|Label|||10|56|340|34||textSize=12
gotobluf|ImageView|||10|92|32|32||
gotoweb|ImageView|||103|92|32|32||visible=false;enabled=false
gotonotes|ImageView|||222|92|32|32||visible=false;enabled=false
gototwitter|ImageView|||318|92|32|32||visible=false;enabled=false
profilescroller|ScrollView|||10|130|340|420||

# profileviewer, travel panel (panels(1)); designer script LS_bm4atravel; the code adds the travel list at top 140
# name|type|eventName|parent|left|top|width|height|text|props
travelhead|Label|||10|8|340|30|Travel plans|textSize=18;gravity=center_vertical
travelstatus|Label|||10|44|340|44||textSize=14
checkinstatus|Label|||10|92|340|44||textSize=12

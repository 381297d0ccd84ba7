# main: tab buttons with highlight strips, current view label, today and edit buttons; designer script LS_bm4a
# The action bar (42dip) sits above; main adds the list between highlightbar and currentview.
# name|type|eventName|parent|left|top|width|height|text|props
getinbox|Button|||10|46|70|40|Inbox|textSize=12
getsent|Button|||100|46|70|40|Sent|textSize=12
getvisitors|Button|||190|46|70|40|Visitors|textSize=12
getmembers|Button|||280|46|70|40|Online|textSize=12
highlightin|Label|||10|86|70|4||color=#FF33B5E5
highlightout|Label|||100|86|70|4||color=#FF33B5E5;visible=false
highlightvisitors|Label|||190|86|70|4||color=#FF33B5E5;visible=false
highlightonline|Label|||280|86|70|4||color=#FF33B5E5;visible=false
highlightbar|Label|||10|90|340|1||color=#FF444444
currentview|Label|||80|520|200|40||textSize=15;gravity=center
todaybutton|Button|||10|520|70|40|Today|textSize=12
editbutton|Button|||280|520|70|40|Edit|textSize=12

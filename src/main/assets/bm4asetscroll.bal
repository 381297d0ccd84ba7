# messengersettings (panel below the action bar); designer script LS_bm4asetscroll
# name|type|eventName|parent|left|top|width|height|text|props
settingsscroller|ScrollView|||0|0|360|500||
versioninfo|Label|||18|500|324|26||textSize=12;gravity=center
copyrightinfo|Label|||18|526|324|24|© 2026 Example messenger. All rights reserved.|textSize=11;gravity=center_horizontal+top

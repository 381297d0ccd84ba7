# profileeditor, profile-text panel (panels(0)); designer script LS_bm4aeditor
# name|type|eventName|parent|left|top|width|height|text|props
edittitle|EditText|||10|2|340|46||textSize=16;singleLine=true
profileedittext|EditText|peditor||10|50|340|500||textSize=12;singleLine=false;gravity=top+left

# main: one message with the reply box; designer script LS_bm4amessages
# name|type|eventName|parent|left|top|width|height|text|props
idlabel|Label|||10|46|340|26||textSize=16;singleLine=true;textColor=#FF33B5E5
profilesmallthumb|ImageView|||10|76|60|60||gravity=fill
profilesummarytags|Label|||115|76|235|32||textSize=12
senderlocation|Label|||115|110|235|24||textSize=12
messagescroller|ScrollView|||10|140|340|300||
messagecomposer|EditText|||10|80%y|280|50||textSize=14;hint=Reply
sendimage|ImageView|||300|80%y|50|50||bitmap=ic_action_mail.png;gravity=fill

# main: a conversation with one member and the reply box (setting collapseMailbox "yes"); designer script LS_bm4aulvmsg
# name|type|eventName|parent|left|top|width|height|text|props
idlabel|Label|||10|46|340|26||textSize=16;singleLine=true;textColor=#FF33B5E5
messagescroller|ScrollView|||10|76|340|300||
messagecomposer|EditText|||10|80%y|280|50||textSize=14;hint=Reply
sendimage|ImageView|||300|80%y|50|50||bitmap=ic_action_mail.png;gravity=fill

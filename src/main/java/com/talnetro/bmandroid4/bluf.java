package com.talnetro.bmandroid4;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Builds the requests to the web service. Every request is one form POST to _apiurl with
 * ACTION (the command), AUTH (the working key), ID and TEXT, plus the plainly named extra fields
 * of a command (LANG, WIDTH, NIC, PLUSONE, START, END, CURRENCY, SOURCE, LIST, NAME). The job is
 * named after the command, with ":sequence" only where a handler matches on it, and its reply
 * goes to blufservice._jobdone for routing.
 */
public class bluf {
public static boolean _allowimageload = false;
public static String _apiurl = "";
public static String _authcode = "";
public static String _authkey = "";
public static String _authurl = "";
public static boolean _gcmregistered = false;
public static String _lastapicall = "";
public static anywheresoftware.b4a.objects.collections.Map _lastapiresults = null;
public static String _loginkey = "";
public static anywheresoftware.b4a.objects.collections.Map _outboundmessages = null;
public static String _workingkey = "";
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.talnetro.bmandroid4.main _main = null;
public com.talnetro.bmandroid4.profileviewer _profileviewer = null;
public com.talnetro.bmandroid4.messengersettings _messengersettings = null;
public com.talnetro.bmandroid4.uploader _uploader = null;
public com.talnetro.bmandroid4.blufservice _blufservice = null;
public com.talnetro.bmandroid4.eventviewer _eventviewer = null;
public com.talnetro.bmandroid4.pushservice _pushservice = null;
public com.talnetro.bmandroid4.bluftools _bluftools = null;
public com.talnetro.bmandroid4.profileeditor _profileeditor = null;
public com.talnetro.bmandroid4.statemanager _statemanager = null;
public com.talnetro.bmandroid4.slidingpanels _slidingpanels = null;

public static Object getObject() {
// This is a code module, so only its static members are used.
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Sends one API request. The text must already be URL-encoded (the reauth replay passes it so);
 * _extra holds further "&NAME=value" fields. A sequence of 0 names the job after the action alone,
 * as blufservice keeps 0 for a job that had no sequence.
 */
public static String  _apidespatch(anywheresoftware.b4a.BA _ba,String _action,String _id,String _text,String _extra,long _sequence) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _jobname = "";
// The settings are read again on every request, so a changed apiurl or authurl applies to the next
// call.
_seturls(_ba);
_jobname = _action;
// For example, action "thumbnail" with sequence 1234 gives job "thumbnail:1234". Sequence 0 gives
// "thumbnail".
if (_sequence!=0) { 
_jobname = _action+":"+BA.NumberToString(_sequence);};
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(_ba,_jobname,(Object)(blufservice.getObject()));
// Only TEXT and the extra values that callers pass through _encode are escaped. ACTION, ID and the
// key go in as they are, so an id or extra value must not contain "&" or "=".
_job._poststring(_apiurl,"ACTION="+_action+"&AUTH="+_workingkey+"&ID="+_id+"&TEXT="+_text+_extra);
return "";
}
public static String  _apithumb(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
// Thumbnails are skipped while images are blocked (roaming)
if (_allowimageload==Common.False) { 
return "";};
// The member id doubles as the sequence, so the job name "apithumb:<member>" says whose thumbnail
// the reply is. A member id that is not a number throws NumberFormatException here.
_apidespatch(_ba,"apithumb",_memberid,"","",(long) (Double.parseDouble(_memberid)));
return "";
}
public static String  _attending(anywheresoftware.b4a.BA _ba,String _eventid,String _lang) throws Exception{
_apidespatch(_ba,"attending",_eventid,"","&LANG="+_lang,(long) (0));
return "";
}
public static String  _calcity(anywheresoftware.b4a.BA _ba,String _city,String _lang) throws Exception{
// The city arrives URL-encoded
_apidespatch(_ba,"calcity","",_city,"&LANG="+_lang,(long) (0));
return "";
}
public static String  _calendar(anywheresoftware.b4a.BA _ba,String _calendarid,boolean _list,String _lang) throws Exception{
// The list flag goes as "y" or "n".
_apidespatch(_ba,"calendar",_calendarid,"","&LIST="+(_list ? "y" : "n")+"&LANG="+_lang,(long) (0));
return "";
}
public static String  _calgroup(anywheresoftware.b4a.BA _ba,String _groupid,String _lang) throws Exception{
_apidespatch(_ba,"calgroup",_groupid,"","&LANG="+_lang,(long) (0));
return "";
}
public static String  _delmsg(anywheresoftware.b4a.BA _ba,String _msgid) throws Exception{
_apidespatch(_ba,"delmsg",_msgid,"","",(long) (0));
return "";
}
public static String  _encode(String _text) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
return _su.EncodeUrl(_text,"UTF8");
}
public static String  _folder(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"folder",_memberid,"","",(long) (0));
return "";
}
public static String  _fullhistory(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"fullhistory",_memberid,"","",(long) (0));
return "";
}
public static String  _getpic(anywheresoftware.b4a.BA _ba,String _url,String _jobname) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(_ba,_jobname,(Object)(blufservice.getObject()));
// A picture request is a POST whose only field is the working key. It has no ACTION form, and the
// caller's job name is used unchanged.
_job._poststring(_url,"AUTH="+_workingkey);
return "";
}
public static String  _getprivatepic(anywheresoftware.b4a.BA _ba,String _url,String _cmd,long _index) throws Exception{
// The handler matches the picture on the sequence, which is the photo's index
_getpic(_ba,_url,_cmd+":"+BA.NumberToString(_index));
return "";
}
public static String  _getpublicpic(anywheresoftware.b4a.BA _ba,String _path,String _cmd) throws Exception{
_seturls(_ba);
// A path without a scheme lies under the service's flyers folder
if (_path.contains("://")==Common.False) { 
_path = _apiurl.substring((int) (0),_apiurl.lastIndexOf("/"))+"/flyers/"+_path;};
_getpic(_ba,_path,_cmd);
return "";
}
public static String  _getshareablepic(anywheresoftware.b4a.BA _ba,String _src,String _cmd) throws Exception{
_getpic(_ba,_src,_cmd);
return "";
}
public static String  _hdphotos(anywheresoftware.b4a.BA _ba,String _memberid,String _width) throws Exception{
_apidespatch(_ba,"hdphotos",_memberid,"","&WIDTH="+_width,(long) (0));
return "";
}
public static String  _inbox(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"inbox","","","",(long) (0));
return "";
}
public static String  _languages(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"languages","","","",(long) (0));
return "";
}
public static String  _lastmsg(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"lastmsg",_memberid,"","",(long) (0));
return "";
}
public static String  _local(anywheresoftware.b4a.BA _ba,String _groupid,String _lang) throws Exception{
_apidespatch(_ba,"local",_groupid,"","&LANG="+_lang,(long) (0));
return "";
}
public static String  _localise(anywheresoftware.b4a.BA _ba,String _langcode) throws Exception{
_apidespatch(_ba,"localise",_langcode,"","",(long) (0));
return "";
}
public static String  _message(anywheresoftware.b4a.BA _ba,String _msgid) throws Exception{
_apidespatch(_ba,"message",_msgid,"","",(long) (0));
return "";
}
public static String  _online(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"online","","","",(long) (0));
return "";
}
public static String  _photos(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"photos",_memberid,"","",(long) (0));
return "";
}
public static String  _preview(anywheresoftware.b4a.BA _ba,String _memberid,String _lang) throws Exception{
_apidespatch(_ba,"preview",_memberid,"","&LANG="+_lang,(long) (0));
return "";
}
public static String  _process_globals() throws Exception{
_allowimageload = Common.True;
_apiurl = "https://app.example/api";
_authcode = "";
_authkey = "";
_authurl = "https://app.example/auth";
_gcmregistered = Common.False;
_lastapicall = "";
_lastapiresults = new anywheresoftware.b4a.objects.collections.Map();
_loginkey = "";
_outboundmessages = new anywheresoftware.b4a.objects.collections.Map();
_outboundmessages.Initialize();
_workingkey = "";
// The login that blufservice sends itself reads _apiurl and the keys directly, whichever
// component starts the process
_seturls(null);
// Both calls get a null BA, because no component's BA exists yet when the process globals run.
bluftools._readkeyfile(null);
return "";
}
public static String  _profile(anywheresoftware.b4a.BA _ba,String _memberid,String _lang) throws Exception{
_apidespatch(_ba,"profile",_memberid,"","&LANG="+_lang,(long) (0));
return "";
}
public static String  _rawprofile(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"rawprofile","","","",(long) (0));
return "";
}
public static String  _register(anywheresoftware.b4a.BA _ba,String _registrationid) throws Exception{
// Named without a sequence: blufservice matches failures on the whole job name
_apidespatch(_ba,"register","",_encode(_registrationid),"",(long) (0));
return "";
}
/**
 * Queues a message under a new key and sends it as job "send:key"; blufservice removes the key
 * when the reply comes back. The key is the time in ms, moved on while it is taken.
 */
public static long  _send(anywheresoftware.b4a.BA _ba,String _to,String _text) throws Exception{
long _key = 0L;
// Two sends in the same millisecond get keys T and T+1. Keys stay unique only while their entries
// are in _outboundmessages.
_key = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
while (_outboundmessages.ContainsKey((Object)(_key))) {
_key = (long) (_key+1);
}
// The entry is stored before the request goes out, so it already exists when the reply "send:key"
// arrives and blufservice removes it.
_outboundmessages.Put((Object)(_key),(Object)(_text));
_apidespatch(_ba,"send",_to,_encode(_text),"",_key);
return _key;
}
public static String  _sent(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"sent","","","",(long) (0));
return "";
}
public static String  _setprofile(anywheresoftware.b4a.BA _ba,String _nic,String _profiletext) throws Exception{
// Both the profile text and the nickname are encoded, since both are free text.
_apidespatch(_ba,"setprofile","",_encode(_profiletext),"&NIC="+_encode(_nic),(long) (0));
return "";
}
public static String  _settags(anywheresoftware.b4a.BA _ba,String _tags) throws Exception{
_apidespatch(_ba,"settags","",_encode(_tags),"",(long) (0));
return "";
}
/**
 * The service addresses come from the settings apiurl and authurl when they are set.
 */
public static String  _seturls(anywheresoftware.b4a.BA _ba) throws Exception{
// An empty setting keeps the address set in _process_globals.
if ((statemanager._getsetting(_ba,"apiurl")).equals("") == false) { 
_apiurl = statemanager._getsetting(_ba,"apiurl");};
if ((statemanager._getsetting(_ba,"authurl")).equals("") == false) { 
_authurl = statemanager._getsetting(_ba,"authurl");};
return "";
}
public static String  _taglist(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
_apidespatch(_ba,"taglist","","","&LANG="+_lang,(long) (0));
return "";
}
public static String  _thumbnail(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
if (_allowimageload==Common.False) { 
return "";};
// As in _apithumb: the job is "thumbnail:<member>", and a member id that is not a number throws
// before any request.
_apidespatch(_ba,"thumbnail",_memberid,"","",(long) (Double.parseDouble(_memberid)));
return "";
}
public static String  _ticketinfo(anywheresoftware.b4a.BA _ba,String _eventid) throws Exception{
_apidespatch(_ba,"ticketinfo",_eventid,"","",(long) (0));
return "";
}
public static String  _ticketreq(anywheresoftware.b4a.BA _ba,String _eventid,boolean _plusone) throws Exception{
_apidespatch(_ba,"ticketreq",_eventid,"","&PLUSONE="+(_plusone ? "y" : "n"),(long) (0));
return "";
}
public static String  _today(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
_apidespatch(_ba,"today","","","&LANG="+_lang,(long) (0));
return "";
}
public static String  _travel(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
// main only takes travel replies whose sequence is its own member id
_apidespatch(_ba,"travel",_memberid,"","",(long) (Double.parseDouble(_memberid)));
return "";
}
public static String  _traveladd(anywheresoftware.b4a.BA _ba,String _eventid,String _title,String _startdate,String _enddate) throws Exception{
// The title arrives URL-encoded
_apidespatch(_ba,"traveladd",_eventid,_title,"&START="+_startdate+"&END="+_enddate,(long) (0));
return "";
}
public static String  _update(anywheresoftware.b4a.BA _ba,int _version) throws Exception{
// The reply is the package itself, saved under the sequence
_apidespatch(_ba,"update",BA.NumberToString(_version),"","",(long) (_version));
return "";
}
/**
 * Sends an image file as a new profile photo, Base64 in TEXT and the file name in NAME.
 */
public static String  _uploadphoto(anywheresoftware.b4a.BA _ba,String _dir,String _file) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _data = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_in.setObject((java.io.InputStream)(Common.File.OpenInput(_dir,_file).getObject()));
// 1000 bytes is only the starting size of the in-memory buffer. It grows to hold the whole file.
_out.InitializeToBytesArray((int) (1000));
Common.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_data = _out.ToBytesArray();
// The reply goes to the uploader service: routed by blufservice, this command would go to main
_seturls(_ba);
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(_ba,"upload",(Object)(uploader.getObject()));
// The Base64 text is URL-encoded too, because a "+" in it would otherwise be decoded as a space.
_job._poststring(_apiurl,"ACTION=upload&AUTH="+_workingkey+"&ID=&TEXT="+_encode(java.util.Base64.getEncoder().encodeToString(_data))+"&NAME="+_encode(_file));
return "";
}
public static String  _version(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"version","","","",(long) (0));
return "";
}
public static String  _visitors(anywheresoftware.b4a.BA _ba) throws Exception{
_apidespatch(_ba,"visitors","","","",(long) (0));
return "";
}
public static String  _xacctdisable(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"xacctdisable",_memberid,"","",(long) (0));
return "";
}
public static String  _xacctenable(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"xacctenable",_memberid,"","",(long) (0));
return "";
}
public static String  _xaccthide(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"xaccthide",_memberid,"","",(long) (0));
return "";
}
public static String  _xacctlogdonation(anywheresoftware.b4a.BA _ba,String _memberid,String _currency,String _amount,String _source) throws Exception{
// The amount is encoded. CURRENCY and SOURCE go in as they are.
_apidespatch(_ba,"xacctlogdonation",_memberid,_encode(_amount),"&CURRENCY="+_currency+"&SOURCE="+_source,(long) (0));
return "";
}
public static String  _xacctpassword(anywheresoftware.b4a.BA _ba,String _memberid) throws Exception{
_apidespatch(_ba,"xacctpassword",_memberid,"","",(long) (0));
return "";
}
}

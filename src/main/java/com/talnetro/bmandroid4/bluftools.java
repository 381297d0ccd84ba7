/*
 * Static helpers shared by the app's screens for localized text, date formatting, device identity
 * and screen scaling. _process_globals must run first: it loads English strings from assets into
 * _blufstrings and English month names into _months, and _initlanguage may later replace both with
 * another language. The date formatters read those tables plus main._timeoffset, and the tag
 * formatter reads _blufstrings. Device id, language and model come from Android system values
 * through reflection. Screen density is cached in _screendensity, and _readkeyfile copies keys
 * from assets into static fields of bluf.
 */
package com.talnetro.bmandroid4;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class bluftools {
/**
 * Localized strings looked up by key, such as "D_never", "D_on", "D_jan" or "tag" plus a tag id;
 * the whole map is swapped when a language loads.
 */
public static anywheresoftware.b4a.objects.collections.Map _blufstrings = null;
/**
 * Twelve month names; a month number minus one is the index, so "03" reads index 2.
 */
public static anywheresoftware.b4a.objects.collections.List _months = null;
/**
 * Zero means the density has not been read yet; _screenscale fills it on first call.
 */
public static float _screendensity = 0f;
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.talnetro.bmandroid4.main _main = null;
public com.talnetro.bmandroid4.profileviewer _profileviewer = null;
public com.talnetro.bmandroid4.messengersettings _messengersettings = null;
public com.talnetro.bmandroid4.uploader _uploader = null;
public com.talnetro.bmandroid4.bluf _bluf = null;
public com.talnetro.bmandroid4.blufservice _blufservice = null;
public com.talnetro.bmandroid4.eventviewer _eventviewer = null;
public com.talnetro.bmandroid4.pushservice _pushservice = null;
public com.talnetro.bmandroid4.profileeditor _profileeditor = null;
public com.talnetro.bmandroid4.statemanager _statemanager = null;
public com.talnetro.bmandroid4.slidingpanels _slidingpanels = null;

/**
 * Calling this always throws, because the helpers are reached only through static methods.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Always returns an empty string. When beta debug output is on, a message flagged as debug is
 * still logged but gets no toast.
 */
public static String  _blog(anywheresoftware.b4a.BA _ba,String _message,boolean _isdebug) throws Exception{
int _res = 0;
// Beta builds show debug output; messages flagged as debug skip the toast
if (main._betaid>0 && main._showdebug) { 
if (!_isdebug) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_message),Common.True);
 };
Common.Log("BLOG: "+_message);
 };
// Ask once per session whether debug messages should be switched off
if (main._showdebug && !main._querydebug) { 
// Msgbox2 waits for the answer; only "Yes" (POSITIVE) turns debug off, and _querydebug is set
// whatever the answer, so the question is not asked again.
_res = Common.Msgbox2(BA.ObjectToCharSequence("Turn off debug messages for this session?"),BA.ObjectToCharSequence("BLUF Beta"),"Yes","","No",(android.graphics.Bitmap)(Common.Null),_ba);
if (_res==Common.DialogResponse.POSITIVE) { 
main._showdebug = Common.False;
 };
main._querydebug = Common.True;
 };
return "";
}
/**
 * Calls Bitmap.createScaledBitmap through reflection with filtering on, giving the parameter types
 * as strings so the method overload can be found; the result is wrapped in a new BitmapWrapper.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _width,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbitmap = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_newbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_newbitmap.setObject((android.graphics.Bitmap)(_ref.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{(Object)(_bitmap.getObject()),(Object)(_width),(Object)(_height),(Object)(Common.True)},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
return _newbitmap;
}
/**
 * Expects at least two characters; "0930" becomes "09:30", and a shorter string throws an index
 * exception.
 */
public static String  _format24hour(anywheresoftware.b4a.BA _ba,String _timestamp) throws Exception{
return _timestamp.substring((int) (0),(int) (2))+":"+_timestamp.substring((int) (2));
}
/**
 * Returns the localized "never" text for an empty string or the text "null"; otherwise the
 * timestamp is seconds, so "1000" with an offset of 3600 gives 4,600,000 ms.
 */
public static String  _formatblufdate(anywheresoftware.b4a.BA _ba,String _timestamp) throws Exception{
long _blufdate = 0L;
if ((_timestamp).equals("") || (_timestamp).equals("null")) { 
return BA.ObjectToString(_blufstrings.Get((Object)("D_never")));};
_blufdate = (long) (_tstolong(_ba,(Object)(_timestamp))+main._timeoffset)*(long)(1000);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMMM");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
return anywheresoftware.b4a.keywords.Common.DateTime.Time(_blufdate)+" "+BA.ObjectToString(_blufstrings.Get((Object)("D_on")))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_blufdate);
}
/**
 * Same as _formatblufdate but with the short month form ("dd MMM") in the date part.
 */
public static String  _formatblufshortdate(anywheresoftware.b4a.BA _ba,String _timestamp) throws Exception{
long _blufdate = 0L;
if ((_timestamp).equals("") || (_timestamp).equals("null")) { 
return BA.ObjectToString(_blufstrings.Get((Object)("D_never")));};
_blufdate = (long) (_tstolong(_ba,(Object)(_timestamp))+main._timeoffset)*(long)(1000);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMM");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
return anywheresoftware.b4a.keywords.Common.DateTime.Time(_blufdate)+" "+BA.ObjectToString(_blufstrings.Get((Object)("D_on")))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Date(_blufdate);
}
/**
 * Expects "yyyy-mm-dd"; "2012-03-07" reads day "07", which NumberFormat prints as "7", and month
 * "03" picks index 2, giving "7 " plus the third month name plus " 2012".
 */
public static String  _formatisodate(anywheresoftware.b4a.BA _ba,String _isodate) throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_isodate.substring((int) (8))),(int) (1),(int) (0))+" "+BA.ObjectToString(_months.Get((int) (Double.parseDouble(_isodate.substring((int) (5),(int) (7)))-1)))+" "+_isodate.substring((int) (0),(int) (4));
}
/**
 * Needs at least "yyyy-mm"; "2012-03" gives the third month name followed by " 2012".
 */
public static String  _formatisomonth(anywheresoftware.b4a.BA _ba,String _isodate) throws Exception{
return BA.ObjectToString(_months.Get((int) (Double.parseDouble(_isodate.substring((int) (5),(int) (7)))-1)))+" "+_isodate.substring((int) (0),(int) (4));
}
/**
 * Below API 9 the android_id setting is used; otherwise Build.SERIAL is used, and android_id only
 * when the serial reads "unknown" in any case. The result is at most 40 characters.
 */
public static String  _getdeviceid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
String _deviceid = "";
int _apilevel = 0;
com.AB.ABWifi.ABWifi _abwifi = null;
String _maca = "";
String _mac = "";
_phone1 = new anywheresoftware.b4a.phone.Phone();
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_apilevel = (int) (BA.ObjectToNumber(_ref.GetStaticField("android.os.Build$VERSION","SDK_INT")));
Common.Log("Api version "+BA.NumberToString(_apilevel));
if (_apilevel<android.os.Build.VERSION_CODES.GINGERBREAD) { 
Common.Log("API < 9; checking android_id");
_deviceid = _phone1.GetSettings("android_id");
 }else {
Common.Log("Checking android serial");
_deviceid = BA.ObjectToString(_ref.GetStaticField("android.os.Build","SERIAL"));
Common.Log("Device id reported as "+_deviceid);
if ((_deviceid.toLowerCase()).equals("unknown")) { 
_deviceid = _phone1.GetSettings("android_id");
 };
 };
// Missing or known placeholder ids get the wifi MAC, or a generated id kept in the settings, appended
if (_deviceid== null || (_deviceid).equals("0123456789ABCDEF") || (_deviceid).equals("") || (_deviceid).equals("MSM7627A") || (_deviceid).equals("9774d56d682e549c")) { 
_abwifi = new com.AB.ABWifi.ABWifi();
_maca = "";
// ABLoadWifi needs the process context, so processBA is used when the call comes from an activity.
if (_abwifi.ABLoadWifi(_ba.processBA == null ? _ba : _ba.processBA)) { 
Common.Log("Checking wifi MAC");
if (_abwifi.ABGetCurrentWifiInfo().MacAddress!= null) { 
// Colons are removed, so the MAC is appended as plain hex digits.
_mac = _abwifi.ABGetCurrentWifiInfo().MacAddress.replace(":","");
Common.Log("Mac is "+_mac);
_maca = _mac;
 };
 };
// Without a MAC, a generated id of "DevAPI", the API level and the current time in ms is created
// once, saved, and reused on later runs so the id stays stable.
if ((_maca).equals("")) { 
if ((statemanager._getsetting2(_ba,"fakeID","")).equals("")) { 
Common.Log("Faking device id");
_maca = "DevAPI"+BA.NumberToString(_apilevel)+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
statemanager._setsetting(_ba,"fakeID",_maca);
statemanager._savesettings(_ba);
 }else {
Common.Log("Using stored fake id");
_maca = statemanager._getsetting(_ba,"fakeID");
 };
 };
// The chosen suffix is joined with a hyphen, so an empty id yields "-" followed by the suffix.
_deviceid = _deviceid+"-"+_maca;
 };
Common.Log("Device id: "+_deviceid);
// A length of 41 or more is cut to the first 40 characters.
if (_deviceid.length()>=41) { 
Common.Log("Truncating id");
_deviceid = _deviceid.substring((int) (0),(int) (40));
 };
return _deviceid;
}
/**
 * Returns the default locale's language code, such as "en", read from Locale.getDefault() through
 * reflection.
 */
public static String  _getdevicelanguage(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.RunStaticMethod("java.util.Locale","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
return BA.ObjectToString(_ref.RunMethod("getLanguage"));
}
public static String  _getdevicemodel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
return BA.ObjectToString(_ref.GetStaticField("android.os.Build","MODEL"));
}
/**
 * Returns True when the requested language is already loaded or is loaded now, and False when no
 * file exists, leaving the current strings and months unchanged. The early match relies on the
 * loaded file carrying a "language" key.
 */
public static boolean  _initlanguage(anywheresoftware.b4a.BA _ba,String _lang) throws Exception{
if (_blufstrings.IsInitialized()==Common.False) { 
_blufstrings.Initialize();
 };
if (_blufstrings.ContainsKey((Object)("language")) && (_blufstrings.Get((Object)("language"))).equals((Object)(_lang))) { 
Common.Log("Language: set to "+BA.ObjectToString(_blufstrings.Get((Object)("language"))));
 }else if(Common.File.Exists(Common.File.getDirAssets(),"lang-"+_lang+".txt") || Common.File.Exists(Common.File.getDirInternal(),"lang-"+_lang+".txt")) { 
// Built-in language files take precedence over downloaded ones
if (Common.File.Exists(Common.File.getDirAssets(),"lang-"+_lang+".txt")) { 
Common.Log("Language: reading built in file for "+_lang);
// ReadMap replaces the whole map, so keys from the previous language do not carry over.
_blufstrings = Common.File.ReadMap(Common.File.getDirAssets(),"lang-"+_lang+".txt");
 }else {
Common.Log("Language: reading downloaded file for "+_lang);
_blufstrings = Common.File.ReadMap(Common.File.getDirInternal(),"lang-"+_lang+".txt");
 };
_months.Clear();
// Month names are rebuilt from the new file's D_jan to D_dec keys so the date formatters follow
// the language.
_months.AddAll(Common.ArrayToList(new String[]{BA.ObjectToString(_blufstrings.Get((Object)("D_jan"))),BA.ObjectToString(_blufstrings.Get((Object)("D_feb"))),BA.ObjectToString(_blufstrings.Get((Object)("D_mar"))),BA.ObjectToString(_blufstrings.Get((Object)("D_apr"))),BA.ObjectToString(_blufstrings.Get((Object)("D_may"))),BA.ObjectToString(_blufstrings.Get((Object)("D_jun"))),BA.ObjectToString(_blufstrings.Get((Object)("D_jul"))),BA.ObjectToString(_blufstrings.Get((Object)("D_aug"))),BA.ObjectToString(_blufstrings.Get((Object)("D_sep"))),BA.ObjectToString(_blufstrings.Get((Object)("D_oct"))),BA.ObjectToString(_blufstrings.Get((Object)("D_nov"))),BA.ObjectToString(_blufstrings.Get((Object)("D_dec")))}));
 }else {
Common.Log("Language: unable to load "+_lang);
return Common.False;
 };
return Common.True;
}
public static int  _kittenmark(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
long _t = 0L;
// Milliseconds needed to load a bundled image
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_t = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// The measured time covers reading and decoding the asset image; the elapsed ms is returned as an
// int.
_bitmap.Initialize(Common.File.getDirAssets(),"kittens.jpg");
return (int) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_t));
}
/**
 * Runs once per process before any other helper; resetting _screendensity to zero makes the next
 * _screenscale read the real value.
 */
public static String  _process_globals() throws Exception{
_blufstrings = new anywheresoftware.b4a.objects.collections.Map();
_blufstrings = Common.File.ReadMap(Common.File.getDirAssets(),"lang-en.txt");
_months = new anywheresoftware.b4a.objects.collections.List();
_months.Initialize();
_months.AddAll(Common.ArrayToList(new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"}));
_screendensity = 0f;
return "";
}
/**
 * Input is comma-separated tag ids, each shown as its "tag" plus id string; "3,7" gives the tag3
 * text, a bullet, then the tag7 text. Empty input returns "".
 */
public static String  _processtags(anywheresoftware.b4a.BA _ba,String _inputstring) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _processedstring = null;
String[] _titems = null;
String[] _rawitems = null;
int _i = 0;
_processedstring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_processedstring.Initialize();
if ((_inputstring).equals("") == false) { 
_titems = new String[(int) (0)];
java.util.Arrays.fill(_titems,"");
_rawitems = Common.Regex.Split(",",_inputstring);
{
final int limit8 = (int) (_rawitems.length-1);
for (_i = (int) (0) ; _i <= limit8; _i++ ) {
_processedstring.Append(BA.ObjectToString(_blufstrings.Get((Object)("tag"+_rawitems[_i]))));
// Bullet separator between tags
if (_rawitems.length>1 && _i<(_rawitems.length-1)) { 
_processedstring.Append(" \u2022 ");
 };
 }
};
 };
return _processedstring.ToString();
}
/**
 * keys.txt is optional; when it is absent, bluf._authkey and bluf._loginkey keep their current
 * values.
 */
public static String  _readkeyfile(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _keymap = null;
_keymap = new anywheresoftware.b4a.objects.collections.Map();
_keymap.Initialize();
if (Common.File.Exists(Common.File.getDirAssets(),"keys.txt")) { 
_keymap = Common.File.ReadMap(Common.File.getDirAssets(),"keys.txt");
bluf._authkey = BA.ObjectToString(_keymap.Get((Object)("authKey")));
bluf._loginkey = BA.ObjectToString(_keymap.Get((Object)("loginKey")));
 };
return "";
}
/**
 * Returns DisplayMetrics.density, such as 1.5 on a screen with 240 dpi, read through reflection
 * from the app context on first use.
 */
public static float  _screenscale(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflector = null;
// Density is read once and cached
if (_screendensity==0) { 
_reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector.Target = _reflector.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
_reflector.Target = _reflector.RunMethod("getResources");
_reflector.Target = _reflector.RunMethod("getDisplayMetrics");
_screendensity = (float) (BA.ObjectToNumber(_reflector.GetField("density")));
return _screendensity;
 }else {
return _screendensity;
 }
}
/**
 * The text "null" maps to 0; other values are converted to a number and floored, so "1234.9" gives
 * 1234. A Java null timestamp throws at equals.
 */
public static long  _tstolong(anywheresoftware.b4a.BA _ba,Object _timestamp) throws Exception{
if ((_timestamp).equals((Object)("null"))) { 
return (long) (0);};
return (long) (Common.Floor(BA.ObjectToNumber(_timestamp)));
}
}

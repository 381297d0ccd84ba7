/*
 * Holds string settings in one static map that is filled from settings.txt in the app's internal
 * folder on first use. Every read, write and save calls the loader first, and the loader does
 * nothing once the flag is set. Changes stay in memory until a save writes the whole map back.
 * _process_globals empties the map and clears the flag, so the next access reads the file again.
 */
package com.talnetro.bmandroid4;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class statemanager {
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static boolean _loaded = false;
public static String _settingsfile = "settings.txt";

public static String  _getsetting(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
return _getsetting2(_ba,_key,"");
}
public static String  _getsetting2(anywheresoftware.b4a.BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
// A missing key gives the caller's default, and _getsetting passes an empty default.
if (_settings.ContainsKey((Object)(_key))) { 
return BA.ObjectToString(_settings.Get((Object)(_key)));};
return _defaultvalue;
}
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
// Read once per process; settings written before a restart come back from the file
if (_loaded) { 
return "";};
if (_settings == null) { 
_settings = new anywheresoftware.b4a.objects.collections.Map();};
_settings.Initialize();
if (Common.File.Exists(Common.File.getDirInternal(),_settingsfile)) { 
// When the file exists, its map replaces the one just initialised, so the loaded map holds only
// what the file held.
_settings = Common.File.ReadMap(Common.File.getDirInternal(),_settingsfile);};
_loaded = Common.True;
return "";
}
public static String  _process_globals() throws Exception{
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.Initialize();
_loaded = false;
_settingsfile = "settings.txt";
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
_loadsettings(_ba);
Common.File.WriteMap(Common.File.getDirInternal(),_settingsfile,_settings);
return "";
}
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
}

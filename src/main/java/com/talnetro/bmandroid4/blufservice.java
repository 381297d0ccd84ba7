/*
 * Runs as an Android background service that logs in to the messaging API, receives every finished
 * HTTP job and routes each result to the screen that asked for it, and keeps a SQLite cache of
 * member thumbnails. onCreate sets up the process-wide BA once and raises service_create, which
 * fills the command-to-target lists and opens the database; onStartCommand then raises
 * service_start, which posts the login job. Each job calls back into _jobdone, which reads the
 * command and sequence from the job name, looks up the target module in _callbacks and acts on the
 * reply. The class is shared as static state (processBA, mostCurrent, the callback lists, the
 * pending-replay fields and _blufcache), so _process_globals must create the collections before
 * _service_create fills them, and _service_create must run before any job result arrives.
 */
package com.talnetro.bmandroid4;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Started, never bound, service whose static fields carry state across instances; static subs
 * reach other modules through the mostCurrent instance, so they need a live instance.
 */
public class blufservice extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any event is raised, because service_create and the subs it calls
		// dereference mostCurrent to reach the other modules.
		mostCurrent = this;
        // processBA is static, so this setup block runs only for the first creation in the
        // process; a service re-created later in the same process reuses the existing BA and its
        // loaded subs.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.blufservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Runs main's initializeProcessGlobals by reflection, using the class name built
				// from the package name; any failure, whether the class or method is missing or
				// the call throws, becomes a RuntimeException, so creation stops instead of
				// continuing with globals that were never created.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's methods by name so raiseEvent and the htSubs lookup in
			// handleStart can find subs such as service_create and service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.blufservice", processBA, _service, Common.Density);
		}
        // When the starter helper returns false, service_create is not raised here; the runnable
        // queued in onStartCommand raises it just before the first service_start instead, so
        // create still comes before start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (blufservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	private ServiceHelper _service;
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
	/**
	 * Raises service_start only if that sub exists; with a parameter it gets an IntentWrapper that
	 * stays uninitialized for a null intent, and for a broadcast forwarded by blufservice_BR it
	 * holds the original broadcast intent instead of the wrapping one.
	 */
	private void  handleStart(android.content.Intent intent) {
	        BA.LogInfo("** Service (blufservice) Start **");
	        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
	        if (startEvent != null) {
	            // The parameter count of the found method decides which raiseEvent form is used,
	            // so a service_start declared without a parameter still runs.
	            if (startEvent.getParameterTypes().length > 0) {
	                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
	                if (intent != null) {
	                    if (intent.hasExtra("b4a_internal_intent"))
	                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
	                    else
	                        iw.setObject(intent);
	                }
	                processBA.raiseEvent(null, "service_start", iw);
	            }
	            else {
	                processBA.raiseEvent(null, "service_start");
	            }
	        }
	}
    @Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}})) {
			// The deferred path raises service_create and then service_start in that order, so the
			// callback lists and database exist before the login job is posted, and removes the
			// wait only after both have run.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (blufservice) Create **");
			        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
	
		// START_NOT_STICKY means the system does not re-create the service after killing it unless
		// a new start request arrives.
		return android.app.Service.START_NOT_STICKY;
	}
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (blufservice) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public Common __c = null;
/**
 * Maps a command name to the name of the module that handles its reply; filled by _service_create
 * from the lists below and read by _jobdone, which sends any command missing from it to "main".
 */
public static Map _callbacks = null;
/**
 * Each _cb list holds the command names for one target; _service_create copies them into
 * _callbacks under the target names used by the dispatch switch in _jobdone.
 */
public static List _cbprofile = null;
public static List _cbprofilepics = null;
public static List _cbprofileedit = null;
public static List _cbevent = null;
public static List _cbeventpics = null;
public static List _cbrunning = null;
public static List _cbsilent = null;
public static List _cbmainpics = null;
public static List _cbsettings = null;
/**
 * True allows one automatic re-login after an "Authorisation error" reply; it is cleared when that
 * re-login starts and set again after a successful login, so two auth errors in a row give a toast
 * instead of a login loop.
 */
public static boolean _firstautherror = false;
/**
 * Holds the "params" of a request the server answered with "reauth"; the next successful login
 * replays it and clears it.
 */
public static Map _oldparams = null;
/**
 * Sequence of the job that was answered with "reauth", or 0 when its name had no sequence; passed
 * to _apidespatch on replay and reset to 0 afterwards.
 */
public static long _restoresequence = 0L;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.talnetro.bmandroid4.main _main = null;
public com.talnetro.bmandroid4.profileviewer _profileviewer = null;
public com.talnetro.bmandroid4.messengersettings _messengersettings = null;
public com.talnetro.bmandroid4.uploader _uploader = null;
public com.talnetro.bmandroid4.bluf _bluf = null;
public com.talnetro.bmandroid4.eventviewer _eventviewer = null;
public com.talnetro.bmandroid4.pushservice _pushservice = null;
public com.talnetro.bmandroid4.bluftools _bluftools = null;
public com.talnetro.bmandroid4.profileeditor _profileeditor = null;
public com.talnetro.bmandroid4.statemanager _statemanager = null;
public com.talnetro.bmandroid4.slidingpanels _slidingpanels = null;
/**
 * Process-wide handle to blufcache.db in the internal files directory, holding the thumbs,
 * summaries and settings tables; it is opened once in _service_create.
 */
public static anywheresoftware.b4a.sql.SQL _blufcache = null;
/**
 * Turns any broadcast into a start of this service, storing the received intent as the
 * "b4a_internal_intent" extra that handleStart unwraps for service_start.
 */
public static class blufservice_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        android.content.Intent in = new android.content.Intent(context, blufservice.class);
        if (intent != null)
             in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
    /**
     * The live service instance, or null between onDestroy and the next onCreate.
     */
    static blufservice mostCurrent;
	public static BA processBA;

	/**
	 * Jobs created in this file pass this class as their event target, so their results come back
	 * to _jobdone here.
	 */
	public static Class<?> getObject() {
		return blufservice.class;
	}
    
/**
 * Removes at most 100 thumbnail rows per call, least recently used first and never the current
 * user's own row, along with each member's cached A and T image files.
 */
public static String  _clean_database() throws Exception{
String _memberid = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// lastused sorts ascending, so the oldest entries go first; for example with 250 other members
// cached, one call removes the 100 with the smallest lastused values.
_c.setObject((android.database.Cursor)(_blufcache.ExecQuery2("SELECT memberid FROM thumbs WHERE memberid <> ? ORDER BY lastused LIMIT 100",new String[]{mostCurrent._main._blufuser})));
_blufcache.BeginTransaction();
try {
{
final int step4 = 1;
// With no rows the limit is -1, the loop body never runs, and an empty transaction is committed.
final int limit4 = (int) (_c.getRowCount()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_c.setPosition(i);
_memberid = _c.GetString("memberid");
_blufcache.ExecNonQuery2("DELETE FROM thumbs WHERE memberid = ?",Common.ArrayToList(new Object[]{(Object)(_memberid)}));
// The id is padded to at least four integer digits with no fraction, matching the names written by
// _jobdone: memberid 42 gives A0042.png and T0042.png; a non-numeric id throws here, the
// transaction ends without being marked successful, and SQLite rolls back the row deletions.
_memberid = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_memberid),(int) (4),(int) (0));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"A"+_memberid+".png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"A"+_memberid+".png");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"T"+_memberid+".png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"T"+_memberid+".png");};
 }
};
_blufcache.TransactionSuccessful();
} finally {
_blufcache.EndTransaction();
_c.Close();
}
return "";
}
/**
 * Returns true only when the archive at _path is readable, has signatures, carries this app's
 * package name, and has exactly the same set of signatures as the installed package.
 */
private static boolean _apkmatchesapp(String _path) {
android.content.pm.PackageManager _pm = BA.applicationContext.getPackageManager();
String _pkg = BA.applicationContext.getPackageName();
try {
android.content.pm.PackageInfo _archive = _pm.getPackageArchiveInfo(_path, android.content.pm.PackageManager.GET_SIGNATURES);
// Each early false covers a different failure: a file the package manager cannot parse, an
// unsigned archive, or an archive for another package.
if (_archive == null || _archive.signatures == null || _archive.signatures.length == 0 || !_pkg.equals(_archive.packageName)) {
return false;
}
android.content.pm.PackageInfo _installed = _pm.getPackageInfo(_pkg, android.content.pm.PackageManager.GET_SIGNATURES);
if (_installed.signatures == null || _installed.signatures.length == 0) {
return false;
}
// Both signature arrays become HashSets, so order and duplicates do not matter: archive {S1}
// against installed {S1, S2} is false, while {S2, S1} against {S1, S2} is true.
return new java.util.HashSet<android.content.pm.Signature>(java.util.Arrays.asList(_archive.signatures)).equals(new java.util.HashSet<android.content.pm.Signature>(java.util.Arrays.asList(_installed.signatures)));
} catch (android.content.pm.PackageManager.NameNotFoundException e) {
return false;
}
}
/**
 * Empties the summaries table but keeps its structure.
 */
public static String  _clear_summaries() throws Exception{
_blufcache.ExecNonQuery("DELETE FROM summaries");
return "";
}
/**
 * Handles every finished job in two phases, each in its own try block: the first reads the result
 * (failure, update package, picture or JSON status) and may change _target, _reply and _dispatch;
 * the second routes the outcome by _target, and it still runs when the first phase threw.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _target = "";
String _cmd = "";
long _sequence = 0L;
// Cleared only when the server reports a non-authorisation error, so no callback is routed
boolean _dispatch = true;
anywheresoftware.b4a.objects.collections.Map _reply = null;
anywheresoftware.b4a.objects.collections.Map _auth = null;
anywheresoftware.b4a.objects.collections.Map _server = null;
long _now = 0L;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.samples.httputils2.httpjob _messagejob = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _apicall = "";
anywheresoftware.b4a.samples.httputils2.httpjob _m = null;
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
boolean _crea = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _seqtext = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os1 = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _i2 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _pic = null;
long _servertime = 0L;
int _count = 0;
int _nullcount = 0;
anywheresoftware.b4a.keywords.Common.Log("Handling "+_job._jobname);
// Job names have the form "command:sequence" or just "command": "thumbnail:42" gives cmd
// "thumbnail" and sequence 42, while "auth" gives cmd "auth" and sequence -1.
if (_job._jobname.contains(":")) { 
_cmd = _job._jobname.substring((int) (0),_job._jobname.indexOf(":"));
// The suffix is parsed outside both try blocks, so a non-numeric suffix throws out of _jobdone
// before the job is handled or released.
_sequence = (long) (Double.parseDouble(_job._jobname.substring((int) (1+_job._jobname.indexOf(":")))));
 }else {
_sequence = (long) (-1);
_cmd = _job._jobname;
 };
anywheresoftware.b4a.keywords.Common.Log("Sequence = "+BA.NumberToString(_sequence)+", cmd = "+_cmd);
// Lookup is by command, not full job name, so "send:7" and "send:8" share the target of "send";
// unknown commands go to main.
if (_callbacks.ContainsKey((Object)(_cmd))==anywheresoftware.b4a.keywords.Common.False) { 
_target = "main";
 }else {
_target = BA.ObjectToString(_callbacks.Get((Object)(_cmd)));
 };
anywheresoftware.b4a.keywords.Common.Log("Target module is "+_target);
// Picture targets get a bitmap wrapper up front so _bitmap is never null when the dispatch passes
// it to a picture handler, even if the job failed.
if (_target.contains("pics")) { 
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();};
try {
// On failure _reply stays null and _dispatch stays true, so the dispatch below still runs; the
// silent branch then exits at once.
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
// Matched on the whole job name, so only "register" and "unregister" sent without a sequence get
// their own notification toasts.
switch (BA.switchObjectToInt(_job._jobname,"register","unregister")) {
case 0:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_notifyprob1"))),anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_notifyprob2"))),anywheresoftware.b4a.keywords.Common.True);
 break;
default:
// For other failed jobs, a thumbnail job whose error mentions javax.net.ssl gets no extra toast,
// every other job gets s_commserror again, and all of them are logged.
if ((_job._jobname.contains("thumb") && _job._errormessage.contains("javax.net.ssl"))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.Log("Comms error in job "+_job._jobname+": "+_job._errormessage);
 break;
}
;
 }else {
// Picture replies are decoded as a bitmap and never parsed as JSON, so _reply stays null for them.
if (_target.contains("pics")) { 
_bitmap = _job._getbitmap();
 }else {
switch (BA.switchObjectToInt(_cmd,"update")) {
case 0:
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The body is written under a name carrying the sequence: "update:57" writes
// BLUFMessengerAndroid-57.apk and a name with no sequence writes BLUFMessengerAndroid--1.apk;
// _reply stays null, so the silent dispatch exits early.
_os.setObject((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BLUFMessengerAndroid-"+BA.NumberToString(_sequence)+".apk",anywheresoftware.b4a.keywords.Common.False).getObject()));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_os.getObject()));
_os.Close();
// The package is kept in the app's own files, where no other app can replace it after the check.
// It is offered for install, through updateprovider, only when it matches this app's package and
// signatures; otherwise the file is deleted.
if (_apkmatchesapp(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BLUFMessengerAndroid-"+BA.NumberToString(_sequence)+".apk"))) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The installer gets a content URI built from updateprovider.AUTHORITY and the same file name, not
// a file path.
_i.Initialize("android.intent.action.VIEW","content://"+updateprovider.AUTHORITY+"/BLUFMessengerAndroid-"+BA.NumberToString(_sequence)+".apk");
_i.SetType("application/vnd.android.package-archive");
// The read-grant flag lets the installer opened by this intent read that one URI.
_i.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BLUFMessengerAndroid-"+BA.NumberToString(_sequence)+".apk");
anywheresoftware.b4a.keywords.Common.Log("Downloaded update package does not match the installed application");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
 };
 break;
default:
// Every other command's body is parsed as a single JSON object; a body that is not valid JSON
// throws and is caught below.
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
_reply = new anywheresoftware.b4a.objects.collections.Map();
_j.Initialize(_job._getstring());
_reply = _j.NextObject();
// Only "ok", "reauth" and "error" are acted on; any other status does nothing here, but the reply
// is still dispatched.
switch (BA.switchObjectToInt(_reply.Get((Object)("status")),"ok","reauth","error")) {
case 0:
// Login data is read only for a job named exactly "auth"; other "ok" replies pass straight on to
// dispatch.
switch (BA.switchObjectToInt(_job._jobname,"auth")) {
case 0:
_auth = new anywheresoftware.b4a.objects.collections.Map();
_auth.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_reply.Get((Object)("auth"))));
mostCurrent._bluf._workingkey = BA.ObjectToString(_auth.Get((Object)("key")));
// Each value is stored both in the in-memory module field and through statemanager, and
// _savesettings then persists the group.
mostCurrent._statemanager._setsetting(processBA,"currentKey",mostCurrent._bluf._workingkey);
mostCurrent._main._blufuser = BA.ObjectToString(_auth.Get((Object)("memberid")));
mostCurrent._statemanager._setsetting(processBA,"BLUFuser",mostCurrent._main._blufuser);
mostCurrent._main._usercountry = BA.ObjectToString(_auth.Get((Object)("country")));
mostCurrent._statemanager._setsetting(processBA,"country",mostCurrent._main._usercountry);
mostCurrent._statemanager._savesettings(processBA);
// The city from the server is used only when none is set, so an existing city is kept.
if ((mostCurrent._main._currentcity).equals("")) { 
mostCurrent._main._currentcity = BA.ObjectToString(_auth.Get((Object)("city")));};
// Supporter and admin flags are only ever set to true here, never cleared; the raw supporter text
// is still saved as a setting.
if ((_auth.Get((Object)("supporter"))).equals((Object)("yes"))) { 
mostCurrent._main._blufsupporter = anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._statemanager._setsetting(processBA,"supporter",BA.ObjectToString(_auth.Get((Object)("supporter"))));
if (_auth.ContainsKey((Object)("blufadmin"))) { 
 if ((_auth.Get((Object)("blufadmin"))).equals((Object)("yes"))) { 
mostCurrent._main._blufadmin = anywheresoftware.b4a.keywords.Common.True;};};
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_server = new anywheresoftware.b4a.objects.collections.Map();
_server.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_reply.Get((Object)("server"))));
// The offset is device seconds minus server seconds, truncated to int: a device clock at
// 1,700,000,100,000 ms against a server timestamp of 1,700,000,040 gives 60, and server time is
// later recovered as device seconds minus 60.
mostCurrent._main._timeoffset = (int) ((_now/(double)1000)-mostCurrent._bluftools._tstolong(processBA,_server.Get((Object)("timestamp"))));
// Push registration is asked for at most once while _gcmregistered is false; the flag and the
// "GCM" setting are set at once, before the delayed RegisterDevice call has run.
if (mostCurrent._bluf._gcmregistered==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bluf._gcmregistered = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._pushservice.getObject()),"RegisterDevice",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._statemanager._setsetting(processBA,"GCM","yes");
 }else {
anywheresoftware.b4a.keywords.Common.Log("GCM true during auth, SM reports "+mostCurrent._statemanager._getsetting(processBA,"GCM"));
 };
mostCurrent._statemanager._setsetting(processBA,"timeOffset",BA.NumberToString(mostCurrent._main._timeoffset));
mostCurrent._statemanager._setsetting(processBA,"offline","no");
mostCurrent._statemanager._savesettings(processBA);
// A successful login restores the single automatic retry for the next authorisation error.
_firstautherror = anywheresoftware.b4a.keywords.Common.True;
// Replay the request that was rejected before reauthentication
if (_oldparams.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _oldparams.ContainsKey((Object)("action"))) { 
// A pending message to open takes precedence: a "message" job for that ID is posted and the saved
// request is dropped instead of being replayed.
if ((mostCurrent._main._msgtoopen).equals("") == false) { 
_messagejob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_messagejob._initialize(processBA,"message",(Object)(blufservice.getObject()));
_messagejob._poststring(mostCurrent._bluf._apiurl,"ACTION=message&AUTH="+mostCurrent._bluf._workingkey+"&ID="+mostCurrent._main._msgtoopen);
anywheresoftware.b4a.keywords.Common.Log("Dropping old params; resending message");
_oldparams.Clear();
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
_su = new anywheresoftware.b4a.objects.StringUtils();
_apicall = "";
_apicall = "ACTION="+BA.ObjectToString(_oldparams.Get((Object)("action")))+"&AUTH="+mostCurrent._bluf._workingkey+"&ID="+BA.ObjectToString(_oldparams.Get((Object)("id")))+"&TEXT="+_su.EncodeUrl(BA.ObjectToString(_oldparams.Get((Object)("text"))),"UTF8");
_m = new anywheresoftware.b4a.samples.httputils2.httpjob();
switch (BA.switchObjectToInt(_oldparams.Get((Object)("action")),"attending","twitter","notes","recent")) {
case 0: case 1: case 2: case 3:
_apicall = "ACTION="+BA.ObjectToString(_oldparams.Get((Object)("action")))+"&AUTH="+mostCurrent._bluf._workingkey+"&ID="+BA.ObjectToString(_oldparams.Get((Object)("id")))+"&TEXT="+_su.EncodeUrl(BA.ObjectToString(_oldparams.Get((Object)("text"))),"UTF8");
 break;
default:
_apicall = "ACTION="+BA.ObjectToString(_oldparams.Get((Object)("action")))+"&AUTH="+mostCurrent._bluf._workingkey+"&ID="+BA.ObjectToString(_oldparams.Get((Object)("id")))+"&TEXT="+_su.EncodeUrl(BA.ObjectToString(_oldparams.Get((Object)("text"))),"UTF8");
 break;
}
;
// The saved action, id and URL-encoded text are sent again through _apidespatch with the saved
// sequence, so the reply returns under the original command and sequence.
mostCurrent._bluf._apidespatch(processBA,BA.ObjectToString(_oldparams.Get((Object)("action"))),BA.ObjectToString(_oldparams.Get((Object)("id"))),_su.EncodeUrl(BA.ObjectToString(_oldparams.Get((Object)("text"))),"UTF8"),"",_restoresequence);
anywheresoftware.b4a.keywords.Common.Log("Resending "+BA.ObjectToString(_oldparams.Get((Object)("action"))));
_oldparams.Clear();
_restoresequence = (long) (0);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 };
_phone = new anywheresoftware.b4a.phone.Phone();
// Image loading is turned off only when roaming, the "roaming" setting is not "yes", Wi-Fi is off
// or mobile data is connected, and the phone has a radio; for example roaming with the setting
// unset, wifi_on "1" and data "CONNECTED" turns it off, while Wi-Fi on with data "DISCONNECTED"
// allows it.
if (_phone.IsNetworkRoaming()==anywheresoftware.b4a.keywords.Common.True && (mostCurrent._statemanager._getsetting2(processBA,"roaming","")).equals("yes")==anywheresoftware.b4a.keywords.Common.False && ((_phone.GetSettings("wifi_on")).equals(BA.NumberToString(1)) == false || (_phone.GetDataState()).equals("DISCONNECTED") == false) && (_phone.GetPhoneType()).equals("NONE") == false) { 
mostCurrent._bluf._allowimageload = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._bluf._allowimageload = anywheresoftware.b4a.keywords.Common.True;
 };
 break;
}
;
 break;
// A reauth reply saves the rejected request, switches the target to silent so no screen gets this
// reply, and starts a new login whose "ok" reply will replay the request.
case 1:
_oldparams.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_reply.Get((Object)("params"))));
_target = "silent";
// A job name without a sequence is saved as 0, not -1.
if (_sequence==-1) { 
_restoresequence = (long) (0);
 }else {
_restoresequence = _sequence;
 };
// Calls the start sub directly with a wrapper around a null intent; _service_start does not read
// the intent, so only the stored authCode matters.
_service_start((anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(anywheresoftware.b4a.keywords.Common.Null)));
anywheresoftware.b4a.keywords.Common.DoEvents();
 break;
// An authorisation error starts one silent re-login; a second one in a row only shows p_error, and
// in both cases the reply is still dispatched.
case 2:
if ((_reply.Get((Object)("info"))).equals((Object)("Authorisation error"))) { 
if (_firstautherror==anywheresoftware.b4a.keywords.Common.True) { 
_firstautherror = anywheresoftware.b4a.keywords.Common.False;
_service_start((anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(anywheresoftware.b4a.keywords.Common.Null)));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("p_error"))),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
// Any other error shows the string keyed "error" plus the reply's code, so code 12 looks up
// "error12", and the reply is not routed anywhere.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("error"+BA.ObjectToString(_reply.Get((Object)("code")))))),anywheresoftware.b4a.keywords.Common.True);
_dispatch = false;
 };
 break;
}
;
 break;
}
;
 }
;
 }
;
 } 
       catch (Exception e) {
			// An exception in the first phase is logged and shown with its message, and control
			// still falls through to the dispatch below.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Exception while processing job results: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror")))+" : "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
// The progress dialog is hidden after every job, whatever its outcome.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_dispatch) { 
// The switch below covers the ten target names filled in by _service_create; any other target
// matches no case and nothing is routed.
try {
// Target names come from the lists filled in service_create; anything else has no branch in this
// switch.
switch (BA.switchObjectToInt(_target,"silent","main","mainpics","profile","profilepics","profileedit","event","eventpics","settings","running")) {
case 0:
// Silent commands only give feedback, and only for an "ok" reply: a failed job, an error or a
// reauth is not shown as done. "unregister" also stops the timers, marks the app offline and
// re-registers push.
if (_reply== null || _reply.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || BA.ObjectToString(_reply.Get((Object)("status"))).equals("ok")==anywheresoftware.b4a.keywords.Common.False) { 
 break;};
// Each successful silent command gets its own confirmation toast; "send" gets none, and commands
// not listed are only logged.
switch (BA.switchObjectToInt(_cmd,"ticketreq","traveladd","ticketdel","msgtonote","location","checkin","cardgen","register","unregister","send","xacctdisable","xacctenable","xaccthide","xacctpassword","xacctlogdonation")) {
case 0:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_ticketok"))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_ticketwhere"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 1:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_traveladd"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 2:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_ticketdel"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 3:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_noted"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 4:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_location"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 5:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_checkin"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 6:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_cardok"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 7:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_notifyon"))),anywheresoftware.b4a.keywords.Common.False);
 break;
case 8:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_notifyoff"))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._messagetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._main._thumbtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._statemanager._setsetting(processBA,"offline","yes");
mostCurrent._bluf._gcmregistered = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._statemanager._setsetting(processBA,"GCM","no");
mostCurrent._statemanager._savesettings(processBA);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._pushservice.getObject()),"RegisterDevice",(Object)(anywheresoftware.b4a.keywords.Common.True));
 break;
case 9:
 break;
// The five account commands share one fixed English toast, not a string from _blufstrings.
case 10: case 11: case 12: case 13: case 14:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Account updated"),anywheresoftware.b4a.keywords.Common.False);
 break;
default:
anywheresoftware.b4a.keywords.Common.Log("Quiet response to "+_job._jobname);
 break;
}
;
 break;
// Main-bound replies are delivered at once when main is running; when it is paused they are stored
// in _lastapicall and _lastapiresults for apiResume, and only the most recent one is kept.
case 1:
switch (BA.switchObjectToInt(_cmd,"send")) {
case 0:
// The sequence of a "send" job is the key of the outbound message, so a successful reply to
// "send:7" removes entry 7.
mostCurrent._bluf._outboundmessages.Remove((Object)(_sequence));
anywheresoftware.b4a.keywords.Common.Log("Message "+BA.NumberToString(_sequence)+" was sent ok, removing from list. Remaining: "+BA.NumberToString(mostCurrent._bluf._outboundmessages.getSize()));
 break;
}
;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));
 }else {
mostCurrent._bluf._lastapicall = _cmd;
mostCurrent._bluf._lastapiresults = _reply;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"apiResume");
 };
 break;
case 2:
anywheresoftware.b4a.keywords.Common.Log("Received picture for "+_job._jobname);
// Only "apithumb" replies with a bitmap whose height is not 1 are stored; any other picture for
// main is logged as a problem with the bitmap.
if ((_cmd).equals("apithumb") && _bitmap.getHeight()!=1) { 
_crea = anywheresoftware.b4a.keywords.Common.False;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The lookup decides between UPDATE and INSERT for this member's row.
_c.setObject((android.database.Cursor)(_blufcache.ExecQuery2("SELECT memberid FROM thumbs WHERE memberid = ?",new String[]{BA.NumberToString(_sequence)})));
if (_c.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.Log("SVC No entry in database for api thumb "+BA.NumberToString(_sequence));
_crea = anywheresoftware.b4a.keywords.Common.True;
 };
_c.Close();
// The sequence is formatted the same way as in _clean_database, so member 42 is written as
// A0042.png.
_seqtext = anywheresoftware.b4a.keywords.Common.NumberFormat(_sequence,(int) (4),(int) (0));
_os1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_os1.setObject((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"A"+_seqtext+".png",anywheresoftware.b4a.keywords.Common.False).getObject()));
// The bitmap is written out as PNG and read back, so the database stores the PNG bytes; the
// 1000-byte initial buffer grows as needed.
_bitmap.WriteToStream((java.io.OutputStream)(_os1.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_os1.Close();
anywheresoftware.b4a.keywords.Common.Log("Saved api thumb");
_i2 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_i2.setObject((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"A"+_seqtext+".png").getObject()));
// The A file stays in the cache directory after it is read, unlike the T file below;
// _clean_database later deletes it.
_out.InitializeToBytesArray((int) (1000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_i2.getObject()),(java.io.OutputStream)(_out.getObject()));
_pic = _out.ToBytesArray();
if (_crea==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("SVC Updating existing record for api thumb");
// Rows are only queued here, not run; an existing row gets its apiThumb column replaced and keeps
// its thumb and timestamps.
_blufcache.AddNonQueryToBatch("UPDATE thumbs SET apiThumb = ? WHERE memberid = "+BA.NumberToString(_sequence),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_pic)}));
 }else {
anywheresoftware.b4a.keywords.Common.Log("SVC Creating new record for apithumb");
_servertime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000)-mostCurrent._main._timeoffset);
// Values follow the table's column order (memberid, thumb, apiThumb, updated, lastused), so a new
// row has a null thumb and both times set to server seconds.
_blufcache.AddNonQueryToBatch("INSERT INTO thumbs VALUES ( ?, null, ?, ? , ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sequence),(Object)(_pic),(Object)(_servertime),(Object)(_servertime)}));
 };
// Tells main that queued statements are waiting to run on _blufcache.
mostCurrent._main._batchpending = anywheresoftware.b4a.keywords.Common.True;
// The thumbnail timer is started only when main is running and the timer is off, so a running
// timer is not restarted.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False && mostCurrent._main._thumbtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._thumbtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
_sequence = (long) (_sequence*-1);
 }else 
{ 
// A thumbnail is stored only when the member has no row or has a row without a thumb; a row that
// already holds a thumb is left unchanged.
if ((_cmd).equals("thumbnail") && _bitmap.getHeight()!=1) { 
_count = (int)(Double.parseDouble(_blufcache.ExecQuerySingleResult2("SELECT count(*) FROM thumbs WHERE memberid = ?",new String[]{BA.NumberToString(_sequence)})));
_nullcount = (int)(Double.parseDouble(_blufcache.ExecQuerySingleResult2("SELECT count(*) FROM thumbs WHERE memberid = ? AND thumb IS NULL",new String[]{BA.NumberToString(_sequence)})));
anywheresoftware.b4a.keywords.Common.Log("Found "+BA.NumberToString(_count)+" entries in table for thumbail, null = "+BA.NumberToString(_nullcount));
// For example a row created by an apithumb reply has a null thumb, so count 1 and nullcount 1 lead
// to the UPDATE below, while count 0 leads to an INSERT.
if (_count==0 || _nullcount>0) { 
_os1 = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_seqtext = anywheresoftware.b4a.keywords.Common.NumberFormat(_sequence,(int) (4),(int) (0));
_os1.setObject((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"T"+_seqtext+".png",anywheresoftware.b4a.keywords.Common.False).getObject()));
_bitmap.WriteToStream((java.io.OutputStream)(_os1.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_os1.Close();
_servertime = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000)-mostCurrent._main._timeoffset);
_i2 = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_i2.setObject((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"T"+_seqtext+".png").getObject()));
_out.InitializeToBytesArray((int) (1000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_i2.getObject()),(java.io.OutputStream)(_out.getObject()));
_pic = _out.ToBytesArray();
if (_nullcount==0) { 
_blufcache.AddNonQueryToBatch("INSERT INTO thumbs VALUES (?, ? , null, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_sequence),(Object)(_pic),(Object)(_servertime),(Object)(_servertime)}));
anywheresoftware.b4a.keywords.Common.Log("SVC making new thumbnail entry");
 }else {
_blufcache.AddNonQueryToBatch("UPDATE thumbs SET thumb = ?, lastused = ?, updated = ? WHERE memberid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_pic),(Object)(_servertime),(Object)(_servertime),(Object)(_sequence)}));
anywheresoftware.b4a.keywords.Common.Log("SVC updating thumbnail entry");
 };
// The T file is deleted once its bytes are read, since the database keeps the image.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"T"+_seqtext+".png");
mostCurrent._main._batchpending = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Problem with bitmap");
 };};
 break;
case 3:
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._profileviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._profileviewer.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else {
mostCurrent._bluf._lastapicall = _cmd;
mostCurrent._bluf._lastapiresults = _reply;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._profileviewer.getObject()),"apiResume");
 };
 break;
// A "profileshare" reply is passed with sequence -1; when the profile viewer is paused, the
// picture is dropped and no apiResume is queued.
case 4:
if ((_job._jobname).equals("profileshare")) { 
_sequence = (long) (-1);};
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._profileviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._profileviewer.getObject()),"apiPicHandler",(Object)(_sequence),(Object)(_bitmap));};
 break;
case 5:
// After a successful "settags" reply the current user's cached summaries rows are deleted before
// the editor is told.
switch (BA.switchObjectToInt(_cmd,"settags")) {
case 0:
_blufcache.ExecNonQuery2("DELETE FROM summaries WHERE memberid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._blufuser)}));
 break;
}
;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._profileeditor.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._profileeditor.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else {
mostCurrent._bluf._lastapicall = _cmd;
mostCurrent._bluf._lastapiresults = _reply;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._profileeditor.getObject()),"apiResume");
 };
 break;
case 6:
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._eventviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._eventviewer.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else {
mostCurrent._bluf._lastapicall = _cmd;
mostCurrent._bluf._lastapiresults = _reply;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._eventviewer.getObject()),"apiResume");
 };
 break;
case 7:
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._eventviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._eventviewer.getObject()),"apiPicHandler",(Object)(_sequence),(Object)(_bitmap));};
 break;
case 8:
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._messengersettings.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._messengersettings.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else {
mostCurrent._bluf._lastapicall = _cmd;
mostCurrent._bluf._lastapiresults = _reply;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._messengersettings.getObject()),"apiResume");
 };
 break;
// Running replies go to the first of main, profile viewer, event viewer and profile editor that is
// not paused; when all are paused the reply is dropped and no apiResume is queued.
case 9:
anywheresoftware.b4a.keywords.Common.Log("Checking running status for callback");
// A "travel" reply for another member is dropped when main is running, and is not offered to the
// other screens.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._main.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
// Travel results are only passed to main when they belong to the current user
if ((_cmd).equals("travel") == false || _sequence==Double.parseDouble(mostCurrent._main._blufuser)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));
 };
 }else 
{ 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._profileviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._profileviewer.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else 
{ 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._eventviewer.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._eventviewer.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}
else 
{ 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._profileeditor.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._profileeditor.getObject()),"apiHandler",(Object)(_cmd),(Object)(_reply));}};}}
;
 break;
}
;
 } 
       catch (Exception e) {
			// A handler that throws is logged and shown as a "BLUFapi:" toast, and the job is
			// still released below.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Exception processing callback: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("BLUFapi: "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
 };
// The job is released after both phases; this is skipped only when an exception escapes outside
// the two try blocks.
_job._release();
return "";
}
/**
 * Creates fresh, empty collections and an unopened SQL object and resets the replay state;
 * _service_create fills the lists and opens the database, so it must run after this.
 */
public static String  _process_globals() throws Exception{
_callbacks = new anywheresoftware.b4a.objects.collections.Map();
_cbprofile = new anywheresoftware.b4a.objects.collections.List();
_cbprofilepics = new anywheresoftware.b4a.objects.collections.List();
_cbprofileedit = new anywheresoftware.b4a.objects.collections.List();
_cbevent = new anywheresoftware.b4a.objects.collections.List();
_cbeventpics = new anywheresoftware.b4a.objects.collections.List();
_cbrunning = new anywheresoftware.b4a.objects.collections.List();
_cbsilent = new anywheresoftware.b4a.objects.collections.List();
_cbmainpics = new anywheresoftware.b4a.objects.collections.List();
_cbsettings = new anywheresoftware.b4a.objects.collections.List();
_firstautherror = anywheresoftware.b4a.keywords.Common.True;
_oldparams = new anywheresoftware.b4a.objects.collections.Map();
_restoresequence = (long) (0);
_blufcache = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Fills the command lists and builds _callbacks from them, then reads the stored authCode,
 * prepares the cached-result map, opens the database and makes sure its tables exist.
 */
public static String  _service_create() throws Exception{
_cbprofile.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"profile","photos","hdphotos"}));
_cbprofilepics.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"photo","imgshare"}));
_cbprofileedit.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"rawprofile","settags","setprofile"}));
_cbevent.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"event","ticketinfo","ticketreq"}));
_cbeventpics.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"flyer"}));
_cbrunning.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"travel","calendar","calendar30","checkins","taglist","preview"}));
// "ticketreq" also appears in the event list and "localise" in the settings list. The silent list is
// added after the event list and before the settings list, so "ticketreq" is sent silently and
// "localise" goes to settings.
_cbsilent.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"register","unregister","delmsg","msgdel","traveladd","ticketreq","ticketdel","auth","msgtonote","location","checkin","cardgen","update","localise","xacctdisable","xacctenable","xaccthide","xacctpassword","xacctlogdonation"}));
_cbmainpics.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"thumbnail","apithumb"}));
_cbsettings.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"localise","languages"}));
// Lists are added in a fixed order and a later Put on the same command replaces the earlier
// target, so moving one of these loops changes where duplicated commands are sent.
_callbacks.Initialize();
{
final int step137 = 1;
final int limit137 = (int) (_cbprofile.getSize()-1);
for (int i = (int) (0) ; (step137 > 0 && i <= limit137) || (step137 < 0 && i >= limit137); i = ((int)(0 + i + step137)) ) {
_callbacks.Put(_cbprofile.Get(i),(Object)("profile"));
 }
};
{
final int step140 = 1;
final int limit140 = (int) (_cbprofilepics.getSize()-1);
for (int i = (int) (0) ; (step140 > 0 && i <= limit140) || (step140 < 0 && i >= limit140); i = ((int)(0 + i + step140)) ) {
_callbacks.Put(_cbprofilepics.Get(i),(Object)("profilepics"));
 }
};
{
final int step143 = 1;
final int limit143 = (int) (_cbprofileedit.getSize()-1);
for (int i = (int) (0) ; (step143 > 0 && i <= limit143) || (step143 < 0 && i >= limit143); i = ((int)(0 + i + step143)) ) {
_callbacks.Put(_cbprofileedit.Get(i),(Object)("profileedit"));
 }
};
{
final int step146 = 1;
final int limit146 = (int) (_cbevent.getSize()-1);
for (int i = (int) (0) ; (step146 > 0 && i <= limit146) || (step146 < 0 && i >= limit146); i = ((int)(0 + i + step146)) ) {
_callbacks.Put(_cbevent.Get(i),(Object)("event"));
 }
};
{
final int step149 = 1;
final int limit149 = (int) (_cbeventpics.getSize()-1);
for (int i = (int) (0) ; (step149 > 0 && i <= limit149) || (step149 < 0 && i >= limit149); i = ((int)(0 + i + step149)) ) {
_callbacks.Put(_cbeventpics.Get(i),(Object)("eventpics"));
 }
};
{
final int step152 = 1;
final int limit152 = (int) (_cbrunning.getSize()-1);
for (int i = (int) (0) ; (step152 > 0 && i <= limit152) || (step152 < 0 && i >= limit152); i = ((int)(0 + i + step152)) ) {
_callbacks.Put(_cbrunning.Get(i),(Object)("running"));
 }
};
{
final int step155 = 1;
final int limit155 = (int) (_cbmainpics.getSize()-1);
for (int i = (int) (0) ; (step155 > 0 && i <= limit155) || (step155 < 0 && i >= limit155); i = ((int)(0 + i + step155)) ) {
_callbacks.Put(_cbmainpics.Get(i),(Object)("mainpics"));
 }
};
{
final int step158 = 1;
final int limit158 = (int) (_cbsilent.getSize()-1);
for (int i = (int) (0) ; (step158 > 0 && i <= limit158) || (step158 < 0 && i >= limit158); i = ((int)(0 + i + step158)) ) {
_callbacks.Put(_cbsilent.Get(i),(Object)("silent"));
 }
};
{
final int step161 = 1;
final int limit161 = (int) (_cbsettings.getSize()-1);
for (int i = (int) (0) ; (step161 > 0 && i <= limit161) || (step161 < 0 && i >= limit161); i = ((int)(0 + i + step161)) ) {
_callbacks.Put(_cbsettings.Get(i),(Object)("settings"));
 }
};
// The stored authCode is read here and again in _service_start, which uses it to decide whether a
// login job is posted.
mostCurrent._bluf._authcode = mostCurrent._statemanager._getsetting2(processBA,"authCode","");
// Initialized so the apiResume handlers find an empty map, not an uninitialized one, before any
// result has been stored for them.
mostCurrent._bluf._lastapiresults.Initialize();
{
final int step166 = 1;
final int limit166 = (int) (_callbacks.getSize()-1);
for (int i = (int) (0) ; (step166 > 0 && i <= limit166) || (step166 < 0 && i >= limit166); i = ((int)(0 + i + step166)) ) {
anywheresoftware.b4a.keywords.Common.Log("CB "+BA.ObjectToString(_callbacks.GetKeyAt(i))+" - "+BA.ObjectToString(_callbacks.GetValueAt(i)));
 }
};
// The database is opened only once per process; the True argument creates blufcache.db if it does
// not exist.
if (_blufcache.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_blufcache.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"blufcache.db",anywheresoftware.b4a.keywords.Common.True);};
// Called without erasing, so only missing tables are created and existing cache rows stay.
_setupdatabase(anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._dbversion);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Posts the "auth" login job with no sequence, so its reply reaches the auth branch of _jobdone;
 * the intent is not used, which lets reauth call this with a null intent.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
mostCurrent._bluf._authcode = mostCurrent._statemanager._getsetting2(processBA,"authCode","");
// With no stored authCode no job is posted, only the s_no_auth toast is shown, so nothing further
// happens until a code is saved.
if ((mostCurrent._bluf._authcode).equals("") == false) { 
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"auth",(Object)(blufservice.getObject()));
_j._poststring(mostCurrent._bluf._apiurl,"ACTION=login&APPKEY="+mostCurrent._bluf._loginkey+"&USERKEY="+mostCurrent._bluf._authcode);
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_no_auth"))),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Without erasing, only missing tables are created; with erasing, version 2 removes one set of
 * duplicate thumbnails and any other version drops the thumbs and summaries tables before they are
 * re-created.
 */
public static String  _setupdatabase(boolean _erase,int _version) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (_erase==anywheresoftware.b4a.keywords.Common.True) { 
if (_version==2) { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Rows are grouped by identical apiThumb content and the largest group comes first; only that one
// group is checked per call.
_c.setObject((android.database.Cursor)(_blufcache.ExecQuery("SELECT count(memberid) AS number, memberid FROM thumbs GROUP BY apithumb ORDER BY number DESC")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
// When the largest group has more than one row, every row sharing the first row's apiThumb is
// deleted: three members with identical images lose all three rows.
if (_c.GetInt("number")>1) { 
_blufcache.ExecNonQuery2("DELETE FROM thumbs WHERE apithumb = ( select apithumb FROM thumbs WHERE memberid = ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_c.GetInt("memberid"))}));
 };
 };
_c.Close();
 }else {
// The tables dropped here are re-created empty by the CREATE statements at the end of this method.
_blufcache.ExecNonQuery("DROP TABLE IF EXISTS thumbs");
_blufcache.ExecNonQuery("DROP TABLE IF EXISTS summaries");
 };
_blufcache.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings ( name TEXT, value TEXT)");
// Stores main's current dbversion, not the _version argument; the UPDATE changes nothing when no
// 'version' row exists.
_blufcache.ExecNonQuery2("UPDATE settings SET value = ? WHERE name = 'version'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._dbversion)}));
_blufcache.ExecNonQuery("VACUUM");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_db_ready"))),anywheresoftware.b4a.keywords.Common.False);
 };
// The column order here is the order the positional INSERTs in _jobdone depend on.
_blufcache.ExecNonQuery("CREATE TABLE IF NOT EXISTS thumbs ( memberid INTEGER, thumb BLOB, apiThumb BLOB, updated INTEGER, lastused INTEGER)");
_blufcache.ExecNonQuery("CREATE TABLE IF NOT EXISTS summaries ( memberid INTEGER, tagtext TEXT, location TEXT, updated INTEGER)");
_blufcache.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings ( name TEXT, value TEXT)");
// SQLite stops waiting for data to reach storage, so writes are faster but recent commits can be
// lost if the device loses power.
_blufcache.ExecNonQuery("PRAGMA synchronous=OFF");
return "";
}
/**
 * Queues the old-thumbnail delete and the 'tidied' update, then runs every statement queued on
 * _blufcache so far in the background, including thumbnail writes queued by _jobdone.
 */
public static String  _tidy_database() throws Exception{
long _cutoff = 0L;
// Thumbnails unused for two weeks are removed
_cutoff = (long) ((anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000)-(14*24*60*60));
// The cutoff is now in seconds minus 1,209,600; rows with lastused below it are deleted, except
// the current user's row.
_blufcache.AddNonQueryToBatch("DELETE FROM thumbs WHERE memberid <> ? AND lastused < ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._blufuser),(Object)(_cutoff)}));
// Records main's session start in the 'tidied' row; like the version row, it is only updated if it
// already exists.
_blufcache.AddNonQueryToBatch("UPDATE settings SET value = ? WHERE name = 'tidied'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._main._sessionstart)}));
// The event name "tidy" makes the SQL library call _tidy_nonquerycomplete when the batch finishes.
_blufcache.ExecNonQueryBatch(processBA,"tidy");
anywheresoftware.b4a.keywords.Common.Log("DB tidy commenced");
return "";
}
/**
 * A failed batch is not logged or reported; only success produces a log line.
 */
public static String  _tidy_nonquerycomplete(boolean _success) throws Exception{
if (_success) { 
anywheresoftware.b4a.keywords.Common.Log("DB tidy complete");};
return "";
}
}

/*
 * Receives Google C2DM push intents in an Android service, turning registration results into app
 * state and incoming messages into notifications or an opened conversation. The nested receiver
 * forwards each broadcast into the service, whose first creation in a process builds the shared
 * `processBA` runtime and loads its event subs. Each start then reaches `service_start`, which
 * loads the language strings before it dispatches on the intent action. The static handlers reach
 * the other modules through `mostCurrent`, so they depend on `onCreate` having run and `onDestroy`
 * not yet having cleared it. `_registerdevice` sends the outgoing register or unregister request,
 * and the framework later delivers the answer back here as a REGISTRATION intent.
 */
package com.talnetro.bmandroid4;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

public class pushservice extends Service {
	/**
	 * The received intent rides along as the `b4a_internal_intent` extra, so that `handleStart`
	 * can give the handler the original broadcast rather than the wrapper intent.
	 */
	public static class pushservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Intent in = new Intent(context, pushservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in `onCreate` and cleared in `onDestroy`; every static handler below dereferences it to
     * reach the other modules.
     */
    static pushservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return pushservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // `processBA` is static, so this setup runs only once per process, even when the service
        // itself is destroyed and created again.
        if (processBA == null) {
		    
processBA = new BA(this, null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.pushservice");
if (BA.isShellModeRuntimeCheck(processBA)) {
    processBA.raiseEvent2(null, true, "SHELL", false);
}		    try {
		        // Process globals of the `main` module are initialised by reflection before the
		        // subs are loaded; any failure is rethrown unchecked and aborts creation.
		        Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
		        c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
		    processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.pushservice", processBA, _service, Common.Density);
		}
        // When this returns false, `service_create` is not raised here; `onStartCommand` raises it
        // later, inside the deferred runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pushservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
		
	}

		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy entry point delegates with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
   
   @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
	   if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			   
				@Override
				public void run() {
					handleStart(intent);
				}})) {
		 		
        }
		else {
			// The deferred path raises create and then start, in that order, and only afterwards
			// removes the layout wait.
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pushservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
			 
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not restart this service by itself after killing it; only a new
		// broadcast or start call brings it back.
		return Service.START_NOT_STICKY;
    }
	@Override
    public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
	/**
	 * Looks up `service_start` in the loaded subs and raises nothing if it is absent; a null
	 * intent leaves the wrapper uninitialised but still passes it.
	 */
	private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (pushservice) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
	    if (startEvent != null) {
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
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (pushservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public Common __c = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
public main _main = null;
public profileviewer _profileviewer = null;
public messengersettings _messengersettings = null;
public uploader _uploader = null;
public bluf _bluf = null;
public blufservice _blufservice = null;
public eventviewer _eventviewer = null;
public bluftools _bluftools = null;
public profileeditor _profileeditor = null;
public statemanager _statemanager = null;
public slidingpanels _slidingpanels = null;
public static int _registertask = 0;
public static int _unregistertask = 0;
/**
 * Only the first matching extra is handled, in the order error, unregistered, registration_id; an
 * intent with none of them does nothing.
 */
public static String  _handleregistrationresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
String _id = "";
if (_i.HasExtra("error")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Error: "+BA.ObjectToString(_i.GetExtra("error"))),anywheresoftware.b4a.keywords.Common.True);
 }else if(_i.HasExtra("unregistered")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_unregistered"))),anywheresoftware.b4a.keywords.Common.False);
// Unregistering records GCM as "no", stops the other service and asks `main` to run `byebye` later
// rather than immediately.
mostCurrent._statemanager._setsetting(processBA,"GCM","no");
Common.Log("Calling byebye from PushService");
Common.StopService(processBA,(Object)(mostCurrent._blufservice.getObject()));
Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"byebye");
 }else if(_i.HasExtra("registration_id")) { 
_id = BA.ObjectToString(_i.GetExtra("registration_id"));
// The id is stored on `main` before it is passed to the register call.
mostCurrent._main._gcmid = _id;
mostCurrent._bluf._register(processBA,_id);
 };
return "";
}
/**
 * Reads the message extras, then either opens the current conversation, cancels a notification, or
 * posts a new one, and finally may refresh the inbox.
 */
public static String  _messagearrived(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
String _msgid = "";
boolean _cancel = false;
String _sender = "";
String _message = "";
String _collapsekey = "";
String _username = "";
boolean _conversation_opened = false;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_sender = "";
_message = "";
_collapsekey = "";
_msgid = "";
_username = "";
_cancel = false;
_conversation_opened = false;
if (_i.HasExtra("from")) { 
_sender = BA.ObjectToString(_i.GetExtra("from"));};
if (_i.HasExtra("data")) { 
_message = BA.ObjectToString(_i.GetExtra("data"));};
if (_i.HasExtra("collapse_key")) { 
_collapsekey = BA.ObjectToString(_i.GetExtra("collapse_key"));};
if (_i.HasExtra("msgid")) { 
_msgid = BA.ObjectToString(_i.GetExtra("msgid"));
 }else {
// Without a msgid the id is "1"; the value must be numeric text, because it becomes the
// notification id, e.g. "42" gives id 42.
_msgid = "1";
 };
if (_i.HasExtra("cancel")) { 
_cancel = anywheresoftware.b4a.keywords.Common.True;};
// A sender name becomes the title and `fulltext` replaces `data` as the body; otherwise the title
// is the localised `s_notification` string.
if (_i.HasExtra("sendername")) { 
_username = BA.ObjectToString(_i.GetExtra("sendername"));
if (_i.HasExtra("fulltext")) { 
_message = BA.ObjectToString(_i.GetExtra("fulltext"));};
 }else {
_username = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_notification")));
 };
// A message for the conversation currently shown is opened directly instead of notified
if (_i.HasExtra("sender")) { 
if ((mostCurrent._main._currentconversation).equals(BA.ObjectToString(_i.GetExtra("sender")))) { 
mostCurrent._main._msgtoopen = _msgid;
mostCurrent._bluf._message(processBA,_msgid);
// The conversation counts as opened only while `main` is not paused; when it is paused the message
// is still queued but a notification is posted too.
_conversation_opened = anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject()));
 };
 };
if (_conversation_opened==anywheresoftware.b4a.keywords.Common.False) { 
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
if (_cancel) { 
// A cancel extra only removes the notification whose id is its floored value, e.g. "7" cancels id
// 7; nothing new is posted.
_n.Cancel((int) (anywheresoftware.b4a.keywords.Common.Floor(BA.ObjectToNumber(_i.GetExtra("cancel")))));
 }else {
_n.Initialize();
_n.setIcon("icon");
_n.SetInfo2(processBA,_username,_message,_msgid,(Object)(mostCurrent._main.getObject()));
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// Vibration is on only when the setting is exactly "on", so an unset value ("") means no
// vibration.
if (!(mostCurrent._statemanager._getsetting2(processBA,"notifyVibrate","").equals("on"))) { 
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
 }else {
_n.setVibrate(anywheresoftware.b4a.keywords.Common.True);
 };
// Sound is on unless the setting is exactly "off", so an unset value means sound.
if (!(mostCurrent._statemanager._getsetting2(processBA,"notifySound","").equals("off"))) { 
_n.setSound(anywheresoftware.b4a.keywords.Common.True);
 }else {
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
 };
// Posting with an id already shown replaces that notification, so repeats of one msgid collapse
// into one entry.
_n.Notify((int) (anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_msgid))));
 };
// The inbox is refreshed only while `main` is visible with list view "in"; this also runs after a
// cancel.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False && (mostCurrent._main._lvname).equals("in")) { 
mostCurrent._bluf._inbox(processBA);
 };
 };
return "";
}
/**
 * Resets the two task codes, then sets register to 1 and unregister to 2.
 */
public static String  _process_globals() throws Exception{
_registertask = 0;
_unregistertask = 0;
_registertask = (int) (1);
_unregistertask = (int) (2);
return "";
}
/**
 * Builds a C2DM REGISTER intent carrying the sender id from `main`, or an UNREGISTER intent with
 * no sender.
 */
public static String  _registerdevice(boolean _unregister) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _j = null;
Object _pi = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
if (_unregister) { 
_i.Initialize("com.google.android.c2dm.intent.UNREGISTER","");
 }else {
_i.Initialize("com.google.android.c2dm.intent.REGISTER","");
_i.PutExtra("sender",(Object)(mostCurrent._main._gcmsenderid));
 };
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_j = new anywheresoftware.b4a.objects.IntentWrapper();
_j.setObject((android.content.Intent)(_r.CreateObject("android.content.Intent")));
_pi = new Object();
// The pending intent identifies this application to the C2DM service
_pi = _r.RunStaticMethod("android.app.PendingIntent","getBroadcast",new Object[]{_r.GetContext(processBA),(Object)(0),_j.getObject(),(Object)(0)},new String[]{"android.content.Context","java.lang.int","android.content.Intent","java.lang.int"});
_i.PutExtra("app",_pi);
// Android 5 and later reject an implicit service intent: the C2DM service is named by its package
_i.getObject().setPackage("com.google.android.gsf");
Common.StartService(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Fall back to English when the configured language cannot be loaded
if (!mostCurrent._bluftools._initlanguage(processBA,mostCurrent._statemanager._getsetting2(processBA,"language",mostCurrent._bluftools._getdevicelanguage(processBA)))) {
mostCurrent._bluftools._initlanguage(processBA,"en");};
// The action maps to its index in the list, 0 for REGISTRATION and 1 for RECEIVE; any other action
// matches no case and is ignored.
switch (BA.switchObjectToInt(_startingintent.getAction(),"com.google.android.c2dm.intent.REGISTRATION","com.google.android.c2dm.intent.RECEIVE")) {
case 0: 
_handleregistrationresult(_startingintent);
 break;
case 1: 
_messagearrived(_startingintent);
 break;
}
;
return "";
}
}

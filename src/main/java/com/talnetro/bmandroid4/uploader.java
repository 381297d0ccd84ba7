/*
 * Runs a started service through the app runtime's lifecycle and also picks an image to upload.
 * The first creation in a process builds the shared BA and loads the event subs. Start requests
 * then raise service_create and service_start through ServiceHelper. _choosecontent opens the
 * picker, and _content_result copies the chosen image into the cache and passes it to
 * bluf._uploadphoto. _jobdone turns the service's JSON reply into a toast.
 */
package com.talnetro.bmandroid4;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class uploader extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    static uploader mostCurrent;
	/**
	 * Built at most once per process and kept across service instances, because it is only created
	 * while null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return uploader.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process runs main's initializeProcessGlobals through
        // reflection. Any reflection failure is rethrown and aborts the creation.
        if (processBA == null) {
		    
processBA = new BA(this, null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.uploader");
if (BA.isShellModeRuntimeCheck(processBA)) {
    processBA.raiseEvent2(null, true, "SHELL", false);
}		    try {
		        Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
		        c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
		        throw new RuntimeException(e);
            }
		    // Fills htSubs, which handleStart later searches for service_start.
		    processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.uploader", processBA, _service, Common.Density);
		}
        // The else branch of onStartCommand also raises service_create, before the start event,
        // from a runnable queued with addWaitForLayout.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (uploader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
		
	}

		@Override
	public void onStart(Intent intent, int startId) {
		// The older start callback is forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
   
   @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
	   // On true, handleStart is left to the runnable given to the helper. On false, the queued
	   // runnable raises create, then start, then removes the wait.
	   if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			   
				@Override
				public void run() {
					handleStart(intent);
				}})) {
		 		
        }
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (uploader) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
			 
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not restart this service by itself after killing it.
		return Service.START_NOT_STICKY;
    }
	@Override
    public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
    }
	private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (uploader) Start **");
		// The event is raised with an intent only when the sub declares a parameter. A null intent
		// gives an empty wrapper.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
	    if (startEvent != null) {
	    	if (startEvent.getParameterTypes().length > 0) {
	    		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
	    		if (intent != null) {
		    		// An intent nested under b4a_internal_intent is passed on in place of the
		    		// intent that carried it.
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
		BA.LogInfo("** Service (uploader) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // The reference and the running state are cleared only after service_destroy has run, so
        // the sub still sees the live service.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Every pick is copied to this one cache file, so each copy replaces the previous image.
 */
public static String _uploadfile = "upload.jpg";
public static String  _choosecontent() throws Exception{
android.content.Intent _i = null;
// The picker is started over the activity on screen; its result comes back through that
// activity's onActivityResult to _content_result
_i = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
_i.setType("image/*");
_i.addCategory(android.content.Intent.CATEGORY_OPENABLE);
// onResult cannot throw checked exceptions, so failures are wrapped in RuntimeException.
processBA.startActivityForResult(new BA.ResultListener() {
public void onResult(int _resultcode, android.content.Intent _data) {
try {
_content_result(_resultcode,_data);
} catch (Exception e) {
throw new RuntimeException(e);
}
}},_i);
return "";
}
public static String  _content_result(int _resultcode,android.content.Intent _data) throws Exception{
java.io.InputStream _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// A cancelled pick, or one with no intent or no URI, returns without creating the file.
if (_resultcode!=android.app.Activity.RESULT_OK || _data== null || _data.getData()== null) { 
return "";};
// The picked image is copied to the cache and posted as the member's new photo
_in = BA.applicationContext.getContentResolver().openInputStream(_data.getData());
// With append off, the file is truncated before the copy.
_out = Common.File.OpenOutput(Common.File.getDirInternalCache(),_uploadfile,Common.False);
Common.File.Copy2(_in,(java.io.OutputStream)(_out.getObject()));
bluf._uploadphoto(processBA,Common.File.getDirInternalCache(),_uploadfile);
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
String _status = "";
// A failed job leaves the status empty and so falls to the error toast. Only a top-level "status"
// of "ok" counts, so a reply of {"status":"ok"} shows p_uploadD and {"status":"error"} shows
// s_commserror.
if (_job._success) { 
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
_j.Initialize(_job._getstring());
_status = BA.ObjectToString(_j.NextObject().Get((Object)("status")));};
// The service's answer to the upload is told to the user on whatever screen is showing
if ((_status).equals("ok")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("p_uploadD"))),Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_commserror"))),Common.False);
 };
// The job is released after either toast.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
_uploadfile = "upload.jpg";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}

/*
 * Runs the launcher screen. The Android lifecycle methods wrap the event subs: onCreate waits for
 * the first layout, then all modules' process globals run once and activity_create and
 * activity_resume are raised. _activity_create builds the list, the message panel and the action
 * bar, checks the PIN, and starts blufservice for the login. _loadlist either sends a request
 * through bluf or parks the list name in _pendinglist until the message timer sees a working key.
 * Replies reach _apihandler, which fills _listdata and _listkind; the list view then fills its
 * rows from them in _row_layoutfiller. Thumbnails come from blufservice's cache database and are
 * redrawn after the thumb timer's batch write completes.
 */
package com.talnetro.bmandroid4;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Launcher screen: starts the session (strings, cache, blufservice login), takes the
 * authorisation link, shows the message, member and event lists, one message or a conversation with
 * the reply box, and receives every reply that blufservice routes to "main".
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance on screen. It is set in onCreate and onResume and nulled in onPause, so static
	 * subs that touch views first check it, because replies can arrive while main is not shown.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide BA, created by the first onCreate only; timers, services and delayed sub
	 * calls go through it, so it outlives each activity instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Kept on a pause that is not a finish, so that a new onCreate can finish an older instance
     * still alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * Cached on the first key event, whether an activity_keypress sub exists; null means not yet
	 * looked up.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
/**
 * Process state read and written by the other modules (see each field's users there).
 */
public static int _appcurrentversion = 0;
public static boolean _autocheck = false;
public static boolean _batchpending = false;
public static int _betaid = 0;
public static boolean _blufadmin = false;
public static boolean _blufsupporter = false;
public static String _blufuser = "";
public static String _currentcity = "";
public static String _currentconversation = "";
public static String _currentmember = "";
public static int _dbversion = 0;
public static boolean _donotrestore = false;
public static String _gcmid = "";
public static String _gcmsenderid = "";
public static int _highlightcolour = 0;
public static String _lvname = "";
public static anywheresoftware.b4a.objects.Timer _messagetimer = null;
public static String _msgtoopen = "";
public static boolean _pinok = false;
public static String _profileurl = "";
public static boolean _querydebug = false;
public static boolean _quitnow = false;
public static long _sessionstart = 0L;
public static boolean _showdebug = false;
public static anywheresoftware.b4a.objects.Timer _thumbtimer = null;
public static int _timeoffset = 0;
public static String _usercountry = "";
/**
 * main's own state: the list on screen (_listkind "msg", "member", "event", "travel" or "tag"; rows
 * are the reply's maps, ids are positions), the list waiting for the login, the member whose
 * conversation is being fetched, the thumbnails already asked for, and whether the cache upkeep ran.
 */
public static String _listkind = "";
public static List _listdata = null;
public static String _pendinglist = "";
public static String _convpending = "";
public static Map _thumbsasked = null;
public static boolean _editmode = false;
public static boolean _upkeepdone = false;
public static int _thumbsize = 0;
public static String _authlink = "";
public static int _id_action_home = 0;
public static int _id_action_settings = 0;
public Common __c = null;
public bluftools _bluftools = null;
public ButtonWrapper _getinbox = null;
public ButtonWrapper _getsent = null;
public ButtonWrapper _getmembers = null;
public ButtonWrapper _getvisitors = null;
public ButtonWrapper _todaybutton = null;
public ButtonWrapper _editbutton = null;
public LabelWrapper _highlightin = null;
public LabelWrapper _highlightout = null;
public LabelWrapper _highlightvisitors = null;
public LabelWrapper _highlightonline = null;
public LabelWrapper _highlightbar = null;
public LabelWrapper _currentview = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _lv = null;
public PanelWrapper _msgpanel = null;
public LabelWrapper _idlabel = null;
public LabelWrapper _profilesummarytags = null;
public LabelWrapper _senderlocation = null;
public ImageViewWrapper _profilesmallthumb = null;
public ScrollViewWrapper _messagescroller = null;
public EditTextWrapper _messagecomposer = null;
public ImageViewWrapper _sendimage = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _mactionbar = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation builds processBA and sets the layout scale from the screen density;
        // any later creation instead finishes a previous instance still held in previousOne.
        if (isFirst) {
        	processBA = new BA(this.getApplicationContext(), null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.main");
    		processBA.loadHtSubs(this.getClass());
    	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
    	    BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a width, then fixes the layout's size and
	 * calls afterFirstLayout once. It stops quietly if the activity was paused meanwhile
	 * (mostCurrent null) or the work is already done.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: process globals, then the activity globals, then activity_create, then
	 * activity_resume. activity_create reads the timers, lists and maps that _process_globals
	 * creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Resume is raised only if this instance is still the current one after activity_create.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
 try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar's home button is enabled, by reflection, only when an
        // activity_actionbarhomeclick sub exists.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> c = Class.forName("android.app.ActionBar");
                Method m = c.getMethod("setHomeButtonEnabled", boolean.class);
                m.invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		boolean res = false;
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item added through addMenuItem becomes a menu entry whose click raises <eventname
		// lower-cased>_click.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		res = true;
		
        return res;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
        @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
	}
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
        
	}
	protected void onStop() {
	    super.onStop();
        processBA.runHook("onstop", this, null);
        
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	
	 public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key; false for Back finishes
	 * the activity. main's own _activity_keypress returns False for Back when there is no message
	 * panel or edit mode to close, so Back then leaves the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;  
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handled on a later turn of the message queue rather
			// than inside onKeyDown.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with isFinishing as UserClosed, then nulls mostCurrent so static subs
     * stop touching this instance's views.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * activity_resume is raised through a posted ResumeMessage, which drops it if another instance
     * became current first. During the first creation activityBA is still null, and
     * afterFirstLayout raises the resume instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission in the result raises its own activity_permissionresult event with the
     * permission and whether it was granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
        	Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        	processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


/**
 * Runs every module's process globals once per process; activities and services reach it by
 * reflection on their first creation.
 */
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a call that re-enters does not run them again. A
    // failure is rethrown as a RuntimeException with the flag left set.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		        profileviewer._process_globals();
		        messengersettings._process_globals();
		        uploader._process_globals();
		        bluf._process_globals();
		        blufservice._process_globals();
		        eventviewer._process_globals();
		        pushservice._process_globals();
		        bluftools._process_globals();
		        profileeditor._process_globals();
		        statemanager._process_globals();
		        slidingpanels._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Process-wide defaults, run once per process through initializeProcessGlobals; _activity_create
 * overwrites some of them from the stored settings when FirstTime is true.
 */
public static String  _process_globals() throws Exception{
// The version is stored multiplied by 100 (412 shows as 4.12); beta id 0 is a release build.
_appcurrentversion = (int) (412);
_autocheck = anywheresoftware.b4a.keywords.Common.True;
_batchpending = anywheresoftware.b4a.keywords.Common.False;
_betaid = (int) (0);
_blufadmin = anywheresoftware.b4a.keywords.Common.False;
_blufsupporter = anywheresoftware.b4a.keywords.Common.False;
// "0" until _activity_create reads the BLUFuser setting. _partner and _addline compare message ids
// against it to find the user's own messages.
_blufuser = "0";
_currentcity = "";
_currentconversation = "";
_currentmember = "";
// Any version other than the one stored in the cache's settings table rebuilds the cache tables.
_dbversion = (int) (3);
_donotrestore = anywheresoftware.b4a.keywords.Common.False;
_gcmid = "";
_gcmsenderid = "push@app.example";
// An ARGB colour used for the text of the user's own lines in a conversation (_addline).
_highlightcolour = (int) (0xff33b5e5);
_lvname = "";
// Created here so blufservice can stop them before main ever ran; main initialises them.
_messagetimer = new anywheresoftware.b4a.objects.Timer();
_msgtoopen = "";
_pinok = anywheresoftware.b4a.keywords.Common.False;
_profileurl = "http://profiles.example/p";
_querydebug = anywheresoftware.b4a.keywords.Common.False;
_quitnow = anywheresoftware.b4a.keywords.Common.False;
// Seconds, like the other timestamps of the cache.
_sessionstart = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()/(double)1000);
_showdebug = anywheresoftware.b4a.keywords.Common.False;
_thumbtimer = new anywheresoftware.b4a.objects.Timer();
_timeoffset = (int) (0);
_usercountry = "";
_listkind = "";
_listdata = new anywheresoftware.b4a.objects.collections.List();
_listdata.Initialize();
_pendinglist = "";
_convpending = "";
_thumbsasked = new anywheresoftware.b4a.objects.collections.Map();
_thumbsasked.Initialize();
_editmode = anywheresoftware.b4a.keywords.Common.False;
_upkeepdone = anywheresoftware.b4a.keywords.Common.False;
_thumbsize = (int) (0);
// The prefix that _activity_resume matches on the starting intent's data; the rest of the data is
// taken as the authorisation code.
_authlink = "http://app.example/auth/";
// Action bar item ids, matched in _actionbar_itemclicked.
_id_action_home = (int) (0);
_id_action_settings = (int) (1);
return "";
}
/**
 * Runs for every new activity instance (from afterFirstLayout), so no view field keeps a view of
 * an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._getinbox = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._getsent = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._getmembers = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._getvisitors = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._todaybutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._editbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._highlightin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._highlightout = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._highlightvisitors = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._highlightonline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._highlightbar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._currentview = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lv = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._msgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._idlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._profilesummarytags = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._senderlocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._profilesmallthumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._messagescroller = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._messagecomposer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sendimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mactionbar = new de.amberhome.SimpleActionBar.ActionBarWrapper();
return "";
}
/**
 * The start: strings, the stored session values and the cache upkeep once per process,
 * then the screen (action bar, layout bm4a with its list, the hidden message panel) and the login
 * through blufservice. The list of the homepage setting is asked for once the login has a key.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _settingsicon = null;
int _top = 0;
boolean _side = false;
anywheresoftware.b4a.agraham.dialogs.InputDialog _pin = null;
_quitnow = anywheresoftware.b4a.keywords.Common.False;
// When the stored language, or the device's when none is stored, cannot be loaded, English is
// loaded instead.
if ((!(bluftools._initlanguage(mostCurrent.activityBA,statemanager._getsetting2(mostCurrent.activityBA,"language",bluftools._getdevicelanguage(mostCurrent.activityBA)))))) { 
bluftools._initlanguage(mostCurrent.activityBA,"en");
 };
// Settings become process fields, and the timers are initialised once per process on processBA. A
// timeOffset setting that is not a number throws NumberFormatException here.
if (_firsttime) { 
bluf._seturls(mostCurrent.activityBA);
_blufuser = statemanager._getsetting2(mostCurrent.activityBA,"BLUFuser","0");
_usercountry = statemanager._getsetting2(mostCurrent.activityBA,"country","");
_timeoffset = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"timeOffset","0")));
_messagetimer.Initialize(processBA,"messagetimer",(long) (500));
_thumbtimer.Initialize(processBA,"thumbtimer",(long) (1000));
// The cache upkeep waits for the login, when blufservice is up.
_messagetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Thumbnail side length; each row is 4dip taller than it.
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._activity.LoadLayout("bm4a",mostCurrent.activityBA);
mostCurrent._getinbox.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hInbox"))));
mostCurrent._getsent.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_sent"))));
mostCurrent._getmembers.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hOnline"))));
mostCurrent._getvisitors.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_visitors"))));
mostCurrent._todaybutton.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hToday"))));
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_edit"))));
mostCurrent._lv.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","lv");
mostCurrent._lv.setDividerHeight((int) (0));
mostCurrent._lv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lv.AddLayout("ROW","row_LayoutCreator","row_LayoutFiller",(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),anywheresoftware.b4a.keywords.Common.True);
// The list fills the space between the highlight bar and the current view label. Where the
// landscape variants put the buttons and the label in a right-hand column, it fills down to the
// bottom and ends left of that column.
_top = (int) (mostCurrent._highlightbar.getTop()+mostCurrent._highlightbar.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// A today button that starts right of mid-screen marks the column layout. Portrait example on a
// 1080-pixel screen at density 3: the list is 1080 - 30 = 1050 wide, and its height is the smaller
// of the label's and the button's tops, minus 12, minus _top.
_side = mostCurrent._todaybutton.getLeft()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,(int) ((_side ? Math.min(mostCurrent._currentview.getLeft(),mostCurrent._todaybutton.getLeft()) : anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) ((_side ? anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA) : Math.min(mostCurrent._currentview.getTop(),mostCurrent._todaybutton.getTop()))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))-_top));
// One message or a conversation is shown in this panel over the list; it starts hidden.
mostCurrent._msgpanel.Initialize(mostCurrent.activityBA,"msgpanel");
mostCurrent._msgpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._msgpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._msgpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blufhome.png").getObject()));
_settingsicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_settingsicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_overflow.png").getObject()));
mostCurrent._mactionbar.Initialize(mostCurrent.activityBA,"actionBar");
mostCurrent._mactionbar.AddHomeAction(_id_action_home,(android.graphics.drawable.Drawable)(_homeicon.getObject()));
mostCurrent._mactionbar.AddAction2(_id_action_settings,(android.graphics.drawable.Drawable)(_settingsicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_settings"))));
mostCurrent._mactionbar.setShowTitle(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mactionbar.setUseLogo(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mactionbar.setShowHome(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mactionbar.setHomeLogo((android.graphics.drawable.Drawable)(_homeicon.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mactionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
// On a first start _lvname is "", which leaves the label with its layout text.
_showhighlight(_lvname);
// The active PIN is asked for once per process, before the session starts; a wrong one or Back
// closes main.
if (_pinok==anywheresoftware.b4a.keywords.Common.False && (statemanager._getsetting2(mostCurrent.activityBA,"pincode","")).equals("") == false) { 
_pin = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_pin.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_pin.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
if (_pin.Show(BA.ObjectToString(bluftools._blufstrings.Get((Object)("Op_pin"))),BA.ObjectToString(bluftools._blufstrings.Get((Object)("OT_pin"))),BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_ok"))),BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_back"))),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"b50x50.jpg").getObject()))!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || (_pin.getInput()).equals(statemanager._getsetting(mostCurrent.activityBA,"pincode")) == false) { 
mostCurrent._activity.Finish();
return "";
 };
 };
_pinok = anywheresoftware.b4a.keywords.Common.True;
// A new process (or a stopped service) logs in again; the list waits for the working key.
if (_firsttime || anywheresoftware.b4a.keywords.Common.IsPaused(processBA,blufservice.getObject())) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,blufservice.getObject());
 };
// Three starts: with no authorisation code the label says so and a tap on it opens the settings;
// with an empty list (and no pending replacement) the home list is requested; otherwise the rows
// are rebuilt from the _listdata that survived, for example after a rotation.
if ((statemanager._getsetting2(mostCurrent.activityBA,"authCode","")).equals("")) { 
mostCurrent._currentview.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_no_auth"))));
 }else if(_listdata.getSize()==0 && _donotrestore==anywheresoftware.b4a.keywords.Common.False) { 
_loadlist(_homelist());
 }else {
_buildlist();
 };
return "";
}
/**
 * Opens the cache database if blufservice has not yet, keeps its version and tidied rows, and asks
 * blufservice to rebuild the tables on a new version and to tidy them once a day.
 */
public static String  _cacheupkeep() throws Exception{
String _v = "";
String _t = "";
if (blufservice._blufcache.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Opens blufcache.db in the internal folder, creating it if it does not exist.
blufservice._blufcache.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"blufcache.db",anywheresoftware.b4a.keywords.Common.True);};
blufservice._blufcache.ExecNonQuery("CREATE TABLE IF NOT EXISTS settings ( name TEXT, value TEXT)");
_v = blufservice._blufcache.ExecQuerySingleResult("SELECT value FROM settings WHERE name = 'version'");
if (_v== null) { 
_v = "0";
blufservice._blufcache.ExecNonQuery2("INSERT INTO settings VALUES ('version', ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_v)}));
 };
_t = blufservice._blufcache.ExecQuerySingleResult("SELECT value FROM settings WHERE name = 'tidied'");
if (_t== null) { 
_t = BA.NumberToString(_sessionstart);
blufservice._blufcache.ExecNonQuery2("INSERT INTO settings VALUES ('tidied', ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_t)}));
 };
if ((double)(Double.parseDouble(_v))!=_dbversion) { 
anywheresoftware.b4a.keywords.Common.Log("Cache version "+_v+", setting up version "+BA.NumberToString(_dbversion));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,blufservice.getObject(),"setupDatabase",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_dbversion));
 }else if(_sessionstart-(double)(Double.parseDouble(_t))>24*60*60) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,blufservice.getObject(),"tidy_database");
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _msgid = "";
// The thumb timer runs only while main is on screen; _activity_pause stops it.
_thumbtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_i = mostCurrent._activity.GetStartingIntent();
// The authorisation mail's link opens <authlink><code>.
if (_i.GetData()!= null && _i.GetData().startsWith(_authlink)) { 
_authorise(_i.GetData().substring(_authlink.length()));
((android.content.Intent)(_i.getObject())).setData(null);
 };
// A tapped notification carries the message id as its tag.
if (_i.HasExtra("Notification_Tag")) { 
_msgid = BA.ObjectToString(_i.GetExtra("Notification_Tag"));
((android.content.Intent)(_i.getObject())).removeExtra("Notification_Tag");
_openmessageid(_msgid);
 };
// A screen that asked for a list before finishing sets donotrestore: that reply replaces the list.
if (_donotrestore) { 
_donotrestore = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Settings are saved on every pause, not only when the user closes the screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_thumbtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_userclosed) { 
// Closing main closes the other screens when they come back into view.
_quitnow = anywheresoftware.b4a.keywords.Common.True;
_closemessage();
 };
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Back first closes an open message, then leaves edit mode, and only then returns False, so the
 * screen finishes. Menu opens the settings. The message is closed, and the settings opened,
 * through delayed calls rather than inside the key event.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._msgpanel.getVisible()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"closemessage");
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_editmode) { 
_seteditmode(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"opensettings");
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Home closes any open message and reloads the home list chosen in the settings.
 */
public static String  _actionbar_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_home,_id_action_settings)) {
case 0: {
_closemessage();
_loadlist(_homelist());
 break; }
case 1: {
_opensettings();
 break; }
}
;
return "";
}
public static String  _opensettings() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,messengersettings.getObject());
return "";
}
public static String  _currentview_click() throws Exception{
// Without an authorisation the label says so, and a tap leads to the settings.
if ((statemanager._getsetting2(mostCurrent.activityBA,"authCode","")).equals("")) { 
_opensettings();};
return "";
}
/**
 * The code of the authorisation link is taken only while the settings screen's authorisation is
 * under way (authStep 1); the login with it follows at once.
 */
public static String  _authorise(String _code) throws Exception{
if ((statemanager._getsetting2(mostCurrent.activityBA,"authStep","")).equals("1") && (_code).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Log("Authorisation code received");
statemanager._setsetting(mostCurrent.activityBA,"authCode",_code);
statemanager._setsetting(mostCurrent.activityBA,"authStep","");
statemanager._savesettings(mostCurrent.activityBA);
bluf._authcode = _code;
// With the key cleared, _loadlist below parks the home list in _pendinglist; the message timer
// sends it once the new login has set a working key.
bluf._workingkey = "";
// The login as the new member registers the device for push again.
bluf._gcmregistered = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._currentview.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
anywheresoftware.b4a.keywords.Common.StartService(processBA,blufservice.getObject());
_loadlist(_homelist());
 }else {
anywheresoftware.b4a.keywords.Common.Log("Authorisation link ignored: no authorisation under way");
 };
return "";
}
/**
 * After push is unregistered the session ends: the lists go, and every screen closes.
 */
public static String  _byebye() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Bye bye");
bluf._workingkey = "";
_pendinglist = "";
_listdata.Clear();
_quitnow = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent != null) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Replays the reply kept in bluf._lastapicall and bluf._lastapiresults through _apihandler.
 */
public static String  _apiresume() throws Exception{
_apihandler(bluf._lastapicall,bluf._lastapiresults);
return "";
}
/**
 * Every reply routed to main: the version check, the message, member and event lists, one message
 * or a conversation, a sent message, and the running replies while main is on screen. results is
 * null or uninitialised after a failed job.
 */
public static String  _apihandler(String _cmd,anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;
// The progress dialog is hidden for every reply, failed ones included.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log("Main: processing api data from "+_cmd);
try {
if (_results== null || _results.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// An authorisation error still comes here while blufservice logs in again: the list stays.
if ((_field(_results,"status")).equals("error")) { 
return "";};
// The first array in the reply, or an empty list; only the list cases use it.
_l = _findlist(_results);
// Several names share a case. For example, calendar30 and tickets show as event lists, ticket only
// shows two toasts, and a name not listed is only logged.
switch (BA.switchObjectToInt(_cmd,"version","inbox","sent","folder","fullhistory","message","lastmsg","send","online","visitors","attending","local","checkins","today","calcity","calgroup","calendar30","travel","calendar","taglist","preview","ticket","tickets")) {
case 0: {
_checkversion(_results);
 break; }
case 1: case 2: case 3: case 4: {
// A conversation being opened takes the partner's full history; otherwise it is a list.
if ((_cmd).equals("fullhistory") && (_convpending).equals("") == false) { 
_convpending = "";
_fillconversation(_l);
 }else {
// Example: inbox becomes list "in" and sent becomes "out"; folder, and fullhistory with no
// conversation pending, keep their own names as the list name.
_showlist(BA.switchObjectToInt(_cmd,"inbox","sent","folder","fullhistory")==0 ? "in" : ((_cmd).equals("sent") ? "out" : _cmd),"msg",_l);
_subtitle(_results);
 };
 break; }
case 5: case 6: {
_m = _findmap(_results,"message");
// A reply without a "message" map falls back to the first entry of its list; with neither, the
// user sees the no-message toast.
if (_m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False && _l.getSize()>0) { 
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get((int) (0))));};
if (_m.IsInitialized()) { 
_showmessage(_m);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_nomessage"))),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_sent"))),anywheresoftware.b4a.keywords.Common.False);
// The open conversation is fetched again so the sent message shows in it.
if (mostCurrent != null && mostCurrent._msgpanel.getVisible() && (_currentconversation).equals("") == false && _collapsed()) { 
_convpending = _currentconversation;
bluf._fullhistory(mostCurrent.activityBA,_currentconversation);
 };
 break; }
case 8: case 9: case 10: case 11: case 12: {
// The country home list is the members online who live in the user's country.
if ((_cmd).equals("online") && (_lvname).equals("country")) { 
_showlist("country","member",_bycountry(_l));
 }else {
_showlist(_cmd,"member",_l);
_subtitle(_results);
 };
 break; }
case 13: case 14: case 15: case 16: case 22: {
_showlist(_cmd,"event",_l);
_subtitle(_results);
 break; }
case 17: {
_showlist(_cmd,"travel",_l);
 break; }
case 18: {
_m = _findmap(_results,"event");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,eventviewer.getObject(),"showEvent",(Object)(_m));
 break; }
case 19: {
_showlist(_cmd,"tag",_l);
 break; }
case 20: {
_savesummary(_findmap(_results,"preview"));
 break; }
case 21: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_ticketok"))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_ticketwhere"))),anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.Log("Main: no handler for "+_cmd);
 break; }
}
;
} 
catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("Main: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
/**
 * The reply's version is compared with this build's (both times 100). A newer one is offered for
 * download as job update:<version>; asked for by hand, an up-to-date answer is shown too.
 */
public static String  _checkversion(anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
double _v = 0;
int _res = 0;
_v = (double)(Double.parseDouble(_field(_results,"code,version")));
// A reply such as 1.02 is taken as 102.
if (_v<50) { 
_v = anywheresoftware.b4a.keywords.Common.Floor(_v*100+0.5);};
// An automatic check only shows a toast; a check asked for by hand offers the download in a
// dialog.
if (_v>_appcurrentversion+(_betaid>0 ? 1 : 0)) { 
if (_autocheck) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("Ol_update"))+": "+anywheresoftware.b4a.keywords.Common.NumberFormat(_v/100.0,(int) (1),(int) (2))),anywheresoftware.b4a.keywords.Common.True);
 }else {
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_newversion"))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_v/100.0,(int) (1),(int) (2))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("Ol_update"))),BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_yes"))),"",BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_no"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
bluf._update(mostCurrent.activityBA,(int) (_v));
 };
 };
 }else if(_autocheck==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("O_version"))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_appcurrentversion/100.0,(int) (1),(int) (2))+" "+mostCurrent._bluftools._blufstrings.Get((Object)("Ol_installed"))),anywheresoftware.b4a.keywords.Common.True);
 };
// A False set before a check asked for by hand applies to this one reply only.
_autocheck = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Asks for a list; _lvname names it ("in" is the inbox). Before the login has a key the request
 * waits in _pendinglist for the message timer.
 */
public static String  _loadlist(String _name) throws Exception{
_lvname = _name;
// _loadlist can run while main is not on screen (from other screens or the timer), so the tabs are
// updated only when an instance exists.
if (mostCurrent != null) { 
_showhighlight(_name);};
if ((bluf._workingkey).equals("")) { 
_pendinglist = _name;
_messagetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// "country" asks for the members online, which _apihandler filters by country. A name outside
// these six sends no request.
switch (BA.switchObjectToInt(_name,"in","out","online","country","visitors","today")) {
case 0: {
bluf._inbox(processBA);
 break; }
case 1: {
bluf._sent(processBA);
 break; }
case 2: case 3: {
bluf._online(processBA);
 break; }
case 4: {
bluf._visitors(processBA);
 break; }
case 5: {
bluf._today(processBA,BA.ObjectToString(bluftools._blufstrings.Get((Object)("language"))));
 break; }
}
;
return "";
}
/**
 * Only the homepage values online, today and country map to lists of the same name; anything else,
 * including the default "inbox", gives "in".
 */
public static String  _homelist() throws Exception{
switch (BA.switchObjectToInt(statemanager._getsetting2(processBA,"homepage","inbox"),"online","today","country")) {
case 0: {
return "online"; }
case 1: {
return "today"; }
case 2: {
return "country"; }
}
;
return "in";
}
/**
 * Polls every 500 ms until a working key exists, then stops itself. It then runs the cache upkeep
 * once per process, sends any parked list, and starts the automatic version check. Both
 * _activity_create and _loadlist start this timer.
 */
public static String  _messagetimer_tick() throws Exception{
String _l = "";
if ((bluf._workingkey).equals("") == false) { 
_messagetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_upkeepdone==anywheresoftware.b4a.keywords.Common.False) { 
_upkeepdone = anywheresoftware.b4a.keywords.Common.True;
_cacheupkeep();
 };
_l = _pendinglist;
_pendinglist = "";
if ((_l).equals("") == false) { 
_loadlist(_l);};
// Checked once per login when auto-check is on; only a newer version is then mentioned.
if (_autocheck) { 
bluf._version(processBA);};
 };
return "";
}
/**
 * The tab of the list is underlined and the current view label names the list.
 */
public static String  _showhighlight(String _name) throws Exception{
mostCurrent._highlightin.setVisible((_name).equals("in"));
mostCurrent._highlightout.setVisible((_name).equals("out"));
mostCurrent._highlightvisitors.setVisible((_name).equals("visitors"));
mostCurrent._highlightonline.setVisible((_name).equals("online") || (_name).equals("country"));
switch (BA.switchObjectToInt(_name,"in","out","online","visitors","today","country","")) {
case 0: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hInbox")))); break; }
case 1: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_sent")))); break; }
case 2: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hOnline")))); break; }
case 3: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_visitors")))); break; }
case 4: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hToday")))); break; }
case 5: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("O_hCountry"))+": "+_usercountry)); break; }
case 6: {
 break; }
default: {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_"+_name)))); break; }
}
;
return "";
}
/**
 * Lists asked for by other screens are named after the reply's title, member or event.
 */
public static String  _subtitle(anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
String _t = "";
_t = _field(_results,"title,nic");
if (mostCurrent != null && (_t).equals("") == false && BA.switchObjectToInt(_lvname,"in","out","online","visitors","country")==-1) { 
mostCurrent._currentview.setText(BA.ObjectToCharSequence(mostCurrent._currentview.getText()+": "+_t));};
return "";
}
/**
 * The data is kept even when main is not on screen; _activity_create's _buildlist shows it later.
 * _seteditmode at the end is also what rebuilds the rows for the new list.
 */
public static String  _showlist(String _name,String _kind,anywheresoftware.b4a.objects.collections.List _l) throws Exception{
_lvname = _name;
_listkind = _kind;
_listdata.Clear();
_listdata.AddAll(_l);
if (mostCurrent == null) { 
return "";};
// An inbox refresh (push) leaves an open message open; any other list replaces it.
if ((_name).equals("in")==anywheresoftware.b4a.keywords.Common.False || mostCurrent._msgpanel.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
_closemessage();};
_showhighlight(_name);
if (_listdata.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_empty"))),anywheresoftware.b4a.keywords.Common.False);};
_seteditmode(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _buildlist() throws Exception{
mostCurrent._lv.ClearContent(mostCurrent.activityBA);
// Row ids are the positions in _listdata.
mostCurrent._lv.BulkAddItems(_listdata.getSize(),"ROW",(int) (0));
return "";
}
/**
 * The three views must stay in this order: _row_layoutfiller reads them back as views 0, 1 and 2.
 * Example: at density 3 on a 1080-pixel screen, the text is 1080 - 150 - 60 = 870 wide.
 */
public static String  _row_layoutcreator(String _template,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _details = null;
int _w = 0;
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_details = new anywheresoftware.b4a.objects.LabelWrapper();
_thumb.Initialize(mostCurrent.activityBA,"");
_title.Initialize(mostCurrent.activityBA,"");
_details.Initialize(mostCurrent.activityBA,"");
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_thumbsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_panel.AddView((android.view.View)(_thumb.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_thumbsize,_thumbsize);
_panel.AddView((android.view.View)(_title.getObject()),(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_panel.AddView((android.view.View)(_details.getObject()),(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_title.setTextSize((float) (16));
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_details.setTextSize((float) (12));
_thumb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
/**
 * Fills a row from the list's map by kind: messages (the other member, time, text), members
 * (name, location), events (title, date, city), travel plans and tags. Chosen rows in edit mode are
 * shaded.
 */
public static String  _row_layoutfiller(long _id,String _template,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _details = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _when = "";
String _place = "";
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_details = new anywheresoftware.b4a.objects.LabelWrapper();
_thumb.setObject((android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_title.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_details.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
// Rows are reused, so the shading is set on every fill, before the position check.
_panel.setColor(mostCurrent._lv.IsSelected(_position) ? anywheresoftware.b4a.keywords.Common.Colors.DarkGray : anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Leaves a row alone when its position is past the current data.
if (_position>=_listdata.getSize()) { 
return "";};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listdata.Get(_position)));
switch (BA.switchObjectToInt(_listkind,"msg","member","event","travel","tag")) {
case 0: {
_title.setText(BA.ObjectToCharSequence(_partnername(_m)));
_when = _field(_m,"sent,time");
_details.setText(BA.ObjectToCharSequence(((_when).equals("") ? "" : bluftools._formatblufshortdate(mostCurrent.activityBA,_when)+"  ")+_field(_m,"text,subject")));
_thumb.setBitmap((android.graphics.Bitmap)(_getthumb(_partner(_m),anywheresoftware.b4a.keywords.Common.False)));
 break; }
case 1: {
_title.setText(BA.ObjectToCharSequence(_field(_m,"nic,name")));
_place = _field(_m,"checkinplace,location,city");
// A member without a city shows the country alone.
_details.setText(BA.ObjectToCharSequence(_place+((_field(_m,"country")).equals("") ? "" : ((_place).equals("") ? "" : ", ")+_field(_m,"country"))));
_thumb.setBitmap((android.graphics.Bitmap)(_getthumb(_field(_m,"memberid,id"),anywheresoftware.b4a.keywords.Common.False)));
 break; }
case 2: {
_title.setText(BA.ObjectToCharSequence(_field(_m,"title,name")));
_when = _field(_m,"eventstart,date");
// The first ten characters of eventstart (or date) go to formatisodate only when the value is at
// least that long; otherwise only the city or venue shows.
_details.setText(BA.ObjectToCharSequence(((_when).length()>=10 ? bluftools._formatisodate(mostCurrent.activityBA,_when.substring((int) (0),(int) (10)))+"  " : "")+_field(_m,"city,venue")));
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar.png").getObject()));
 break; }
case 3: {
_title.setText(BA.ObjectToCharSequence(_field(_m,"place")));
_details.setText(BA.ObjectToCharSequence(bluftools._formatisodate(mostCurrent.activityBA,_field(_m,"arrival"))+" - "+bluftools._formatisodate(mostCurrent.activityBA,_field(_m,"departure"))));
// A travel plan linked to a calendar (calendar neither "0" nor empty) gets the calendar icon, any
// other the plane.
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),(_field(_m,"calendar")).equals("0") || (_field(_m,"calendar")).equals("") ? "plane.png" : "calendar.png").getObject()));
 break; }
case 4: {
_title.setText(BA.ObjectToCharSequence(_field(_m,"tagtext")));
_details.setText(BA.ObjectToCharSequence(_field(_m,"category")));
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 break; }
}
;
return "";
}
/**
 * A tap opens what the row shows: a message, a member's profile, or an event. In edit mode the
 * list itself toggles the row's choice.
 */
public static String  _lv_itemclick(long _id,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _lang = "";
// In edit mode a tap only changes the row's choice, which _lv_itemselectedstatechanged redraws.
if (_editmode) { 
return "";};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listdata.Get(_position)));
_lang = BA.ObjectToString(bluftools._blufstrings.Get((Object)("language")));
switch (BA.switchObjectToInt(_listkind,"msg","member","event","travel")) {
case 0: {
_openmessageid(_field(_m,"msgid"));
 break; }
case 1: {
// Kept in _currentmember before the profile request. An event row takes the first of event,
// eventid or id; a travel row opens its linked calendar only.
_currentmember = _field(_m,"memberid,id");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
bluf._profile(mostCurrent.activityBA,_currentmember,_lang);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
bluf._calendar(mostCurrent.activityBA,_field(_m,"event,eventid,id"),anywheresoftware.b4a.keywords.Common.False,_lang);
 break; }
case 3: {
if ((_field(_m,"calendar")).equals("0") == false && (_field(_m,"calendar")).equals("") == false) { 
bluf._calendar(mostCurrent.activityBA,_field(_m,"calendar"),anywheresoftware.b4a.keywords.Common.False,_lang);};
 break; }
}
;
return "";
}
/**
 * Re-fills the row so its shading follows the new choice.
 */
public static String  _lv_itemselectedstatechanged(long _id,int _position,boolean _selected) throws Exception{
mostCurrent._lv.ReplaceItemLayoutAt("ROW",_position);
return "";
}
public static String  _getinbox_click() throws Exception{
_loadlist("in");
return "";
}
public static String  _getsent_click() throws Exception{
_loadlist("out");
return "";
}
public static String  _getmembers_click() throws Exception{
_loadlist("online");
return "";
}
public static String  _getvisitors_click() throws Exception{
_loadlist("visitors");
return "";
}
public static String  _todaybutton_click() throws Exception{
_loadlist("today");
return "";
}
/**
 * The first tap lets the user choose messages of the list; the second deletes the chosen ones
 * (delmsg) after asking, and takes them off the list.
 */
public static String  _editbutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ids = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _res = 0;
int _i = 0;
if ((_listkind).equals("msg")==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if (_editmode==anywheresoftware.b4a.keywords.Common.False) { 
_seteditmode(anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_ids = mostCurrent._lv.GetSelectedIDs();
if (_ids.getSize()>0) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_delete"))+" ("+BA.NumberToString(_ids.getSize())+")"),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("L_edit"))),BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_yes"))),"",BA.ObjectToString(bluftools._blufstrings.Get((Object)("B_no"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// From the end, so the positions still to be removed stay valid.
for (_i = (int) (_ids.getSize()-1) ; _i >= 0; _i--) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listdata.Get((int) (BA.ObjectToNumber(_ids.Get(_i))))));
bluf._delmsg(mostCurrent.activityBA,_field(_m,"msgid"));
_listdata.RemoveAt((int) (BA.ObjectToNumber(_ids.Get(_i))));
 }
 };
 };
_seteditmode(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Sets the selection mode (2 while editing, 0 otherwise) and the button text, then rebuilds every
 * row; _showlist relies on this to draw a new list.
 */
public static String  _seteditmode(boolean _on) throws Exception{
_editmode = _on;
mostCurrent._lv.setSelectionMode((int) (_on ? 2 : 0));
mostCurrent._editbutton.setText(BA.ObjectToCharSequence(_on ? mostCurrent._bluftools._blufstrings.Get((Object)("L_delete_button")) : mostCurrent._bluftools._blufstrings.Get((Object)("L_edit"))));
_buildlist();
return "";
}
/**
 * An empty id is ignored. The progress dialog shows only when main is on screen, but the request
 * is sent either way, through processBA.
 */
public static String  _openmessageid(String _msgid) throws Exception{
if ((_msgid).equals("")) { 
return "";};
// Kept until the message shows, so a login in between fetches it first (blufservice).
_msgtoopen = _msgid;
if (mostCurrent != null) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(bluftools._blufstrings.Get((Object)("s_comm_bluf"))));};
bluf._message(processBA,_msgid);
return "";
}
public static boolean  _collapsed() throws Exception{
// Conversations are the default: only a collapseMailbox value other than "yes" gives the
// single-message view.
return (statemanager._getsetting2(processBA,"collapseMailbox","yes")).equals("yes");
}
/**
 * Shows one message in layout bm4amessages (sender, location, tags, thumbnail, text), or with
 * collapseMailbox "yes" the conversation with that member in layout bm4aulvmsg, filled from the
 * member's full history. Both have the reply box.
 */
public static String  _showmessage(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
String _when = "";
String _tags = "";
_msgtoopen = "";
// Set even when main is not on screen, so a later send or profile tap uses this member.
_currentconversation = _partner(_m);
if (mostCurrent == null) { 
return "";};
// The panel's earlier layout is removed before one of the two layouts is loaded into it.
mostCurrent._msgpanel.RemoveAllViews();
mostCurrent._msgpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_when = _field(_m,"sent,time");
if (_collapsed()) { 
mostCurrent._msgpanel.LoadLayout("bm4aulvmsg",mostCurrent.activityBA);
mostCurrent._idlabel.setText(BA.ObjectToCharSequence(_partnername(_m)));
_fitscroller();
_addline(_m);
// Set so that the fullhistory reply fills this conversation instead of becoming a list (see
// _apihandler).
_convpending = _currentconversation;
bluf._fullhistory(processBA,_currentconversation);
 }else {
mostCurrent._msgpanel.LoadLayout("bm4amessages",mostCurrent.activityBA);
mostCurrent._idlabel.setText(BA.ObjectToCharSequence(_field(_m,"fromnic")+((_when).equals("") ? "" : " - "+bluftools._formatblufdate(mostCurrent.activityBA,_when))));
mostCurrent._senderlocation.setText(BA.ObjectToCharSequence(_cachedsummary(_currentconversation,"location")));
_tags = _cachedsummary(_currentconversation,"tagtext");
mostCurrent._profilesummarytags.setText(BA.ObjectToCharSequence(_tags));
// A member without a cached summary is previewed; the preview reply fills the cache and labels.
if ((_tags).equals("") && (_currentconversation).equals("") == false) { 
bluf._preview(processBA,_currentconversation,BA.ObjectToString(bluftools._blufstrings.Get((Object)("language"))));};
mostCurrent._profilesmallthumb.setBitmap((android.graphics.Bitmap)(_getthumb(_currentconversation,anywheresoftware.b4a.keywords.Common.True)));
mostCurrent._profilesmallthumb.setTag((Object)(_currentconversation));
_fitscroller();
_addline(_m);
 };
return "";
}
/**
 * The scroller ends 5dip above the reply box, whatever the designer script left.
 */
public static String  _fitscroller() throws Exception{
mostCurrent._messagescroller.setHeight((int) (mostCurrent._messagecomposer.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-mostCurrent._messagescroller.getTop()));
mostCurrent._messagescroller.getPanel().RemoveAllViews();
mostCurrent._messagescroller.getPanel().setHeight((int) (0));
return "";
}
/**
 * Adds one message below the others in the scroller; in a conversation each line names its sender
 * and the user's own messages are in the highlight colour.
 */
public static String  _addline(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _text = "";
String _when = "";
int _top = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_text = _field(_m,"text,subject");
_when = _field(_m,"sent,time");
if (_collapsed()) { 
_text = _field(_m,"fromnic")+((_when).equals("") ? "" : " ("+bluftools._formatblufshortdate(mostCurrent.activityBA,_when)+")")+":"+anywheresoftware.b4a.keywords.Common.CRLF+_text;
if ((_field(_m,"from")).equals(_blufuser)) { 
_l.setTextColor(_highlightcolour);};
 };
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (15));
_top = mostCurrent._messagescroller.getPanel().getHeight();
mostCurrent._messagescroller.getPanel().AddView((android.view.View)(_l.getObject()),(int) (0),_top,mostCurrent._messagescroller.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_su = new anywheresoftware.b4a.objects.StringUtils();
_l.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._messagescroller.getPanel().setHeight((int) (_top+_l.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
return "";
}
/**
 * Returns when the panel was closed before the history arrived.
 */
public static String  _fillconversation(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
if (mostCurrent == null || mostCurrent._msgpanel.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
mostCurrent._messagescroller.getPanel().RemoveAllViews();
mostCurrent._messagescroller.getPanel().setHeight((int) (0));
// The conversation reads from the oldest message down, by the time each was sent.
java.util.ArrayList<Object> _sorted = new java.util.ArrayList<Object>(_l.getObject());
// A copy of the reply's list is sorted. A message without "sent" sorts as 0, so it comes first;
// messages with equal times keep the reply's order.
_sorted.sort(java.util.Comparator.comparingDouble(_o -> BA.ObjectToNumber(((java.util.Map<?,?>) _o).containsKey("sent") ? ((java.util.Map<?,?>) _o).get("sent") : "0")));
for (_i = (int) (0) ; _i <= (int) (_sorted.size()-1); _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sorted.get(_i)));
_addline(_m);
 }
// Scrolls to the end, where the newest message is.
mostCurrent._messagescroller.FullScroll(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Clearing _convpending means that a fullhistory reply arriving after the close is shown as a list
 * rather than filling a hidden panel.
 */
public static String  _closemessage() throws Exception{
_currentconversation = "";
_convpending = "";
if (mostCurrent != null && mostCurrent._msgpanel.IsInitialized()) { 
mostCurrent._msgpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._msgpanel.RemoveAllViews();
 };
return "";
}
/**
 * Sends the reply box's text to the member of the open message: bluf queues it in
 * _outboundmessages and sends it as job send:<key>.
 */
public static String  _sendimage_click() throws Exception{
String _text = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
_text = mostCurrent._messagecomposer.getText().trim();
// Nothing is sent with empty text or with no open message partner.
if ((_text).equals("") || (_currentconversation).equals("")) { 
return "";};
bluf._send(mostCurrent.activityBA,_currentconversation,_text);
mostCurrent._messagecomposer.setText(BA.ObjectToCharSequence(""));
// In a conversation the text is added at once as the user's own line (from = _blufuser, so it
// takes the highlight colour). The send reply then fetches the history again (see _apihandler).
if (_collapsed()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("from"),(Object)(_blufuser));
_m.Put((Object)("fromnic"),(Object)(mostCurrent._bluftools._blufstrings.Get((Object)("L_me"))));
_m.Put((Object)("text"),(Object)(_text));
_addline(_m);
mostCurrent._messagescroller.FullScroll(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Taps on the message panel stay there and do not reach the list below it.
 */
public static String  _msgpanel_click() throws Exception{
return "";
}
/**
 * Uses the open message's partner rather than the image's tag.
 */
public static String  _profilesmallthumb_click() throws Exception{
_currentmember = _currentconversation;
bluf._profile(mostCurrent.activityBA,_currentconversation,BA.ObjectToString(bluftools._blufstrings.Get((Object)("language"))));
return "";
}
/**
 * A member's thumbnail from the cache (thumb, else the API thumb; for the message view the API
 * thumb first). One not cached yet is asked for
 * once (job thumbnail:<member>, or apithumb:<member> for the message view); blufservice queues it
 * into the cache and the thumb timer shows it.
 */
public static android.graphics.Bitmap  _getthumb(String _memberid,boolean _api) throws Exception{
android.database.Cursor _c = null;
byte[] _b = null;
// A non-numeric id, such as the "" of a message without "from", or a cache not yet opened, gives
// null without a request.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_memberid)==anywheresoftware.b4a.keywords.Common.False || blufservice._blufcache.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return null;};
_c = blufservice._blufcache.ExecQuery2("SELECT thumb, apiThumb FROM thumbs WHERE memberid = ?",new String[]{_memberid});
try {
if (_c.moveToFirst()) { 
// With api False, thumb (column 0) is used, else apiThumb (column 1); with api True the order is
// reversed. Null only when both are empty.
_b = _c.isNull(_api ? 1 : 0) ? (_c.isNull(_api ? 0 : 1) ? null : _c.getBlob(_api ? 0 : 1)) : _c.getBlob(_api ? 1 : 0);};
} finally {
_c.close();
}
if (_b != null) { 
return android.graphics.BitmapFactory.decodeByteArray(_b,(int) (0),_b.length);};
// The member is recorded before asking, so rows that are filled again and again for the same
// member send only one request in this process.
if (_thumbsasked.ContainsKey((Object)(_memberid))==anywheresoftware.b4a.keywords.Common.False) { 
_thumbsasked.Put((Object)(_memberid),(Object)(""));
if (_api) { 
bluf._apithumb(processBA,_memberid);
 }else {
bluf._thumbnail(processBA,_memberid);
 };
 };
return null;
}
/**
 * A column (tagtext or location) of the member's cached summary; "" when none is cached.
 */
public static String  _cachedsummary(String _memberid,String _column) throws Exception{
String _s = "";
if (anywheresoftware.b4a.keywords.Common.IsNumber(_memberid)==anywheresoftware.b4a.keywords.Common.False || blufservice._blufcache.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_s = blufservice._blufcache.ExecQuerySingleResult2("SELECT "+_column+" FROM summaries WHERE memberid = ?",new String[]{_memberid});
return (_s== null ? "" : _s);
}
/**
 * A preview is kept as the member's summary in the cache (tags as text, location, update time)
 * and shown in the open message of that member, else in the current view label.
 */
public static String  _savesummary(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
String _id = "";
String _tags = "";
_id = _field(_m,"memberid");
_tags = bluftools._processtags(processBA,_field(_m,"tags"));
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id) && blufservice._blufcache.IsInitialized()) { 
blufservice._blufcache.ExecNonQuery2("DELETE FROM summaries WHERE memberid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id)}));
blufservice._blufcache.ExecNonQuery2("INSERT INTO summaries VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id),(Object)(_tags),(Object)(_field(_m,"location")),(Object)(bluftools._tstolong(processBA,(Object)(((_field(_m,"updated")).equals("") ? "0" : _field(_m,"updated")))))}));
 };
if (mostCurrent == null) { 
return "";};
// The labels of the open message are used only in the single-message view and for the same member;
// otherwise the tags go to the current view label.
if (mostCurrent._msgpanel.getVisible() && _collapsed()==anywheresoftware.b4a.keywords.Common.False && (_id).equals(_currentconversation)) { 
mostCurrent._profilesummarytags.setText(BA.ObjectToCharSequence(_tags));
mostCurrent._senderlocation.setText(BA.ObjectToCharSequence(_field(_m,"location")));
 }else {
mostCurrent._currentview.setText(BA.ObjectToCharSequence(_tags));
 };
return "";
}
/**
 * Runs the thumbnails that blufservice queued in the cache, then shows them.
 */
public static String  _thumbtimer_tick() throws Exception{
if (_batchpending) { 
_batchpending = anywheresoftware.b4a.keywords.Common.False;
blufservice._blufcache.ExecNonQueryBatch(processBA,"thumbbatch");
 };
return "";
}
/**
 * Rebuilds the rows so new thumbnails appear, and refreshes the open message's thumbnail in the
 * single-message view.
 */
public static String  _thumbbatch_nonquerycomplete(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Thumbnail batch written: "+BA.ObjectToString(_success));
if (mostCurrent == null) { 
return "";};
if (_listdata.getSize()>0) { 
_buildlist();};
if (mostCurrent._msgpanel.getVisible() && _collapsed()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._profilesmallthumb.setBitmap((android.graphics.Bitmap)(_getthumb(_currentconversation,anywheresoftware.b4a.keywords.Common.True)));};
return "";
}
/**
 * The other member of a message (from/to ids, fromnic/tonic names): the recipient of one the
 * user sent, else the sender.
 */
public static String  _partner(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
String _s = "";
_s = _field(_m,"from");
if ((_s).equals(_blufuser)) { 
_s = _field(_m,"to");};
return _s;
}
public static String  _partnername(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
if ((_field(_m,"from")).equals(_blufuser)) { 
return _field(_m,"tonic");};
return _field(_m,"fromnic");
}
/**
 * Matches country to _usercountry ignoring case. An empty _usercountry keeps only members without
 * a country.
 */
public static anywheresoftware.b4a.objects.collections.List  _bycountry(anywheresoftware.b4a.objects.collections.List _l) throws Exception{
anywheresoftware.b4a.objects.collections.List _r = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
for (_i = (int) (0) ; _i <= (int) (_l.getSize()-1); _i++) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_i)));
if ((_field(_m,"country")).equalsIgnoreCase(_usercountry)) { 
_r.Add(_l.Get(_i));};
 }
return _r;
}
/**
 * The first of the comma-separated keys present in the map, as text; "" when none is.
 */
public static String  _field(anywheresoftware.b4a.objects.collections.Map _m,String _keys) throws Exception{
if (_m== null || _m.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
for (String _k : anywheresoftware.b4a.keywords.Common.Regex.Split(",",_keys)) {
if (_m.ContainsKey((Object)(_k)) && _m.Get((Object)(_k))!= null) { 
return BA.ObjectToString(_m.Get((Object)(_k)));};
 }
return "";
}
/**
 * The reply's list: the first value of the reply that is a JSON array (empty if none).
 */
public static anywheresoftware.b4a.objects.collections.List  _findlist(anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
for (_i = (int) (0) ; _i <= (int) (_results.getSize()-1); _i++) {
if (_results.GetValueAt(_i) instanceof java.util.List) { 
_l.setObject((java.util.List)(_results.GetValueAt(_i)));
return _l;
 };
 }
return _l;
}
/**
 * Returns an uninitialised map when the key is missing or its value is not a map; callers check
 * IsInitialized.
 */
public static anywheresoftware.b4a.objects.collections.Map  _findmap(anywheresoftware.b4a.objects.collections.Map _results,String _key) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
if (_results.Get((Object)(_key)) instanceof java.util.Map) { 
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((Object)(_key))));};
return _m;
}
}

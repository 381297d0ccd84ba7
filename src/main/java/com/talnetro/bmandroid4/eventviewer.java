/*
 * Shows one calendar event and the actions around it: an action bar with travel, share, search and
 * overflow buttons, a first-run tips tour, and a scrolling panel of detail rows built from an
 * event map. The Android lifecycle methods drive a fixed startup order: onCreate waits for the
 * first layout, then afterFirstLayout creates the activity BA, runs _globals, and raises
 * activity_create and activity_resume, which reach the static underscore methods by name. Event
 * data arrives as a map, either from _apihandler after a server call or from JSON saved in the
 * "eventInfo" setting, and _showevent copies it into static fields. Those fields are then read by
 * the share, ticket, travel-plan and device-calendar handlers. Each static handler acts on the
 * instance held in mostCurrent, so it depends on an activity being current.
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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import de.amberhome.SimpleActionBar.ActionBarWrapper;
import de.amberhome.quickaction.ICSMenu;

import edsmith.calendar.Calendar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class eventviewer extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static handlers use. It is set in onCreate and onResume and cleared
	 * in onPause, so it is null between a pause and the next resume.
	 */
	public static eventviewer mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it so every new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised. It decides whether onCreate builds
	 * processBA and is passed to the create handler as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA. It is built only while isFirst is true and outlives single activity
	 * instances, so every later instance reuses it.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs. onResume uses that null to tell an instance still
     * being created from one that is coming back.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Event fields are filled by _showevent from the event map and read by the share, travel,
	 * calendar and ticket handlers. _globals resets them to defaults on every activity creation.
	 */
	public static int _eventid = 0;
	public static String _eventname = "";
	public static boolean _eventshareable = false;
	public static String _eventcity = "";
	public static String _eventstart = "";
	public static String _eventend = "";
	public static String _eventurl = "";
	public static String _eventemail = "";
	public static boolean _eventreg = false;
	public static String _shareurl = "";
	public static String _posterurl = "";
	public static String _postername = "";
	public static int _eventgroup = 0;
	/**
	 * Start and end times as four-digit "HHmm" strings, for example "1930". _showevent sets them
	 * to "0000" and "2359" for an event without a time, and _callist_click parses them both as
	 * numbers and with an "HHmm" time format.
	 */
	public static String _eventbegin = "";
	public static String _eventfinish = "";
	public static String _eventlocinfo = "";
	/**
	 * Running vertical offset, in pixels, of the next row in the scroll panel. _showevent starts
	 * it at the measured description height, and each added row, and _displayposter, move it down.
	 */
	public static int _lastpos = 0;
	/**
	 * True while the poster web view added by _poster_click is the last view of the activity. Both
	 * the back handler and _fullscreen_overrideurl remove that last view and clear this flag.
	 */
	public static boolean _fullscreen = false;
	public static String _eventcode = "";
	/**
	 * Action bar ids assigned in _globals: home 0, find 2, share 20, add 21, menu 99.
	 * _actionbar_itemclicked switches on them, and the tips areas and overflow anchoring rely on
	 * the order in which they are added.
	 */
	public static int _id_action_home = 0;
	public static int _id_action_share = 0;
	public static int _id_action_add = 0;
	public static int _id_action_find = 0;
	public static int _id_action_menu = 0;
	/**
	 * Overflow menu item ids 1 to 5, matched in _menu_click. The value 2 is shared with
	 * _id_action_find, but the two belong to different menus and are never compared with each
	 * other.
	 */
	public static int _e_action_web = 0;
	public static int _e_action_map = 0;
	public static int _e_action_mail = 0;
	public static int _e_action_members = 0;
	public static int _e_action_calendar = 0;
	/**
	 * True after _globals. The back handler clears it before hiding the tips, so a tour closed
	 * with back does not store showCalTips as "no".
	 */
	public static boolean _tipsdone = false;
	/**
	 * Cached result of looking up activity_keypress, null until the first key press. The key-up
	 * field below works the same way for activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
public Common __c = null;
public LabelWrapper _eventtitle = null;
public LabelWrapper _eventdates = null;
public ScrollViewWrapper _eventscroller = null;
public ImageViewWrapper _eventlogo = null;
public LabelWrapper _eventvenue = null;
public LabelWrapper _eventdescription = null;
public LabelWrapper _membersgoing = null;
public ActionBarWrapper _eactionbar = null;
public BitmapDrawable _searchicon = null;
public BitmapDrawable _sharebaricon = null;
public BitmapDrawable _addicon = null;
public BitmapDrawable _overflowicon = null;
public BitmapDrawable _homeicon = null;
/**
 * Rebuilt by every _showevent call, so its items match only the event that is currently shown.
 */
public ICSMenu _overflowmenu = null;
public dotips _tips = null;
/**
 * The calendar helper and the map of calendar ids to calendar names. _add_event_to_device fills
 * the map, and _callist_click reads it by position.
 */
public Calendar _calendars = null;
public Map _calmap = null;
public dateutils _dateutils = null;
public httputils2service _httputils2service = null;
public main _main = null;
public profileviewer _profileviewer = null;
public messengersettings _messengersettings = null;
public uploader _uploader = null;
public bluf _bluf = null;
public blufservice _blufservice = null;
public pushservice _pushservice = null;
public bluftools _bluftools = null;
public profileeditor _profileeditor = null;
public statemanager _statemanager = null;
public slidingpanels _slidingpanels = null;

/**
 * Builds or reuses the process BA, sets up a bare BALayout as the content view, and starts polling
 * for the first layout. The rest of startup happens later in afterFirstLayout.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation the process BA is bound to the application context, so it can
        // outlive this activity, and the device density is recorded once for layout scaling. Later
        // creations instead close an older, unfinished instance.
        if (isFirst) {
        	processBA = new BA(this.getApplicationContext(), null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.eventviewer");
    		processBA.loadHtSubs(this.getClass());
    	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
    	    BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips a reference that was already collected and never finishes the instance being
			// created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (eventviewer).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before any content is set, so this has to stay above
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the link to the old activity BA until afterFirstLayout stores a weak reference to
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		// Reset here so that WaitForLayout runs afterFirstLayout for this instance and not only
		// for the first instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout waiter is handed to the starter helper. When that call returns true, the
        // first check is posted here with a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout params to
	 * the measured size and calls afterFirstLayout exactly once, guarded by the static flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the layout has already been handled or when no instance is current, for
			// example after onPause cleared mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params, so the layout keeps the
			// size it had when the handlers first place views on it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence once the size is known. It creates the activity BA and wrapper,
	 * initializes globals, raises activity_create, then raises activity_resume, because onResume
	 * skips raising it while activityBA is still null.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout. In that
        // case this instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.eventviewer");
        
        // Held weakly, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.eventviewer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized before the globals event. _globals creates the wrappers,
        // such as the action bar and icons, that _activity_create initializes next; without it
        // those fields would still be null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (eventviewer) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so only the first creation in a process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can finish or replace the activity, so resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (eventviewer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or later, where the
        // method exists. Any reflection failure is printed and otherwise ignored.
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
		// With no items, false is returned, and Android shows no options menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is resolved by reflection for the same API 11 reason. It puts the item
            // on the action bar when room allows.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the library's culture, and a click raises that
			// name followed by "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		res = true;
		
        return res;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick. Every other item goes to the
        // framework default.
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
    /**
     * Raises the focus event only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name followed by "_click", with the item title as the sender, and
	 * always reports the click as handled.
	 */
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
		return eventviewer.class;
	}
	/**
	 * Runs the activity_keypress handler. A null or true result means the key was consumed. A
	 * false result for the back key finishes the activity, and a false result for any other key
	 * returns false so the framework handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, for example when no value comes back, is treated the same as
			// consumed.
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
			// On API 18 and later the back key is posted to the handler and reported as consumed
			// at once, so the keypress handler runs after onKeyDown has returned. Other keys, and
			// back on older versions, run directly.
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
		// Reached when no keypress handler exists or it returned false for a non-back key.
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
		// Replaces the stored intent, so later reads of the activity's intent, such as the
		// starting intent checked in _activity_resume, see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (eventviewer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance, so a later onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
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
    /**
     * Deferred resume event. It holds the activity weakly and does nothing if another instance, or
     * none, has become current before it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (eventviewer) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and resets every event field and view wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with whether that permission was
     * granted. permissions and grantResults are read by the same index, so they must have the same
     * length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
        	Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        	processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Finds the main class by package name and calls its initializeProcessGlobals by reflection. Any
 * failure is rethrown unchecked, so startup stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * switchObjectToInt returns the position of the id in the listed values: add 21 gives 0, share 20
 * gives 1, find 2 gives 2, menu 99 gives 3. The home id 0 matches none and does nothing. For
 * example, id 20 takes case 1 and sends a share intent.
 */
public static String _actionbar_itemclicked(int _itemid) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
switch (BA.switchObjectToInt(_itemid,_id_action_add,_id_action_share,_id_action_find,_id_action_menu)) {
case 0: {
// For events that need registration, the add button starts the ticket request instead of the
// travel-plan dialogs.
if (_eventreg) { 
_ticket_click();
 }else {
_createtravelplan(anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
// The text is the event name, ": ", then the share prefix followed directly by the id. For
// example, name "Picnic" and id 42 give "Picnic: " plus the prefix ending in "42".
_i.PutExtra("android.intent.extra.TEXT",(Object)(_eventname+": "+_shareurl+BA.NumberToString(_eventid)));
_i.WrapAsIntentChooser(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_sharevia"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 break; }
case 2: {
_eventlogo_click();
 break; }
case 3: {
// Shows the overflow menu anchored to the view of the menu action that was tapped.
mostCurrent._overflowmenu.Show(mostCurrent._eactionbar.GetActionView(_itemid));
 break; }
}
;
return "";
}
/**
 * Loads the "bm4aevent" layout into a panel and sets the language from the stored setting or the
 * device, falling back to "en". It builds a 42dip action bar above that panel, adds an invisible
 * home tap label, and prepares the tips tour, which shows unless showCalTips is "no".
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
_p1.LoadLayout("bm4aevent",mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("Starting EventViewer");
// If initializing the stored or device language fails, English is loaded instead.
if ((!(mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"language",mostCurrent._bluftools._getdevicelanguage(mostCurrent.activityBA)))))) { 
mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,"en");
 };
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blufhome.png").getObject()));
mostCurrent._addicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_new_event.png").getObject()));
mostCurrent._sharebaricon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_share.png").getObject()));
mostCurrent._searchicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_search.png").getObject()));
mostCurrent._overflowicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_overflow.png").getObject()));
mostCurrent._eactionbar.Initialize(mostCurrent.activityBA,"actionBar");
mostCurrent._eactionbar.AddHomeAction(_id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._eactionbar.AddAction2(_id_action_add,(android.graphics.drawable.Drawable)(mostCurrent._addicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_travelAdd"))));
mostCurrent._eactionbar.AddAction2(_id_action_share,(android.graphics.drawable.Drawable)(mostCurrent._sharebaricon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_share"))));
mostCurrent._eactionbar.AddAction2(_id_action_find,(android.graphics.drawable.Drawable)(mostCurrent._searchicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_findEvents"))));
mostCurrent._eactionbar.AddAction(_id_action_menu,(android.graphics.drawable.Drawable)(mostCurrent._overflowicon.getObject()));
mostCurrent._eactionbar.setShowTitle(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eactionbar.setUseLogo(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eactionbar.setShowHome(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eactionbar.setHomeLogo((android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
// The share action starts hidden. _showevent shows it only for events marked public.
mostCurrent._eactionbar.SetActionVisibility(_id_action_share,anywheresoftware.b4a.keywords.Common.False);
// The bar background shows light gray while pressed and a top-to-bottom dark gray to black
// gradient otherwise. The pressed state is added first because a state list uses the first state
// that matches.
_gradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black});
_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pressed.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (0));
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
_states.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_states.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_gradient.getObject()));
_states.AddCatchAllState((android.graphics.drawable.Drawable)(_gradient.getObject()));
mostCurrent._eactionbar.setBackground((android.graphics.drawable.Drawable)(_states.getObject()));
// The bar spans the full width at the top, 42dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._eactionbar.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
// The content panel fills the rest of the screen. For example, with 800 px of height and a density
// of 2, 42dip is 84 px, so the panel starts at y 84 and is 716 px tall.
mostCurrent._activity.AddView((android.view.View)(_p1.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))));
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(mostCurrent.activityBA,"fh");
// A blank 120 by 42dip label lies over the home area. Its event name "fh" sends taps to _fh_click,
// which finishes the activity, and it is also the view the home tip points at.
mostCurrent._activity.AddView((android.view.View)(_l1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
// The prefix "tips" matches the _tips_onhide handler below, which records that the tour was seen.
mostCurrent._tips._initialize(mostCurrent.activityBA,eventviewer.getObject(),mostCurrent._activity,"tips");
mostCurrent._tips._sethighlightcolor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._tips._sethighlightwidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._tips._setnexttext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPnext"))));
mostCurrent._tips._setskiptext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPskip"))));
mostCurrent._tips._addgeneraltip(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_blufcal"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPevent1"))));
mostCurrent._tips._addtipforview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l1.getObject()))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_home"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPgoHome"))));
// The tip areas cover the four action bar buttons, counted from the right edge.
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Each area is one action width wide. With a width of 480 px and actions 48 px wide, this first
// area runs from 480 - 192 = 288 to 480 - 144 = 336, which is the add button.
_rect.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()*4),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_rect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_travel"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeventTravel"))));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()*3),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_rect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_share"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeventShare"))));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()*2),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_rect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_search"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeventSearch"))));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(int) (mostCurrent._eactionbar.getActionWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_rect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_menu"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeventMenu"))));
// The tips show when the setting is missing, because the default is "yes", and for any value other
// than "no".
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"showCalTips","yes")).equals("no") == false) { 
mostCurrent._tips._show();
 };
return "";
}
/**
 * Back and menu are deferred with CallSubDelayed, so their handlers run after the key event has
 * finished, and True marks them as consumed. Every other key returns False and falls through to
 * the framework.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.True;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,eventviewer.getObject(),"eventBackhandler");
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,eventviewer.getObject(),"menukeyhandler");
 }else {
_result = anywheresoftware.b4a.keywords.Common.False;
 };
return _result;
}
/**
 * A user close clears the saved event, so the next start shows nothing old. Settings are saved on
 * every pause, so the "eventInfo" written by _showevent survives when Android pauses the activity
 * on its own.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Leaving EventViewer");
if (_userclosed) { 
anywheresoftware.b4a.keywords.Common.Log("Clearing saved event data");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"eventInfo","");
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Finishes at once when main has asked to quit. Otherwise it redraws any saved event, then checks
 * whether the starting intent is an event link. This runs on every resume, not only on the first
 * one.
 */
public static String  _activity_resume() throws Exception{
String _eventinfo = "";
anywheresoftware.b4a.objects.collections.JSONParser _p1 = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// Event links carry the event id or a city name after this prefix.
String _eventlink = "http://app.example/e/";
if (mostCurrent._main._quitnow) { 
mostCurrent._activity.Finish();
 }else {
_eventinfo = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"eventInfo","");
// The saved value is the JSON that _showevent wrote, parsed back into a map and shown again.
if ((_eventinfo).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Log("Restoring saved event");
_p1 = new anywheresoftware.b4a.objects.collections.JSONParser();
_p1.Initialize(_eventinfo);
_showevent(_p1.NextObject());
 };
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
// For a link made of the prefix followed by "1234", the text passed on is "1234", which
// _handleintent treats as an event id.
if (_i.GetData()!= null && _i.GetData().startsWith(_eventlink)) { 
_eventcode = "";
_handleintent(_i.GetData().substring(_eventlink.length()));
 };
 };
return "";
}
/**
 * Lists the device calendars in a quick-action menu anchored to the menu action. Each item's id is
 * its position in _calmap, and a choice raises calList_click, which _callist_click handles.
 */
public static String  _add_event_to_device() throws Exception{
de.amberhome.quickaction.ICSMenu _callist = null;
de.amberhome.quickaction.ActionItem _b = null;
int _i = 0;
mostCurrent._calendars.Initialize(processBA);
mostCurrent._calmap = mostCurrent._calendars.GetListOfAllCalendars(anywheresoftware.b4a.keywords.Common.True);
_callist = new de.amberhome.quickaction.ICSMenu();
_callist.Initialize(processBA,"calList");
{
final int step3 = 1;
// With an empty map the limit is -1, so the loop adds nothing and an empty menu is shown.
final int limit3 = (int) (mostCurrent._calmap.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_i,BA.ObjectToString(mostCurrent._calmap.GetValueAt(_i)),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_callist.AddActionItem(_b);
 }
};
_callist.Show(mostCurrent._eactionbar.GetActionView(_id_action_menu));
return "";
}
/**
 * Handles results from API calls. Only "event", "calendar" and "ticketinfo" are acted on, and other
 * modes are ignored. Any failure, such as a missing map, shows a communication error toast and logs the
 * message.
 */
public static String  _apihandler(String _modus,anywheresoftware.b4a.objects.collections.Map _apiresults) throws Exception{
// Hides the progress dialog that callers such as _eventlogo_click and _attachedprofile_click
// showed before sending their requests.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log("Event viewer: Processing api data from "+_modus);
try {
// Values map to positions: "event" 0, "ticketinfo" 1, "tickets" 2, "ticketreq" 3, "traveladd" 4,
// "calendar" 5. Positions 0 and 5 share a case.
switch (BA.switchObjectToInt(_modus,"event","ticketinfo","tickets","ticketreq","traveladd","calendar")) {
case 0: case 5: {
// The "event" entry of the result is wrapped as a map and drawn by _showevent.
_showevent((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_apiresults.Get((Object)("event"))))));
 break; }
case 1: {
_requesttickets((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_apiresults.Get((Object)("reginfo"))))));
 break; }
}
;
 } 
       catch (Exception e50) {
			// Recorded so that LastException below returns this exception's message for the log.
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bluftools._blog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Saves the downloaded poster as JPEG at quality 80 under _postername in the external folder, then
 * shows it. Any failure, including a name outside that folder, is only logged, and an opened file
 * is closed.
 */
public static String  _apipichandler(long _jobnumber,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _posterfile = null;
try {
_posterfile = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The poster name must resolve inside the external folder before any file is opened.
if (!_isinexternaldir(_postername)) {
throw new java.io.IOException("Poster name outside storage folder: " + _postername);
}
// False opens the file without appending, so any earlier poster with the same name is overwritten.
_posterfile = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_postername,anywheresoftware.b4a.keywords.Common.False);
_bm.WriteToStream((java.io.OutputStream)(_posterfile.getObject()),(int) (80),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
// Closed before display, so the whole JPEG is on disk when _displayposter checks its size and
// decodes it.
_posterfile.Close();
_displayposter(_postername);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
// The wrapper is only initialized once OpenOutput has succeeded, so a failure before that skips
// the close.
if (_posterfile.IsInitialized()) { try { _posterfile.Close(); } catch (java.io.IOException e22) {} };
anywheresoftware.b4a.keywords.Common.Log("Error getting event image");
 };
return "";
}
/**
 * Resolves the base folder and the base joined with the name to canonical paths, then requires the
 * target to start with the base plus a separator. For example, "a/b.jpg" passes, "../x.jpg"
 * resolves outside and fails, and an empty name resolves to the base itself, which lacks the
 * trailing separator and fails.
 */
private static boolean _isinexternaldir(String _name) throws java.io.IOException {
java.io.File _base = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()).getCanonicalFile();
java.io.File _target = new java.io.File(_base, _name).getCanonicalFile();
// Adds the separator only when the base path does not already end with one, so a sibling such as
// "/base2" does not match "/base".
String _prefix = _base.getPath().endsWith(java.io.File.separator) ? _base.getPath() : _base.getPath() + java.io.File.separator;
return _target.getPath().startsWith(_prefix);
}
/**
 * Runs the handler again with the last call name and results kept in _bluf, giving the same result
 * as the original response.
 */
public static String  _apiresume() throws Exception{
_apihandler(mostCurrent._bluf._lastapicall,mostCurrent._bluf._lastapiresults);
return "";
}
/**
 * The tapped image's tag holds the profile text that _showevent stored. The profile request is
 * sent with a progress dialog, and this activity finishes.
 */
public static String  _attachedprofile_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._bluf._profile(mostCurrent.activityBA,BA.ObjectToString(_b.getTag()),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds start and end times and creates the event in the calendar chosen by position. Same-day
 * events get times, and events over several days become all-day events. Success and failure each
 * show a toast.
 */
public static String  _callist_click(int _index,int _calendar) throws Exception{
long _starttime = 0L;
long _endtime = 0L;
boolean _allday = false;
_starttime = 0L;
_endtime = 0L;
_allday = anywheresoftware.b4a.keywords.Common.False;
// These formats are shared by every DateTime call, and the parses below depend on them: dates as
// "yyyy-MM-dd" and times as "HHmm".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmm");
// Events without an end date were given the start date by _showevent, so they take this branch
// too.
if ((_eventend).equals(_eventstart)) { 
long _del = 0;
_del = (long) (0);
// An event finishing before it begins runs past midnight into the next day.
if ((int) (Double.parseDouble(_eventfinish))<(int) (Double.parseDouble(_eventbegin))) { 
// One day in milliseconds, 86,400,000. For example, begin "2200" and finish "0200" compare as 200
// < 2200, so the end moves to 02:00 on the next day.
_del = (long) (1*24*60*60*1000);
 };
// A same-day event without a time has begin "0000" and finish "2359", so it is stored as a timed
// event from 00:00 to 23:59, not as an all-day event.
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_eventstart,_eventbegin);
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_eventend,_eventfinish)+_del);
 }else {
_allday = anywheresoftware.b4a.keywords.Common.True;
_starttime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_eventstart);
// The end is 23:59 on the end date plus one day.
_endtime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_eventend,"2359")+1*24*60*60*1000);
 };
try {
// The calendar id is the key at the chosen position in _calmap. The event's description and venue
// are taken from the labels on screen.
mostCurrent._calendars.CreateEvent((int) (BA.ObjectToNumber(mostCurrent._calmap.GetKeyAt(_calendar))),_eventname,mostCurrent._eventdescription.getText(),mostCurrent._eventvenue.getText(),_starttime,_endtime,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),_allday);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_cal_add_ok"))),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e65) {
			processBA.setLastException(e65);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_cal_add_failed"))),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Events that need registration only get a message. Otherwise _instaplan sends the event's own
 * dates straight away, and the other path asks for a start date and an end date in two dialogs
 * before the travel plan is sent.
 */
public static String  _createtravelplan(boolean _instaplan) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _startdate = "";
int _result = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _e = null;
String _enddate = "";
int _result2 = 0;
String _title = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
if (_eventreg) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("p_regRequired"))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_regRequired"))),mostCurrent.activityBA);
 }else {
_su = new anywheresoftware.b4a.objects.StringUtils();
// The title is the city followed by the event name in parentheses, URL-encoded as UTF-8.
_title = _su.EncodeUrl(_eventcity+" ("+_eventname+")","UTF8");
if (anywheresoftware.b4a.keywords.Common.Not(_instaplan)) { 
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// _eventstart is cut by fixed positions: year from 0 to 4, month from 5 to 7, day from 8 to the
// end. It is assumed to be in "yyyy-MM-dd" form.
_d.setYear((int) (Double.parseDouble(_eventstart.substring((int) (0),(int) (4)))));
_d.setMonth((int) (Double.parseDouble(_eventstart.substring((int) (5),(int) (7)))));
_d.setDayOfMonth((int) (Double.parseDouble(_eventstart.substring((int) (8)))));
// In portrait, where the width is less than the height, the date picker leaves out its calendar
// view.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_d.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
 };
_result = _d.Show(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_plantrip2"))),_eventcity+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_plantrip2"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_ok"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_e = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_e.setYear((int) (Double.parseDouble(_eventend.substring((int) (0),(int) (4)))));
_e.setMonth((int) (Double.parseDouble(_eventend.substring((int) (5),(int) (7)))));
_e.setDayOfMonth((int) (Double.parseDouble(_eventend.substring((int) (8)))));
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_e.setShowCalendar(anywheresoftware.b4a.keywords.Common.False);
 };
_result2 = _e.Show(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_plantrip3"))),_eventcity+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_plantrip2"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_ok"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result2==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Accepts only an end on or after the start, comparing year, then month, then day. For example,
// start month 3 day 30 and end month 4 day 2 in the same year pass, because the months differ and
// the days are not compared.
if (_e.getYear()>=_d.getYear() && (_d.getYear()!=_e.getYear() || (_e.getMonth()>=_d.getMonth())) && (_d.getYear()!=_e.getYear() || _d.getMonth()!=_e.getMonth() || (_e.getDayOfMonth()>=_d.getDayOfMonth()))) { 
// Months and days are padded to two digits, so month 3 becomes "03".
_startdate = BA.NumberToString(_d.getYear())+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_d.getMonth(),(int) (2),(int) (0))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_d.getDayOfMonth(),(int) (2),(int) (0));
_enddate = BA.NumberToString(_e.getYear())+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_e.getMonth(),(int) (2),(int) (0))+"-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_e.getDayOfMonth(),(int) (2),(int) (0));
mostCurrent._bluf._traveladd(mostCurrent.activityBA,BA.NumberToString(_eventid),_title,_startdate,_enddate);
 }else {
// When the end is before the start, the user gets a date warning naming the city and nothing is
// sent.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_checkdates1")))+" "+_eventcity+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_checkdates2")))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_checkdates"))),mostCurrent.activityBA);
 };
 };
 };
 }else {
// The quick path sends _eventstart and _eventend unchanged.
mostCurrent._bluf._traveladd(mostCurrent.activityBA,BA.NumberToString(_eventid),_title,_eventstart,_eventend);
 };
 };
return "";
}
/**
 * Adds the poster below the current rows, if its file is non-empty. The image view's tag holds the
 * file name for the click handlers. A caption is placed under it, and the panel is made tall
 * enough for both.
 */
public static String  _displayposter(String _p) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.Initialize(mostCurrent.activityBA,"poster");
_poster.setTag((Object)(_p));
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_p)!=0) { 
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_p);
_w = _b1.getWidth();
_h = _b1.getHeight();
// The view is 90%x wide, and its height is 100%x times height divided by width. For a 1000 by 1500
// image at 100%x = 720, the height is 720 * 1500 / 1000 = 1080.
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_poster.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) ((double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*_h)/_w));
_poster.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),_p,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) ((double)(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)*_h)/_w)).getObject()));
_poster.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Centres the view within the 90%x column: the left edge is half of the width left over.
_poster.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-_poster.getWidth())/(double)2));
// Moves _lastpos below the poster, so the caption and the panel height follow it.
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_poster.getHeight());
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(mostCurrent.activityBA,"");
_l1.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_shareposter"))));
_l1.setTextSize((float) (12));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_l1.getObject()),(int) (5),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_l1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// Leaves 50dip below the poster for the 30dip caption and a margin.
mostCurrent._eventscroller.getPanel().setHeight(_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
return "";
}
/**
 * Opens an email intent to the event's address, with the event name as the subject.
 */
public static String  _emailbutton_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
anywheresoftware.b4a.objects.collections.List _emailto = null;
_em = new anywheresoftware.b4a.phone.Phone.Email();
_emailto = new anywheresoftware.b4a.objects.collections.List();
_emailto.Initialize();
_emailto.Add((Object)(_eventemail));
_em.To = _emailto;
_em.Subject = _eventname;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_em.GetIntent()));
return "";
}
/**
 * Label and icon share the same action. _showevent names the label "emailLabel", which routes taps
 * here.
 */
public static String  _emaillabel_click() throws Exception{
_emailbutton_click();
return "";
}
/**
 * Back closes the top layer first: the tips if they are visible, then the full-screen poster, and
 * only then the activity.
 */
public static String  _eventbackhandler() throws Exception{
if (mostCurrent._tips._getvisible()) { 
_tipsdone = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tips._hide();
 }else if(_fullscreen) { 
// The poster web view is the last view added to the activity, so removing the last index removes
// it.
mostCurrent._activity.RemoveViewAt((int) (mostCurrent._activity.getNumberOfViews()-1));
_fullscreen = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Offers a search for the event's city. Grouped events, with a group other than 0, also get a
 * button for related events. Only POSITIVE and NEGATIVE act, and any other result does nothing.
 */
public static String  _eventlogo_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
_result = 0;
if (_eventgroup==0) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("Ep_eventsearch")))+" "+_eventcity+"?"),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("ET_eventsearch"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_search"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("Ep_eventsearch")))+" "+_eventcity+"?"),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("ET_eventsearch"))),_eventcity,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_related"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
// Each choice sends a request, sets main's _donotrestore, and finishes this activity. The answer
// is then handled outside this viewer.
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The city is URL-encoded as UTF-8 before it goes into the city request.
mostCurrent._bluf._calcity(mostCurrent.activityBA,_su.EncodeUrl(_eventcity,"UTF8"),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
mostCurrent._activity.Finish();
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._calgroup(mostCurrent.activityBA,BA.NumberToString(_eventgroup),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Taps on the blank label over the home area close the viewer.
 */
public static String  _fh_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Any link tap in the full-screen poster closes it. The poster image is wrapped in a link, so
 * tapping it lands here, and True keeps the web view from loading the address.
 */
public static boolean  _fullscreen_overrideurl(String _l) throws Exception{
mostCurrent._activity.RemoveViewAt((int) (mostCurrent._activity.getNumberOfViews()-1));
_fullscreen = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Resets every event field and creates new view wrappers each time the activity is created, so no
 * values carry over from an earlier instance. It also sets the fixed action ids.
 */
public static String  _globals() throws Exception{
_eventid = 0;
_eventname = "";
_eventshareable = false;
_eventcity = "";
_eventstart = "";
_eventend = "";
_eventurl = "";
_eventemail = "";
_eventreg = false;
// Share links are this prefix followed directly by the event id. _posterurl is replaced by a file
// path each time _poster_click runs.
_shareurl = "http://app.example/e/";
_posterurl = "https://app.example/flyers/";
_postername = "";
_eventgroup = 0;
_eventbegin = "";
_eventfinish = "";
mostCurrent._eventtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eventdates = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eventscroller = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._eventlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._eventvenue = new anywheresoftware.b4a.objects.LabelWrapper();
_eventlocinfo = "";
mostCurrent._eventdescription = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._membersgoing = new anywheresoftware.b4a.objects.LabelWrapper();
_lastpos = 0;
_fullscreen = false;
_eventcode = "";
mostCurrent._eactionbar = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._searchicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._sharebaricon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._addicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._overflowicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._overflowmenu = new de.amberhome.quickaction.ICSMenu();
_id_action_home = (int) (0);
_id_action_share = (int) (20);
_id_action_add = (int) (21);
_id_action_find = (int) (2);
_id_action_menu = (int) (99);
_e_action_web = (int) (1);
_e_action_map = (int) (2);
_e_action_mail = (int) (3);
_e_action_members = (int) (4);
_e_action_calendar = (int) (5);
mostCurrent._tips = new dotips();
_tipsdone = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._calendars = new edsmith.calendar.Calendar();
mostCurrent._calmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Handles the text after the link prefix. A city name starts a city search and closes the viewer.
 * An id requests that event and keeps the viewer open, so _apihandler can show the answer.
 */
public static String  _handleintent(String _s) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
// A non-numeric link target is a city name, a numeric one an event id.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_s))) { 
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The name is decoded and then encoded again, so plain text and already-encoded text both reach
// the request encoded once.
mostCurrent._bluf._calcity(mostCurrent.activityBA,_su.EncodeUrl(_su.DecodeUrl(_s,"UTF8"),"UTF8"),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
mostCurrent._activity.Finish();
 }else {
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
// The answer comes back through _apihandler with mode "calendar", which is drawn like "event".
mostCurrent._bluf._calendar(mostCurrent.activityBA,_s,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 };
return "";
}
/**
 * The tag holds the map address that _showevent built from latitude, longitude and location, and
 * it is opened with a VIEW intent.
 */
public static String  _mapbutton_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _eventmapbutton = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_eventmapbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_eventmapbutton.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",BA.ObjectToString(_eventmapbutton.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Same action as the map button, reading the address from the label's tag.
 */
public static String  _maplabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _eventmaplabel = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_eventmaplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_eventmaplabel.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",BA.ObjectToString(_eventmaplabel.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * The overflow ids are listed in the order map 2, web 1, mail 3, members 4, calendar 5. For
 * example, item 5 takes position 4 and opens the calendar list. The map item exists only when the
 * event had coordinates, so _eventlocinfo is set whenever it can be chosen.
 */
public static String  _menu_click(int _popupresultid,int _itemid) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
switch (BA.switchObjectToInt(_itemid,_e_action_map,_e_action_web,_e_action_mail,_e_action_members,_e_action_calendar)) {
case 0: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_eventlocinfo);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 break; }
case 1: {
_webbutton_click();
 break; }
case 2: {
_emailbutton_click();
 break; }
case 3: {
_visitors_click();
 break; }
case 4: {
_add_event_to_device();
 break; }
}
;
return "";
}
/**
 * Anchors the overflow menu to the last action in the bar, which is the menu action added last in
 * _activity_create.
 */
public static String  _menukeyhandler() throws Exception{
mostCurrent._overflowmenu.Show(mostCurrent._eactionbar.GetActionView(mostCurrent._eactionbar.GetActionID((int) (mostCurrent._eactionbar.getActionCount()-1))));
return "";
}
/**
 * Shows the poster file in a black full-screen web view. The image is wrapped in a link to itself,
 * so a tap reaches _fullscreen_overrideurl, and _fullscreen tells the back handler to remove the
 * view.
 */
public static String  _poster_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_webview = new anywheresoftware.b4a.objects.WebViewWrapper();
_webview.Initialize(mostCurrent.activityBA,"fullScreen");
_webview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The file path comes from the tag that _displayposter set, inside the external folder.
_posterurl = "file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_poster.getTag());
mostCurrent._activity.AddView((android.view.View)(_webview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_webview.LoadHtml("<html><body><a href='"+_posterurl+"'><img src='"+_posterurl+"' width='100%' /></a></body></html>");
_fullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Shares the poster JPEG together with text made of the event name, two localized strings, and the
 * share link ending in the event id.
 */
public static String  _poster_longclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _poster = null;
com.madelephantstudios.MESShareLibrary.MESShareLibrary _share = null;
String _posterpath = "";
_poster = new anywheresoftware.b4a.objects.ImageViewWrapper();
_poster.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_share = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_posterpath = "file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+BA.ObjectToString(_poster.getTag());
_share.sharebinary(mostCurrent.activityBA,_posterpath,"image/jpeg",BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_sharepic"))),_eventname+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_sharetext1")))+" "+_shareurl+BA.NumberToString(_eventid)+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_sharetext2")))+" ");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * When "plusone" is "n", the dialog offers one ticket. Otherwise it offers "just me" or "plus
 * one". POSITIVE requests one ticket and NEGATIVE requests the plus-one, and any other result
 * sends nothing.
 */
public static String  _requesttickets(anywheresoftware.b4a.objects.collections.Map _reginfo) throws Exception{
int _result = 0;
_result = 0;
if ((_reginfo.Get((Object)("plusone"))).equals("n")) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_ticket2"))),BA.ObjectToCharSequence(_reginfo.Get((Object)("title"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_getone"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_ticket"))),BA.ObjectToCharSequence(_reginfo.Get((Object)("title"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_justme"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_plusone"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._bluf._ticketreq(mostCurrent.activityBA,BA.NumberToString(_eventid),anywheresoftware.b4a.keywords.Common.False);
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._bluf._ticketreq(mostCurrent.activityBA,BA.NumberToString(_eventid),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Registration events skip the dialog and share the link directly. Public events offer travel
 * plans or sharing. Other events only ask whether to make a travel plan. POSITIVE starts the date
 * dialogs, and NEGATIVE sends the share intent.
 */
public static String  _shareicon_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_result = 0;
if (_eventreg) { 
// Setting NEGATIVE directly sends the switch below into the share case without showing a dialog.
_result = anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE;
 }else if(_eventshareable) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("Ep_sharetext1"))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_event"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_travelplans"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_sharelink"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("Ep_sharetext2"))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_event"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_yes"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
_createtravelplan(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SEND","");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.TEXT",(Object)(_eventname+": "+_shareurl+BA.NumberToString(_eventid)));
_i.WrapAsIntentChooser(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_sharevia"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 break; }
}
;
return "";
}
/**
 * A long press on events without registration adds the travel plan with the event's dates and no
 * dialogs. Registration events fall back to the normal share action.
 */
public static String  _shareicon_longclick() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_eventreg)) { 
_createtravelplan(anywheresoftware.b4a.keywords.Common.True);
 }else {
_shareicon_click();
 };
return "";
}
public static String  _sharelabel_click() throws Exception{
_shareicon_click();
return "";
}
public static String  _sharelabel_longclick() throws Exception{
_shareicon_longclick();
return "";
}
/**
 * Clears the scroll panel and copies the map into the static fields, then rebuilds the rows. Each
 * optional row, such as map, web, email, ticket or attendees, has a 30dip icon at x 0 and a label
 * at 35dip, and moves _lastpos down 40dip. The same rows add matching overflow items. Profiles and
 * the poster follow, and the map is saved as JSON.
 */
public static String  _showevent(anywheresoftware.b4a.objects.collections.Map _event) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _eventmapbutton = null;
anywheresoftware.b4a.objects.LabelWrapper _eventmaplabel = null;
anywheresoftware.b4a.objects.LabelWrapper _eventweblabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _eventwebbutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _eventemailbutton = null;
anywheresoftware.b4a.objects.LabelWrapper _eventemaillabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ticketbutton = null;
anywheresoftware.b4a.objects.LabelWrapper _ticketlabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _visitors = null;
anywheresoftware.b4a.objects.LabelWrapper _visitorslabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _sharebutton = null;
anywheresoftware.b4a.objects.LabelWrapper _sharelabel = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _profiles = null;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _attachedprofile = null;
anywheresoftware.b4a.objects.LabelWrapper _apl = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _s = null;
de.amberhome.quickaction.ActionItem _b = null;
mostCurrent._eventscroller.getPanel().RemoveAllViews();
_eventid = (int) (BA.ObjectToNumber(_event.Get((Object)("event"))));
mostCurrent._eventtitle.setText(BA.ObjectToCharSequence(_event.Get((Object)("title"))));
_eventname = BA.ObjectToString(_event.Get((Object)("title")));
_eventcity = BA.ObjectToString(_event.Get((Object)("city")));
_eventgroup = (int) (BA.ObjectToNumber(_event.Get((Object)("eventgroup"))));
_eventstart = BA.ObjectToString(_event.Get((Object)("eventstart")));
// With no end date, or a null one, the event is treated as a single day that ends on its start
// date.
if (_event.ContainsKey((Object)("eventend")) && _event.Get((Object)("eventend"))!= null) { 
_eventend = BA.ObjectToString(_event.Get((Object)("eventend")));
 }else {
_eventend = _eventstart;
 };
// _eventshareable and _eventreg are set from each event shown, so a restored event does not leave
// them for the next one.
_eventshareable = (_event.Get((Object)("public"))).equals("y");
mostCurrent._eactionbar.SetActionVisibility(_id_action_share,_eventshareable);
// A time gives text such as "start until finish on date", and a missing finish reuses the start.
// For example, time "1900" with an empty finish sets _eventfinish to "1900". Without a time, the
// text is a date range.
if (anywheresoftware.b4a.keywords.Common.Not((_event.Get((Object)("time"))).equals(""))) { 
mostCurrent._eventdates.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._format24hour(mostCurrent.activityBA,BA.ObjectToString(_event.Get((Object)("time"))))));
_eventbegin = BA.ObjectToString(_event.Get((Object)("time")));
if (anywheresoftware.b4a.keywords.Common.Not((_event.Get((Object)("finish"))).equals(""))) { 
mostCurrent._eventdates.setText(BA.ObjectToCharSequence(mostCurrent._eventdates.getText()+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_until")))+" "+mostCurrent._bluftools._format24hour(mostCurrent.activityBA,BA.ObjectToString(_event.Get((Object)("finish"))))));
_eventfinish = BA.ObjectToString(_event.Get((Object)("finish")));
 }else {
_eventfinish = _eventbegin;
 };
mostCurrent._eventdates.setText(BA.ObjectToCharSequence(mostCurrent._eventdates.getText()+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_on")))+" "+mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,BA.ObjectToString(_event.Get((Object)("eventstart"))))));
 }else {
mostCurrent._eventdates.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_from")))+" "+mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,BA.ObjectToString(_event.Get((Object)("eventstart"))))+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_until")))+" "+mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,_eventend)));
// A day-long range, so the calendar code still gets a valid pair of times.
_eventbegin = "0000";
_eventfinish = "2359";
 };
mostCurrent._eventvenue.setText(BA.ObjectToCharSequence(_event.Get((Object)("location"))));
mostCurrent._eventlogo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Events marked "blufevent" "y" get the "brev.png" logo, and all others get the plain calendar
// icon.
if (((_event.Get((Object)("blufevent"))).equals("y"))) { 
mostCurrent._eventlogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brev.png").getObject()));
 }else {
mostCurrent._eventlogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar.png").getObject()));
 };
// The description label is created again because RemoveAllViews emptied the panel. It is added at
// the top, 90%x wide and 300dip tall, and then shrunk to its measured text height, which becomes
// the first _lastpos.
mostCurrent._eventdescription.Initialize(mostCurrent.activityBA,"");
mostCurrent._eventdescription.setText(BA.ObjectToCharSequence(_event.Get((Object)("description"))));
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(mostCurrent._eventdescription.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_lastpos = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._eventdescription.getObject()),BA.ObjectToCharSequence(mostCurrent._eventdescription.getText())));
mostCurrent._eventdescription.setHeight(_lastpos);
// A new menu each time stops items from the previous event piling up. The calendar item is always
// first.
mostCurrent._overflowmenu = new de.amberhome.quickaction.ICSMenu();
mostCurrent._overflowmenu.Initialize(processBA,"menu");
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_e_action_calendar,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("M_addcalendar"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowmenu.AddActionItem(_b);
// Registration is required when the map has any "regid" value.
_eventreg = (_event.Get((Object)("regid")))!= null;
if ((_event.Get((Object)("latitude")))!= null && (_event.Get((Object)("longitude")))!= null) { 
_eventmapbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_eventmapbutton.Initialize(mostCurrent.activityBA,"mapButton");
_eventmapbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventmapbutton.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_eventmapbutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"map.png").getObject()));
// Builds the map query address from latitude, longitude and the location name in parentheses. Both
// the button and the label keep it in their tags.
_eventlocinfo = "http://maps.google.com/maps?q=loc:"+BA.ObjectToString(_event.Get((Object)("latitude")))+","+BA.ObjectToString(_event.Get((Object)("longitude")))+"("+BA.ObjectToString(_event.Get((Object)("location")))+")";
_eventmapbutton.setTag((Object)(_eventlocinfo));
_eventmaplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_eventmaplabel.Initialize(mostCurrent.activityBA,"mapLabel");
_eventmaplabel.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_venuemap"))));
_eventmaplabel.setTextSize((float) (14));
_eventmaplabel.setTag((Object)(_eventlocinfo));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventmaplabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_e_action_map,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_viewMap"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowmenu.AddActionItem(_b);
 };
if (anywheresoftware.b4a.keywords.Common.Not((_event.Get((Object)("url"))).equals(""))) { 
_eventwebbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_eventwebbutton.Initialize(mostCurrent.activityBA,"webButton");
_eventurl = BA.ObjectToString(_event.Get((Object)("url")));
_eventwebbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventwebbutton.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_eventwebbutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"www_page.png").getObject()));
_eventweblabel = new anywheresoftware.b4a.objects.LabelWrapper();
_eventweblabel.Initialize(mostCurrent.activityBA,"webLabel");
// Show the address without its scheme part.
_eventweblabel.setText(BA.ObjectToCharSequence(_eventurl.substring((int) (_eventurl.indexOf("/")+2))));
_eventweblabel.setTextSize((float) (14));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventweblabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_e_action_web,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_viewSite"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowmenu.AddActionItem(_b);
 };
if (anywheresoftware.b4a.keywords.Common.Not((_event.Get((Object)("email"))).equals(""))) { 
_eventemailbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_eventemailbutton.Initialize(mostCurrent.activityBA,"emailButton");
_eventemail = BA.ObjectToString(_event.Get((Object)("email")));
_eventemailbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventemailbutton.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_eventemailbutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email_edit.png").getObject()));
_eventemaillabel = new anywheresoftware.b4a.objects.LabelWrapper();
_eventemaillabel.Initialize(mostCurrent.activityBA,"emailLabel");
_eventemaillabel.setText(BA.ObjectToCharSequence(_eventemail));
_eventemaillabel.setTextSize((float) (14));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_eventemaillabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_e_action_mail,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_email"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowmenu.AddActionItem(_b);
 };
// The ticket row uses the events "ticket" and "ticketLabel", and its label height is measured from
// the text. The row still moves _lastpos by a fixed 40dip.
if (_eventreg) { 
_ticketbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ticketbutton.Initialize(mostCurrent.activityBA,"ticket");
_ticketbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_ticketbutton.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_ticketbutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ticket.png").getObject()));
_ticketlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_ticketlabel.Initialize(mostCurrent.activityBA,"ticketLabel");
_ticketlabel.setTextSize((float) (12));
_ticketlabel.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_getticket"))));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_ticketlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_ticketlabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ticketlabel.getObject()),BA.ObjectToCharSequence(_ticketlabel.getText())));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
// The row is added only for a count above 0. "1" uses the singular text. Any other count is shown
// as the number and the plural text, for example "3" and then the plural text.
if (_event.ContainsKey((Object)("attending")) && BA.ObjectToNumber(_event.Get((Object)("attending")))>0) { 
_visitors = new anywheresoftware.b4a.objects.ImageViewWrapper();
_visitors.Initialize(mostCurrent.activityBA,"visitors");
_visitors.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_visitors.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_visitors.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"group.png").getObject()));
_visitorslabel = new anywheresoftware.b4a.objects.LabelWrapper();
_visitorslabel.Initialize(mostCurrent.activityBA,"visitorsLabel");
_visitorslabel.setTextSize((float) (12));
if ((_event.Get((Object)("attending"))).equals("1")) { 
_visitorslabel.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("E_attending1"))));
 }else {
_visitorslabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(_event.Get((Object)("attending")))+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_attendingmany")))));
 };
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_visitorslabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_visitorslabel.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_visitorslabel.getObject()),BA.ObjectToCharSequence(_visitorslabel.getText())));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_b = new de.amberhome.quickaction.ActionItem();
_b.Initialize(_e_action_members,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_getAttending"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowmenu.AddActionItem(_b);
 };
// The share row is always added. Its text ends in the event id and uses a second wording for
// registration events. The label is 45dip tall, but _lastpos only moves 40dip.
_sharebutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sharebutton.Initialize(mostCurrent.activityBA,"shareIcon");
_sharebutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_sharebutton.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_sharebutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share-icon-32x32.png").getObject()));
_sharelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_sharelabel.Initialize(mostCurrent.activityBA,"shareLabel");
if (_eventreg) { 
_sharelabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_sharelink2")))+BA.NumberToString(_eventid)));
 }else {
_sharelabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("E_sharelink")))+BA.NumberToString(_eventid)));
 };
_sharelabel.setTextSize((float) (12));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_sharelabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// "profiles" holds a JSON array of profile texts. Each entry moves _lastpos down 40dip first,
// grows the panel to 40dip past it, and adds an icon tagged with the text for
// _attachedprofile_click.
if (_event.ContainsKey((Object)("profiles"))) { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(BA.ObjectToString(_event.Get((Object)("profiles"))));
_profiles = new anywheresoftware.b4a.objects.collections.List();
_profiles = _p.NextArray();
{
final int step50 = 1;
final int limit50 = (int) (_profiles.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit50 ;_i = _i + step50 ) {
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._eventscroller.getPanel().setHeight(_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_attachedprofile = new anywheresoftware.b4a.objects.ImageViewWrapper();
_attachedprofile.Initialize(mostCurrent.activityBA,"attachedProfile");
_attachedprofile.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_apl = new anywheresoftware.b4a.objects.LabelWrapper();
_apl.Initialize(mostCurrent.activityBA,"");
_apl.setText(BA.ObjectToCharSequence(_profiles.Get(_i)));
_apl.setTextSize((float) (12));
_apl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_attachedprofile.getObject()),(int) (0),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._eventscroller.getPanel().AddView((android.view.View)(_apl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_attachedprofile.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brev.png").getObject()));
_attachedprofile.setTag((Object)(_profiles.Get(_i)));
 }
};
 };
// Leaves a 55dip gap before the poster.
_lastpos = (int) (_lastpos+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
// Use a poster already on storage, otherwise fetch it; the download handler shows it later.
if (_event.ContainsKey((Object)("img")) && _event.Get((Object)("img"))!= null && (_event.Get((Object)("img"))).equals("") == false && _isinexternaldir(BA.ObjectToString(_event.Get((Object)("img"))))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),BA.ObjectToString(_event.Get((Object)("img")))) && anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),BA.ObjectToString(_event.Get((Object)("img"))))>0) { 
_displayposter(BA.ObjectToString(_event.Get((Object)("img"))));
 }else {
// The name is kept for _apipichandler, which saves the download under it and then displays it.
_postername = BA.ObjectToString(_event.Get((Object)("img")));
mostCurrent._bluf._getpublicpic(mostCurrent.activityBA,BA.ObjectToString(_event.Get((Object)("imgpath"))),"flyer");
 };
 };
// Saving the whole map lets _activity_resume draw the same event again after the activity is
// created again.
_s = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_s.Initialize(_event);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"eventInfo",_s.ToString());
return "";
}
/**
 * Requests ticket information. The answer comes back to _apihandler as "ticketinfo" and opens the
 * _requesttickets dialog.
 */
public static String  _ticket_click() throws Exception{
mostCurrent._bluf._ticketinfo(mostCurrent.activityBA,BA.NumberToString(_eventid));
return "";
}
public static String  _ticketlabel_click() throws Exception{
_ticket_click();
return "";
}
/**
 * Stores showCalTips as "no" only when the tour ended normally. The back handler clears _tipsdone
 * first, so closing with back shows the tour again next time.
 */
public static String  _tips_onhide() throws Exception{
if (_tipsdone) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"showCalTips","no");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Requests the attendee list in the current language, sets main's _donotrestore, and closes this
 * viewer.
 */
public static String  _visitors_click() throws Exception{
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._attending(mostCurrent.activityBA,BA.NumberToString(_eventid),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
mostCurrent._activity.Finish();
return "";
}
public static String  _visitorslabel_click() throws Exception{
_visitors_click();
return "";
}
/**
 * Opens _eventurl, which _showevent set from the event's "url" value, in a browser.
 */
public static String  _webbutton_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_eventurl)));
return "";
}
public static String  _weblabel_click() throws Exception{
_webbutton_click();
return "";
}
}

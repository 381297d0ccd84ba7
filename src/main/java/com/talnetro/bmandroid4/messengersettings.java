/*
 * Android activity for a scrolling settings screen. Checkbox and radio changes become key/value
 * pairs passed to statemanager, and it also offers language choice, log capture and mailing, PIN
 * entry, web authorisation and cache-database cleanup. onCreate builds the process-wide BA on the
 * first creation, then a WaitForLayout poll waits for a non-zero layout width before
 * afterFirstLayout builds the activity BA. afterFirstLayout then runs _globals to create the view
 * wrappers and raises activity_create, which lays out the rows and loads stored values into them.
 * Lifecycle, menu, key and permission callbacks are forwarded as named events to the static
 * underscore-prefixed subs, which reach the live instance through the static mostCurrent, set in
 * onCreate and onResume and cleared in onPause.
 */
package com.talnetro.bmandroid4;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items through addMenuItem. The static
 * fields below are shared by every instance of the class, which is how the static event subs find
 * the screen that is currently showing.
 */
public class messengersettings extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, set to null in onPause.
	 * The static subs read views and activityBA through it, so they require a resumed activity
	 * when they run.
	 */
	public static messengersettings mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a real size. onCreate sets it back to false,
	 * so a recreated activity waits for its own first layout again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as the FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built once while isFirst is true and reused by later instances; the
	 * lifecycle hooks and events in this class go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout. It stays null until afterFirstLayout runs, and onResume
	 * uses that null to tell that creation has not finished yet.
	 */
	BA activityBA;
    /**
     * Wrapper used as the sender of key and pause events. It is null until afterFirstLayout, and
     * onPause returns early while it is null.
     */
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem, in call order. Null means none were added, and
     * onCreateOptionsMenu then returns false so no options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * With includeTitle false, onCreate requests FEATURE_NO_TITLE before setting the content view.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it so an older copy of this screen does not linger; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Runs on every creation. The first instance in a process builds processBA, loads its subs and
	 * records the device scale; later instances finish the paused predecessor instead. It then
	 * sets an empty BALayout as content and starts the WaitForLayout poll, because the subs lay
	 * views out against real sizes that exist only after the first layout pass.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			// The package and class names tell the runtime which class holds the event subs. This
			// BA is built on the application context, not on this activity.
			processBA = new BA(this.getApplicationContext(), null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.messengersettings");
			processBA.loadHtSubs(this.getClass());
	        // Display density becomes the scale used by the dip helpers: at 2.0, DipToCurrent(42)
	        // gives 84 pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skips a reference that has already been collected, or one that points at this very
			// object.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (messengersettings).");
				p.finish();
			}
		}
        // Hooks see the creation before the window feature is requested and the content view is
        // set.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before any content is added, which is why this
        	// precedes setContentView.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Set before the poll starts so WaitForLayout and afterFirstLayout can find this instance.
		mostCurrent = this;
        // Drops the old activity BA link until afterFirstLayout stores one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity also receives the poll; the poll is posted here with a 5 ms delay only
        // when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout reports a non-zero width. It then pins the
	 * layout params to the measured size and runs afterFirstLayout. It stops without doing
	 * anything if the flag is already set or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured pixel size into the layout params, which setContentView left as
			// match-parent, so later views are placed against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call so any run still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation, run once the layout has a size. Order matters: activityBA and
	 * _activity must exist before _globals creates the view wrappers, those wrappers must exist
	 * before activity_create uses them, and isFirst is cleared only after activity_create has
	 * received it.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; a stale instance then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.messengersettings");
        // Held weakly, so the process-wide object does not stop this activity from being garbage
        // collected.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the creation first, and _activity is rebuilt for
        // it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.messengersettings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main's initializeProcessGlobals by reflection,
        // before this activity's own globals.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (messengersettings) Create, isFirst = " + isFirst + " **");
        // Because isFirst is passed here, _activity_create receives FirstTime true only for the
        // first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, no resume is raised for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messengersettings) Resume **");
        // The first resume is raised here rather than by onResume, because onResume ran while
        // activityBA was still null and skipped it.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. Calling it by reflection keeps older builds
        // working, and a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items lazily in call order. They become real menu entries only when
	 * onCreateOptionsMenu runs.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu after giving hooks a chance to take over. When
	 * activity_actionbarhomeclick exists, the action bar home button is enabled by reflection so
	 * onOptionsItemSelected can receive android.R.id.home. Returns false when no items were
	 * registered.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A hook returning true has built the menu itself, and menuItems is not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Items marked addToBar show as actions if there is room. The call goes
				        // through reflection for the same API-level reason.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul. An item with event name Save raises
			// save_click, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 /**
  * Only the home button is handled here, and it is reported as handled. Other items already have
  * click listeners, so they go to the framework default.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Returns true whatever the hook does, so the menu is shown each time it is opened.
 */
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
  * activity_windowfocuschanged is raised only when that sub exists.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * One listener per menu item, holding the lower-cased event name. Each click raises
	 * <name>_click with the item title as sender, and returning true consumes the click.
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
    /**
     * Class handle passed to CallSubDelayed, so that delayed calls reach subs of this class.
     */
    public static Class<?> getObject() {
		return messengersettings.class;
	}
	/**
	 * Cached per instance. Null means not yet looked up; after the first key press, the subExists
	 * result is reused.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Key presses go first to hooks, then to activity_keypress if that sub exists. When that sub
	 * exists, Back on API 18 and above is consumed at once and handled on a later handler pass.
	 * Other keys are handled right away, and only a false result lets the framework see them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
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
	/**
	 * Runs activity_keypress either later from the handler, using kc, or synchronously through
	 * runDirectly. A null or true result counts as handled. This screen's _activity_keypress
	 * returns true for Back and Menu and false for other keys, so only those two are consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result is treated the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// A false result for Back finishes the activity here, which reproduces the default
				// back behaviour that the consumed key no longer triggers.
				finish();
				return true;
			}
            return false;
		}
	}
	/**
	 * Same pattern as onKeyDown, without the delayed path: activity_keyup returning null or true
	 * swallows the key; otherwise the framework handles it.
	 */
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// setIntent makes later getIntent calls return this intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped while creation is unfinished, since _activity is still null then. Otherwise it
     * closes open message boxes, raises activity_pause with UserClosed equal to isFinishing, and
     * clears mostCurrent. It keeps a weak reference when the activity is not finishing, so the
     * next onCreate can finish this instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (messengersettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Cleared whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Marks this instance as current. During the first creation activityBA is still null, so the
     * resume is left to afterFirstLayout; later resumes are posted as a ResumeMessage.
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
    /**
     * Posted rather than run inline. When it runs, it raises activity_resume only if the same
     * instance is still current, so a pause or a replacement in between cancels it. The weak
     * reference does not keep the activity alive while the message is queued.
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
            BA.LogInfo("** Activity (messengersettings) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook then receives the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	/**
	 * Raises the globals event, which runs _globals to put fresh wrappers on mostCurrent.
	 * afterFirstLayout calls it before activity_create, which depends on those objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // The arrays are expected to have equal length. Each permission raises its own
        // activity_permissionresult event, with true only when the permission is granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            
            // A denied camera request, for example, raises the event with
            // android.permission.CAMERA and false.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide log capture state used by sendlog_Click and logger_LogcatData. _syslog reads
 * logcat, _logargs holds its filter, _emaillog collects the text, and _logtag is the marker line
 * that ends the capture.
 */
public static anywheresoftware.b4a.phone.Phone.LogCat _syslog = null;
public static String[] _logargs = null;
public static String _emaillog = "";
public static String _logtag = "";
/**
 * The wrappers below belong to the instance. _globals replaces them with new objects on each
 * creation, and activity_create initializes them and places the settings rows.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pimages20l = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pimages10 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pimages5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _requirepin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _resetauth = null;
public anywheresoftware.b4a.objects.ButtonWrapper _resetdatabase = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _roamthumbs = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _hdphotos = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _loadrecent = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _conversationmode = null;
public anywheresoftware.b4a.objects.ButtonWrapper _setpin = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _thumbspeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _versionlabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _copyrightinfo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _vibrateon = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _soundon = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _eventnotify = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _settingsscroller = null;
public anywheresoftware.b4a.objects.LabelWrapper _versioninfo = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _autoconnect = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _slowload = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_pin = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_autoconnect = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_fastthumbs = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_slowthumbs = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_loadrecent = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_convmode = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_roaming = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_image5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_image10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_image20 = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_hdpics = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_locservice = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_locg = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_locf = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _locgoogle = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _locfoursquare = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_spnever = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_spalways = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_spbackground = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _sp_never = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _sp_always = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _sp_background = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_home = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_homeinbox = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_homeonline = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_hometoday = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_homecountry = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_notifications = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_vibrate = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_sound = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_cache = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_event = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_speech = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _homeonline = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _homeinbox = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _hometoday = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _homecountry = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cachecontrol = null;
public anywheresoftware.b4a.objects.PanelWrapper _locpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _homepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _speechpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_start = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_home = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_notifications = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_images = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_roaming = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_location = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_auth = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_tools = null;
public anywheresoftware.b4a.objects.LabelWrapper _hl_messages = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _sactionbar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _infoicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _overflowicon = null;
/**
 * Ids for the action bar actions: _globals sets them to 0, 30 and 99, and _actionbar_itemclicked
 * matches taps against them.
 */
public static int _id_action_home = 0;
public static int _id_action_info = 0;
public static int _id_action_menu = 0;
public de.amberhome.quickaction.ICSMenu _overflowmenu = null;
/**
 * Web view that is initialized and added only when authorisation is reset.
 */
public anywheresoftware.b4a.objects.WebViewWrapper _webauth = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.talnetro.bmandroid4.main _main = null;
public com.talnetro.bmandroid4.profileviewer _profileviewer = null;
public com.talnetro.bmandroid4.uploader _uploader = null;
public com.talnetro.bmandroid4.bluf _bluf = null;
public com.talnetro.bmandroid4.blufservice _blufservice = null;
public com.talnetro.bmandroid4.eventviewer _eventviewer = null;
public com.talnetro.bmandroid4.pushservice _pushservice = null;
public com.talnetro.bmandroid4.bluftools _bluftools = null;
public com.talnetro.bmandroid4.profileeditor _profileeditor = null;
public com.talnetro.bmandroid4.statemanager _statemanager = null;
public com.talnetro.bmandroid4.slidingpanels _slidingpanels = null;
/**
 * Handles taps on the action bar actions. switchObjectToInt returns the position of the matching
 * value, so id 30 gives case 0 (the about dialog) and id 99 gives case 1 (the overflow menu). The
 * home id 0 matches neither and does nothing here.
 */
public static String  _actionbar_itemclicked(int _actionid) throws Exception{
int _r = 0;
switch (BA.switchObjectToInt(_actionid,_id_action_info,_id_action_menu)) {
case 0: {
// Three-button dialog with an empty cancel text, so only the positive and negative buttons show.
// The positive button opens a documentation page in the browser.
_r = Common.Msgbox2(BA.ObjectToCharSequence(bluftools._blufstrings.Get("copyright")),BA.ObjectToCharSequence(bluftools._blufstrings.Get("T_copyright")),BA.ObjectToString(bluftools._blufstrings.Get("B_eventWeb")),"",BA.ObjectToString(bluftools._blufstrings.Get("B_ok")),(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_r==Common.DialogResponse.POSITIVE) { 
Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("https://www.b4x.com/android/documentation.html")));
 };
 break; }
case 1: {
// The overflow menu is anchored at the view of the tapped action.
mostCurrent._overflowmenu.Show((android.view.View)(mostCurrent._sactionbar.GetActionView(_actionid)));
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Builds the whole screen in code on each creation. It picks the language, sets up the action bar
 * and overflow menu, creates the localized rows on the scroll panel and sets controls from stored
 * settings. It requires _globals to have run, and the first step loads the bluftools strings that
 * everything after it uses. FirstTime is not consulted.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
de.amberhome.quickaction.ActionItem _a = null;
String _menu = "";
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _boxpanel = null;
int _topmargin = 0;
String _tb = "";
anywheresoftware.b4a.objects.LabelWrapper _spacer = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
// Language comes from the language setting, defaulting to the device language. If initlanguage
// rejects that code, English is loaded instead.
if (Common.Not(bluftools._initlanguage(mostCurrent.activityBA,BA.ObjectToString(statemanager._getsetting2(mostCurrent.activityBA,"language",bluftools._getdevicelanguage(mostCurrent.activityBA)))))) { 
bluftools._initlanguage(mostCurrent.activityBA,"en");
 };
Common.Log("Starting settings");
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"blufhome.png").getObject()));
mostCurrent._infoicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"ic_action_about.png").getObject()));
mostCurrent._overflowicon.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"ic_action_overflow.png").getObject()));
// The event prefix actionBar routes action taps to _actionbar_itemclicked.
mostCurrent._sactionbar.Initialize(mostCurrent.activityBA,"actionBar");
mostCurrent._sactionbar.AddHomeAction(_id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._sactionbar.AddAction2(_id_action_info,(android.graphics.drawable.Drawable)(mostCurrent._infoicon.getObject()),BA.ObjectToCharSequence("About Example messenger"));
mostCurrent._sactionbar.AddAction(_id_action_menu,(android.graphics.drawable.Drawable)(mostCurrent._overflowicon.getObject()));
mostCurrent._sactionbar.setShowTitle(Common.False);
mostCurrent._sactionbar.setUseLogo(Common.True);
mostCurrent._sactionbar.setShowHome(Common.True);
mostCurrent._sactionbar.setHomeLogo((android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
// Normal background is a top-to-bottom gradient from dark gray to black; pressed is flat light
// gray with corner radius 0.
_p = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_p.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.DarkGray,Common.Colors.Black});
_pressed = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pressed.Initialize(Common.Colors.LightGray,(int) (0));
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// A StateListDrawable uses the first state that matches, and a pressed bar is also enabled, so
// Pressed must be added before Enabled. The catch-all covers a disabled bar.
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_sld.AddState(_sld.State_Enabled,(android.graphics.drawable.Drawable)(_p.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_p.getObject()));
mostCurrent._sactionbar.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
// The action bar takes the top 42 dip and the content panel fills the rest: on a 640 dip tall
// screen the panel is 598 dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sactionbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (42)));
mostCurrent._activity.AddView((android.view.View)(_p2.getObject()),(int) (0),Common.DipToCurrent((int) (42)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (42))));
_p2.LoadLayout("bm4asetscroll",mostCurrent.activityBA);
// invisible label over the home icon; its click closes the activity
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"fh");
mostCurrent._activity.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (42)));
// The event prefix menu routes selections to _menu_click.
mostCurrent._overflowmenu.Initialize(processBA,"menu");
_menu = "";
{
// Five overflow entries with ids 1 to 5. switchObjectToInt returns i minus 1, so i equal to 3
// takes case 2. _menu_click handles positions 0 to 4 in the same order.
final int step321 = 1;
final int limit321 = (int) (5);
_i = (int) (1) ;
for (;(step321 > 0 && _i <= limit321) || (step321 < 0 && _i >= limit321) ;_i = ((int)(0 + _i + step321))  ) {
_a = new de.amberhome.quickaction.ActionItem();
switch (BA.switchObjectToInt(_i,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
_menu = BA.ObjectToString(bluftools._blufstrings.Get("OM_language"));
 break; }
case 1: {
_menu = BA.ObjectToString(bluftools._blufstrings.Get("OM_sendlog"));
 break; }
case 2: {
_menu = BA.ObjectToString(bluftools._blufstrings.Get("Ol_update"));
 break; }
case 3: {
_menu = BA.ObjectToString(bluftools._blufstrings.Get("OM_tips"));
 break; }
case 4: {
_menu = "Reload app keys";
 break; }
default: {
_menu = "";
 break; }
}
;
// No icon, and each entry is marked selected.
_a.Initialize(_i,_menu,(android.graphics.drawable.Drawable)(Common.Null));
_a.setSelected(Common.True);
mostCurrent._overflowmenu.AddActionItem(_a);
 }
};
// Opens the cache database in internal storage if it is not open yet, creating the file when
// missing, because the thumb count below queries it.
if (Common.Not(blufservice._blufcache.IsInitialized())) { 
blufservice._blufcache.Initialize(Common.File.getDirInternal(),"blufcache.db",Common.True);
 };
// Count returned as text and shown in brackets on the clean-database button, so 250 rows give the
// localized label followed by (250).
_tb = blufservice._blufcache.ExecQuerySingleResult("SELECT count(memberid) FROM thumbs");
_boxpanel = mostCurrent._settingsscroller.getPanel();
_boxpanel.setColor(Common.Colors.Transparent);
// Labels and panels get an empty event name; only the controls initialized after them carry event
// prefixes.
mostCurrent._l_pin.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_autoconnect.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_fastthumbs.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_slowthumbs.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_loadrecent.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_convmode.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_roaming.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_image5.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_image10.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_image20.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_hdpics.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_start.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_home.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_notifications.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_images.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_roaming.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_location.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_auth.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_tools.Initialize(mostCurrent.activityBA,"");
mostCurrent._hl_messages.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_home.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_homeonline.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_homeinbox.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_hometoday.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_homecountry.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_locg.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_locf.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_notifications.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_sound.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_vibrate.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_event.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_locservice.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_cache.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_speech.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_spnever.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_spalways.Initialize(mostCurrent.activityBA,"");
mostCurrent._l_spbackground.Initialize(mostCurrent.activityBA,"");
mostCurrent._speechpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._homepanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._locpanel.Initialize(mostCurrent.activityBA,"");
// Event prefixes map each control to its sub, lower-cased: requirePin to
// _requirepin_checkedchange, setPIN to _setpin_click, and resetDatabase to _resetdatabase_click
// and _resetdatabase_longclick.
mostCurrent._setpin.Initialize(mostCurrent.activityBA,"setPIN");
mostCurrent._requirepin.Initialize(mostCurrent.activityBA,"requirePin");
mostCurrent._autoconnect.Initialize(mostCurrent.activityBA,"autoConnect");
mostCurrent._thumbspeed.Initialize(mostCurrent.activityBA,"thumbSpeed");
mostCurrent._slowload.Initialize(mostCurrent.activityBA,"slowLoad");
mostCurrent._loadrecent.Initialize(mostCurrent.activityBA,"loadRecent");
mostCurrent._conversationmode.Initialize(mostCurrent.activityBA,"conversationMode");
mostCurrent._roamthumbs.Initialize(mostCurrent.activityBA,"roamThumbs");
mostCurrent._pimages5.Initialize(mostCurrent.activityBA,"pImages5");
mostCurrent._pimages10.Initialize(mostCurrent.activityBA,"pImages10");
mostCurrent._pimages20l.Initialize(mostCurrent.activityBA,"pImages20l");
mostCurrent._hdphotos.Initialize(mostCurrent.activityBA,"hdphotos");
mostCurrent._resetdatabase.Initialize(mostCurrent.activityBA,"resetDatabase");
mostCurrent._resetauth.Initialize(mostCurrent.activityBA,"resetAuth");
mostCurrent._locfoursquare.Initialize(mostCurrent.activityBA,"locFoursquare");
mostCurrent._locgoogle.Initialize(mostCurrent.activityBA,"locGoogle");
mostCurrent._homeinbox.Initialize(mostCurrent.activityBA,"homeInbox");
mostCurrent._homeonline.Initialize(mostCurrent.activityBA,"homeOnline");
mostCurrent._hometoday.Initialize(mostCurrent.activityBA,"homeToday");
mostCurrent._homecountry.Initialize(mostCurrent.activityBA,"homeCountry");
mostCurrent._vibrateon.Initialize(mostCurrent.activityBA,"vibrateOn");
mostCurrent._eventnotify.Initialize(mostCurrent.activityBA,"eventNotify");
mostCurrent._soundon.Initialize(mostCurrent.activityBA,"soundOn");
mostCurrent._cachecontrol.Initialize(mostCurrent.activityBA,"cacheControl");
mostCurrent._sp_always.Initialize(mostCurrent.activityBA,"sp_always");
mostCurrent._sp_never.Initialize(mostCurrent.activityBA,"sp_never");
mostCurrent._sp_background.Initialize(mostCurrent.activityBA,"sp_background");
// Texts come from the strings loaded at the top of this sub, so they follow the chosen language.
mostCurrent._l_pin.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_pin")));
mostCurrent._setpin.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_setpin")));
mostCurrent._l_autoconnect.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_autoconnect")));
mostCurrent._l_fastthumbs.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_fastthumbs")));
mostCurrent._l_slowthumbs.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_slowthumbs")));
mostCurrent._l_loadrecent.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_recent")));
mostCurrent._l_convmode.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_convmode")));
mostCurrent._l_roaming.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_roaming")));
mostCurrent._l_image5.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_image5")));
mostCurrent._l_image10.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_image10")));
mostCurrent._l_image20.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_image20")));
mostCurrent._l_hdpics.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_hdphotos")));
mostCurrent._resetdatabase.setText(BA.ObjectToCharSequence(BA.ObjectToString(bluftools._blufstrings.Get("Ol_cleandb"))+" ("+_tb+")"));
mostCurrent._resetauth.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_authorise")));
mostCurrent._hl_start.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_start")));
mostCurrent._hl_home.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_home")));
mostCurrent._hl_notifications.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_notif")));
mostCurrent._hl_messages.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_msgs")));
mostCurrent._hl_images.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_images")));
mostCurrent._hl_location.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_location")));
mostCurrent._hl_roaming.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_roaming")));
mostCurrent._hl_auth.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_account")));
mostCurrent._hl_tools.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("SH_tools")));
mostCurrent._l_locg.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_google")));
mostCurrent._l_locf.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_foursq")));
mostCurrent._l_home.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_homeClick")));
mostCurrent._l_homeinbox.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_hInbox")));
mostCurrent._l_homeonline.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_hOnline")));
mostCurrent._l_hometoday.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_hToday")));
mostCurrent._l_homecountry.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_hCountry")));
mostCurrent._l_notifications.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_msgAlert")));
mostCurrent._l_vibrate.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_msgVibrate")));
mostCurrent._l_event.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_events")));
mostCurrent._l_sound.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_msgSound")));
mostCurrent._l_locservice.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_checkIn")));
mostCurrent._l_cache.setText(BA.ObjectToCharSequence(bluftools._blufstrings.Get("O_cache")));
// rows are stacked down the scroll panel; topmargin tracks the next free y position
_topmargin = Common.DipToCurrent((int) (5));
// Full-width row: it starts 10 dip from the left and is 100%x minus 20 dip wide, leaving 10 dip on
// each side. On a 360 dip wide screen the header is 340 dip wide.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_auth.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_auth.setTextColor(mostCurrent._main._highlightcolour);
// Traced positions: hl_auth at 5, resetauth at 25, hl_start at 75, the divider at 97 and the PIN
// row at 100 dip.
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._resetauth.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (40)));
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_start.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_start.setTextSize((float) (15));
mostCurrent._hl_start.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
// Dark gray divider 1 dip tall, drawn 2 dip below the section header's bottom; the next row starts
// 5 dip below that bottom.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
// Checkbox column is 60 dip wide from x equal to 10. Its label starts at 80 dip and is 100%x minus
// 90 dip wide, ending 10 dip from the right edge.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._requirepin.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_pin.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._requirepin.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_pin.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
// Any non-empty pincode shows the box as checked; an empty one leaves it unchecked. As in the
// later rows, the box is disabled around setChecked and enabled again right after.
if ((statemanager._getsetting2(mostCurrent.activityBA,"pincode","")).equals("") == false) { 
mostCurrent._requirepin.setEnabled(Common.False);
mostCurrent._requirepin.setChecked(Common.True);
mostCurrent._requirepin.setEnabled(Common.True);
 };
// The set-PIN button sits under the PIN label and is 75%x minus 90 dip wide, which is 180 dip on a
// 360 dip screen.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._setpin.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (75),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._autoconnect.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_autoconnect.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._autoconnect.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_autoconnect.setGravity(Common.Gravity.CENTER_VERTICAL);
// Checked only when autoconnect is exactly yes; an empty value or no leaves it unchecked.
if ((statemanager._getsetting2(mostCurrent.activityBA,"autoconnect","")).equals("yes")) { 
mostCurrent._autoconnect.setEnabled(Common.False);
mostCurrent._autoconnect.setChecked(Common.True);
mostCurrent._autoconnect.setEnabled(Common.True);
 };
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_home.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_home.setTextSize((float) (15));
mostCurrent._hl_home.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
// The label starts 30 dip tall and is then resized to its measured text height. A long translation
// therefore wraps and pushes the rows below down by that height plus 5 dip.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_home.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (30)));
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._l_home.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._l_home.getObject()),BA.ObjectToCharSequence(mostCurrent._l_home.getText())));
_topmargin = (int) (_topmargin+mostCurrent._l_home.getHeight()+Common.DipToCurrent((int) (5)));
// The home choices form a 2 by 2 grid inside homepanel: inbox and online in the row at 0, today
// and country in the row at 30 dip. The right column starts at half the width, which is 180 dip on
// a 360 dip screen.
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._homeinbox.getObject()),Common.DipToCurrent((int) (10)),(int) (0),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._l_homeinbox.getObject()),Common.DipToCurrent((int) (45)),(int) (0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (57))),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._homeonline.getObject()),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._l_homeonline.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (35))),(int) (0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (45))),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._hometoday.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._l_hometoday.getObject()),Common.DipToCurrent((int) (45)),Common.DipToCurrent((int) (30)),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (57))),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._homecountry.getObject()),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._homepanel.AddView((android.view.View)(mostCurrent._l_homecountry.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (35))),Common.DipToCurrent((int) (30)),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (45))),Common.DipToCurrent((int) (30)));
// The panel is 70 dip tall for two 30 dip rows, and the cursor then moves down 80 dip.
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._homepanel.getObject()),(int) (0),_topmargin,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (70)));
mostCurrent._homeinbox.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_homeinbox.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._homeonline.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_homeonline.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._hometoday.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_hometoday.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._homecountry.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_homecountry.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (80)));
// homepage defaults to inbox. A stored value other than the four names matches no case and leaves
// the home radios unchecked.
switch (BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,"homepage","inbox"),"inbox","online","today","country")) {
case 0: {
mostCurrent._homeinbox.setChecked(Common.True);
 break; }
case 1: {
mostCurrent._homeonline.setChecked(Common.True);
 break; }
case 2: {
mostCurrent._hometoday.setChecked(Common.True);
 break; }
case 3: {
mostCurrent._homecountry.setChecked(Common.True);
 break; }
}
;
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_notifications.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_notifications.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_notifications.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
// Measured like l_home, so multi-line notification text does not overlap the checkboxes below it.
mostCurrent._l_notifications.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._l_notifications.getObject()),BA.ObjectToCharSequence(mostCurrent._l_notifications.getText())));
_topmargin = (int) (_topmargin+mostCurrent._l_notifications.getHeight()+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._soundon.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_sound.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._soundon.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_sound.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (40)));
// Sound is checked unless the stored value is exactly off, so an unset key shows as on.
if ((statemanager._getsetting2(mostCurrent.activityBA,"notifySound","")).equals("off") == false) { 
mostCurrent._soundon.setEnabled(Common.False);
mostCurrent._soundon.setChecked(Common.True);
mostCurrent._soundon.setEnabled(Common.True);
 };
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._vibrateon.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_vibrate.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._vibrateon.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_vibrate.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._vibrateon.setEnabled(Common.False);
// Vibration shows as on only for the value on; the default is empty, so an unset key shows as off.
if ((statemanager._getsetting2(mostCurrent.activityBA,"notifyVibrate","")).equals("on")==false) { 
mostCurrent._vibrateon.setChecked(Common.False);
 }else {
mostCurrent._vibrateon.setChecked(Common.True);
 };
mostCurrent._vibrateon.setEnabled(Common.True);
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._eventnotify.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_event.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._eventnotify.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_event.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._eventnotify.setEnabled(Common.False);
// Event notices default to yes, and show as off only when another value is stored.
if ((statemanager._getsetting2(mostCurrent.activityBA,"eventNotify","yes")).equals("yes")==false) { 
mostCurrent._eventnotify.setChecked(Common.False);
 }else {
mostCurrent._eventnotify.setChecked(Common.True);
 };
mostCurrent._eventnotify.setEnabled(Common.True);
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_messages.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_messages.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._loadrecent.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_loadrecent.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._loadrecent.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_loadrecent.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._conversationmode.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_convmode.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._conversationmode.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_convmode.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_images.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_images.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._pimages5.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_image5.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._pimages5.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_image5.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (45)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._pimages10.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_image10.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._pimages10.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_image10.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (45)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._pimages20l.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_image20.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._pimages20l.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_image20.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hdphotos.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_hdpics.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._hdphotos.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_hdpics.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._thumbspeed.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_fastthumbs.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._thumbspeed.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_fastthumbs.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._slowload.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_slowthumbs.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._slowload.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_slowthumbs.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
// The image rows are placed first and their stored values applied afterwards. hdphotos needs yes,
// mobilethumbs needs fast and slowthumbs needs yes for the box to show checked.
if ((statemanager._getsetting2(mostCurrent.activityBA,"hdphotos","no")).equals("yes")) { 
mostCurrent._hdphotos.setEnabled(Common.False);
mostCurrent._hdphotos.setChecked(Common.True);
mostCurrent._hdphotos.setEnabled(Common.True);
 };
if ((statemanager._getsetting2(mostCurrent.activityBA,"mobilethumbs","")).equals("fast")) { 
mostCurrent._thumbspeed.setEnabled(Common.False);
mostCurrent._thumbspeed.setChecked(Common.True);
mostCurrent._thumbspeed.setEnabled(Common.True);
 };
if ((statemanager._getsetting2(mostCurrent.activityBA,"slowthumbs","")).equals("yes")) { 
mostCurrent._slowload.setEnabled(Common.False);
mostCurrent._slowload.setChecked(Common.True);
mostCurrent._slowload.setEnabled(Common.True);
 };
// Recent loading and conversation mode default to yes, so both are checked when the keys were
// never set; these two call setChecked without the enable toggle.
if ((statemanager._getsetting2(mostCurrent.activityBA,"loadrecent","yes")).equals("yes")) { 
mostCurrent._loadrecent.setChecked(Common.True);
 };
if ((statemanager._getsetting2(mostCurrent.activityBA,"collapseMailbox","yes")).equals("yes")) { 
mostCurrent._conversationmode.setChecked(Common.True);
 };
// imagecount of 5, 10 or 20 picks the matching radio. An empty or other value, for example 15,
// falls to the default and checks the 5 option.
switch (BA.switchObjectToInt(statemanager._getsetting2(mostCurrent.activityBA,"imagecount",""),"5","10","20")) {
case 0: {
mostCurrent._pimages5.setChecked(Common.True);
 break; }
case 1: {
mostCurrent._pimages10.setChecked(Common.True);
 break; }
case 2: {
mostCurrent._pimages20l.setChecked(Common.True);
 break; }
default: {
mostCurrent._pimages5.setChecked(Common.True);
 break; }
}
;
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_roaming.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_roaming.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._roamthumbs.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_roaming.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._roamthumbs.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_roaming.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
if ((statemanager._getsetting2(mostCurrent.activityBA,"roaming","")).equals("yes")) { 
mostCurrent._roamthumbs.setEnabled(Common.False);
mostCurrent._roamthumbs.setChecked(Common.True);
mostCurrent._roamthumbs.setEnabled(Common.True);
 };
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_location.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_location.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_locservice.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (30)));
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._l_locservice.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._l_locservice.getObject()),BA.ObjectToCharSequence(mostCurrent._l_locservice.getText())));
_topmargin = (int) (_topmargin+mostCurrent._l_locservice.getHeight()+Common.DipToCurrent((int) (5)));
mostCurrent._locpanel.AddView((android.view.View)(mostCurrent._locgoogle.getObject()),Common.DipToCurrent((int) (10)),(int) (0),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._locpanel.AddView((android.view.View)(mostCurrent._l_locg.getObject()),Common.DipToCurrent((int) (45)),(int) (0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (57))),Common.DipToCurrent((int) (30)));
mostCurrent._locpanel.AddView((android.view.View)(mostCurrent._locfoursquare.getObject()),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._locpanel.AddView((android.view.View)(mostCurrent._l_locf.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (35))),(int) (0),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (45))),Common.DipToCurrent((int) (30)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._locpanel.getObject()),(int) (0),_topmargin,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (40)));
mostCurrent._locgoogle.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_locg.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._locfoursquare.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_locf.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
// Any locservice value other than foursquare, including the default google, checks the google
// radio, so exactly one of the two radios is checked.
if ((statemanager._getsetting2(mostCurrent.activityBA,"locservice","google")).equals("foursquare")) { 
mostCurrent._locfoursquare.setChecked(Common.True);
 }else {
mostCurrent._locgoogle.setChecked(Common.True);
 };
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._hl_tools.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
mostCurrent._hl_tools.setTextColor(mostCurrent._main._highlightcolour);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (20)));
_spacer = new anywheresoftware.b4a.objects.LabelWrapper();
_spacer.Initialize(mostCurrent.activityBA,"");
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(_spacer.getObject()),Common.DipToCurrent((int) (10)),(int) (_topmargin+Common.DipToCurrent((int) (2))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_spacer.setColor(Common.Colors.DarkGray);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (5)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._cachecontrol.getObject()),Common.DipToCurrent((int) (10)),_topmargin,Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (40)));
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._l_cache.getObject()),Common.DipToCurrent((int) (80)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (90))),Common.DipToCurrent((int) (40)));
mostCurrent._cachecontrol.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._l_cache.setGravity(Common.Gravity.CENTER_VERTICAL);
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
if ((statemanager._getsetting2(mostCurrent.activityBA,"disableCache","")).equals("yes")) { 
mostCurrent._cachecontrol.setEnabled(Common.False);
mostCurrent._cachecontrol.setChecked(Common.True);
mostCurrent._cachecontrol.setEnabled(Common.True);
 };
mostCurrent._settingsscroller.getPanel().AddView((android.view.View)(mostCurrent._resetdatabase.getObject()),Common.DipToCurrent((int) (10)),_topmargin,(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (40)));
_topmargin = (int) (_topmargin+Common.DipToCurrent((int) (50)));
// Panel height follows the final cursor plus 20 dip of bottom space, so the scroll range fits the
// rows however tall the measured labels came out.
mostCurrent._settingsscroller.getPanel().setHeight((int) (_topmargin+Common.DipToCurrent((int) (20))));
// The version is appcurrentversion divided by 100 with at most two decimals: 215 shows as 2.15 and
// 210 as 2.1. A beta build, where betaid is not 0, shows the next number, so 215 with beta 3 reads
// 2.16 beta 3.
if (mostCurrent._main._betaid ==0) { 
mostCurrent._versioninfo.setText(BA.ObjectToCharSequence(BA.ObjectToString(bluftools._blufstrings.Get("O_version"))+" "+Common.NumberFormat(mostCurrent._main._appcurrentversion /100.0,(int) (1),(int) (2))+" - "+BA.ObjectToString(bluftools._blufstrings.Get("O_save"))));
 }else {
mostCurrent._versioninfo.setText(BA.ObjectToCharSequence(BA.ObjectToString(bluftools._blufstrings.Get("O_version"))+" "+Common.NumberFormat((mostCurrent._main._appcurrentversion +1)/100.0,(int) (1),(int) (2))+" beta "+BA.NumberToString(mostCurrent._main._betaid )+" - "+BA.ObjectToString(bluftools._blufstrings.Get("O_save"))));
 };
return "";
}
/**
 * Back and Menu are consumed, and their work is deferred with CallSubDelayed so it runs after this
 * key event returns. Back ends in settingsBackhandler, which saves and finishes. Returning false
 * for other keys lets the activity handle them normally.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
Common.CallSubDelayed(processBA,getObject(),"settingsBackhandler");}
else 
{ if (_keycode==Common.KeyCodes.KEYCODE_MENU) { 
Common.CallSubDelayed(processBA,getObject(),"menukeyhandler");}
else {
return false;};};
return true;
}
/**
 * Settings are saved on every pause, whether or not the user is closing the screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Closes this screen on resume when main's quitnow flag is set.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._main._quitnow ) { 
mostCurrent._activity.Finish();};
return "";
}
/**
 * Handles two API results. localise stores a received string map as a language file and switches
 * to it; languages shows a picker built from the offered list. Any other action does nothing.
 */
public static String  _apihandler(String _action,anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _localisation = null;
anywheresoftware.b4a.objects.collections.List _response = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.Map _lang = null;
int _i = 0;
int _choice = 0;
switch (BA.switchObjectToInt(_action,"localise","languages")) {
case 0: {
_localisation = new anywheresoftware.b4a.objects.collections.Map();
_localisation.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((Object)("localisation"))));
// Without a language key in the map, a toast is shown and nothing is stored or written.
if (_localisation.ContainsKey((Object)("language"))) { 
statemanager._setsetting(mostCurrent.activityBA,"language",BA.ObjectToString(_localisation.Get((Object)("language"))));
// The name pattern lang-<code>.txt is what _deletesavedlanguages removes later; code de gives
// lang-de.txt.
Common.File.WriteMap(Common.File.getDirInternal(),"lang-"+BA.ObjectToString(_localisation.Get((Object)("language")))+".txt",_localisation);
Common.Log("Localisation saved");
bluftools._initlanguage(mostCurrent.activityBA,BA.ObjectToString(_localisation.Get((Object)("language"))));
// Summaries are cleared on the service on a later pass, and the user is told that a restart is
// needed.
Common.CallSubDelayed(processBA,(Object)(blufservice.getObject()),"clear_summaries");
Common.Msgbox(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_restart")),BA.ObjectToCharSequence(bluftools._blufstrings.Get("OT_restart")),mostCurrent.activityBA);
Common.Log("Localisation loaded");
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get("s_lang_error")),Common.True);
 };
 break; }
case 1: {
// list entries: device language, each offered language, then "reset"
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.Add(bluftools._blufstrings.Get("OM_device"));
_response = new anywheresoftware.b4a.objects.collections.List();
// Each offered entry is a map: name and file are read here, and code is read when the entry is
// chosen.
_response.setObject((java.util.List)(_results.Get((Object)("languages"))));
{
final int step25 = 1;
final int limit25 = (int) (_response.getSize()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_lang = new anywheresoftware.b4a.objects.collections.Map();
_lang.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get(_i)));
// A language counts as installed when its file exists in the assets or in internal storage, and
// then gets the installed suffix.
if (Common.File.Exists(Common.File.getDirAssets(),BA.ObjectToString(_lang.Get((Object)("file")))) || Common.File.Exists(Common.File.getDirInternal(),BA.ObjectToString(_lang.Get((Object)("file"))))) { 
_l.Add((Object)(BA.ObjectToString(_lang.Get((Object)("name")))+" "+BA.ObjectToString(bluftools._blufstrings.Get("Ol_installed"))));
 }else {
_l.Add(_lang.Get((Object)("name")));
 };
 }
};
_l.Add(bluftools._blufstrings.Get("OM_langreset"));
// With three offered languages the list holds five rows: 0 is the device language, 1 to 3 are the
// languages (response index choice minus 1), and 4 is reset. Any other result, such as a cancel,
// matches no branch.
_choice = Common.InputList(_l,BA.ObjectToCharSequence(bluftools._blufstrings.Get("OM_language")),(int) (-1),mostCurrent.activityBA);
if (_choice==0) { 
// Removing the key from statemanager's settings map means the device-language default at the top
// of _activity_create applies on the next creation.
statemanager._settings.Remove((Object)("language"));
 }else if((_choice==_response.getSize()+1)) { 
_deletesavedlanguages();
 }else if((_choice>0 && _choice<=_response.getSize())) { 
_lang = new anywheresoftware.b4a.objects.collections.Map();
_lang.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Get((int) (_choice-1))));
// A language that loads locally is applied and stored at once. Otherwise the code is passed to
// bluf._localise, and no language setting is stored here.
if (bluftools._initlanguage(mostCurrent.activityBA,BA.ObjectToString(_lang.Get((Object)("code"))))) { 
Common.CallSubDelayed(processBA,(Object)(blufservice.getObject()),"clear_summaries");
Common.Msgbox(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Ol_restart")),BA.ObjectToCharSequence(bluftools._blufstrings.Get("OT_restart")),mostCurrent.activityBA);
statemanager._setsetting(mostCurrent.activityBA,"language",BA.ObjectToString(_lang.Get((Object)("code"))));
 }else {
bluf._localise(mostCurrent.activityBA,BA.ObjectToString(_lang.Get((Object)("code"))));
 };
 };
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Replays the last API call and its results through _apihandler.
 */
public static String  _apiresume() throws Exception{
_apihandler(bluf._lastapicall ,bluf._lastapiresults );
return "";
}
/**
 * Stores yes or no, which matches the exact yes test activity_create uses to check this box.
 */
public static String  _autoconnect_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"autoconnect","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"autoconnect","no");
 };
return "";
}
/**
 * disableCache is stored as yes or no; only yes shows the box checked.
 */
public static String  _cachecontrol_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"disableCache","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"disableCache","no");
 };
return "";
}
/**
 * collapseMailbox is stored as yes or no and read back with a default of yes.
 */
public static String  _conversationmode_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"collapseMailbox","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"collapseMailbox","no");
 };
return "";
}
/**
 * Deletes files in internal storage whose names start with lang- and end with .txt, for example
 * lang-fr.txt, and leaves other files alone. The assets are not touched.
 */
public static String  _deletesavedlanguages() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
String _f = "";
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
_l.AddAll(Common.File.ListFiles(Common.File.getDirInternal()));
{
final int step3 = 1;
final int limit3 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_f = "";
_f = BA.ObjectToString(_l.Get(_i));
if (_f.startsWith("lang-") && _f.endsWith(".txt")) { 
Common.File.Delete(Common.File.getDirInternal(),_f);
 };
 }
};
return "";
}
/**
 * eventNotify is stored as yes or no; an unset key is read as yes.
 */
public static String  _eventnotify_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"eventNotify","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"eventNotify","no");
 };
return "";
}
/**
 * Finishing still raises activity_pause, which saves the settings.
 */
public static String  _fh_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Assigns new wrapper objects to the fields of mostCurrent on each creation. settingsscroller is
 * the one wrapper also initialized here, with a 700 dip inner panel that activity_create later
 * resizes to fit the rows.
 */
public static String  _globals() throws Exception{
mostCurrent._pimages20l = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pimages10 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pimages5 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._requirepin = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._resetauth = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._resetdatabase = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._roamthumbs = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._hdphotos = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._loadrecent = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._conversationmode = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._setpin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._thumbspeed = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._versionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._copyrightinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrateon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._soundon = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._eventnotify = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._settingsscroller = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._versioninfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._settingsscroller.Initialize(mostCurrent.activityBA,Common.DipToCurrent((int) (700)));
mostCurrent._autoconnect = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._slowload = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._l_pin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_autoconnect = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_fastthumbs = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_slowthumbs = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_loadrecent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_convmode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_roaming = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_image5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_image10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_image20 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_hdpics = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_locservice = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_locg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_locf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._locgoogle = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._locfoursquare = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._l_spnever = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_spalways = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_spbackground = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sp_never = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._sp_always = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._sp_background = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._l_home = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_homeinbox = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_homeonline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_hometoday = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_homecountry = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_notifications = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_vibrate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_sound = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_cache = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_event = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._l_speech = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._homeonline = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._homeinbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._hometoday = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._homecountry = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cachecontrol = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._locpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._homepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._speechpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hl_start = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_home = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_notifications = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_images = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_roaming = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_location = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_auth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_tools = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hl_messages = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sactionbar = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._infoicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._overflowicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Action ids used by the action bar: home 0, info 30 and menu 99.
_id_action_home = 0;
_id_action_info = (int) (30);
_id_action_menu = (int) (99);
mostCurrent._overflowmenu = new de.amberhome.quickaction.ICSMenu();
mostCurrent._webauth = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
/**
 * hdphotos is stored as yes or no and read back with a default of no.
 */
public static String  _hdphotos_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"hdphotos","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"hdphotos","no");
 };
return "";
}
/**
 * Each home radio writes homepage only when its event reports checked; an unchecked event writes
 * nothing.
 */
public static String  _homecountry_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"homepage","country");};
return "";
}
public static String  _homeinbox_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"homepage","inbox");};
return "";
}
public static String  _homeonline_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"homepage","online");};
return "";
}
public static String  _hometoday_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"homepage","today");};
return "";
}
/**
 * Overflow position 0; the work is done by bluf._languages.
 */
public static String  _language_click() throws Exception{
bluf._languages(mostCurrent.activityBA);
return "";
}
/**
 * loadrecent is stored as yes or no and read back with a default of yes.
 */
public static String  _loadrecent_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"loadrecent","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"loadrecent","no");
 };
return "";
}
/**
 * Writes locservice only when checked; the two location radios each store their own value.
 */
public static String  _locfoursquare_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"locservice","foursquare");
 };
return "";
}
public static String  _locgoogle_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"locservice","google");};
return "";
}
/**
 * Receives logcat chunks from the capture started in _sendlog_click: the first _limit bytes are
 * decoded as UTF-8 and appended to _emaillog. When a chunk contains the marker, the capture stops
 * and an email intent is started. Its subject carries the version, beta id and member id, and its
 * body is the whole collected log.
 */
public static String  _logger_logcatdata(byte[] _data,int _limit) throws Exception{
String _buffer = "";
anywheresoftware.b4a.phone.Phone.Email _m = null;
String _version = "";
String _versionbeta = "";
_buffer = "";
_buffer = Common.BytesToString(_data,(int) (0),_limit,"UTF-8");
_emaillog = _emaillog+_buffer;
// once the marker written by sendlog_Click shows up, stop capturing and mail the collected log
if (_buffer.contains(_logtag)) { 
_syslog.LogCatStop();
_m = new anywheresoftware.b4a.phone.Phone.Email();
_m.To = Common.ArrayToList(new String[]{"logs@messenger.example"});
_version = Common.NumberFormat(mostCurrent._main._appcurrentversion ,(int) (1),(int) (2));
_versionbeta = BA.NumberToString(mostCurrent._main._betaid );
_m.Subject = "Log from Messenger for Android "+_version+" b"+_versionbeta+", memberid "+mostCurrent._main._blufuser ;
_m.Body = _emaillog;
Common.StartActivity(processBA,(Object)(_m.GetIntent()));
 };
return "";
}
/**
 * Overflow selections, in the order the items were added. The update entry turns off automatic
 * checking, calls bluf._version, saves and closes. The tips entry sets four tip flags back to yes,
 * and the last entry reloads the key file.
 */
public static String  _menu_click(int _popupresultid,int _itemid) throws Exception{
switch (BA.switchObjectToInt(_popupresultid,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_language_click();
 break; }
case 1: {
_sendlog_click();
 break; }
case 2: {
mostCurrent._main._autocheck = Common.False;
bluf._version(mostCurrent.activityBA);
statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 break; }
case 3: {
statemanager._setsetting(mostCurrent.activityBA,"showTips","yes");
statemanager._setsetting(mostCurrent.activityBA,"showCalTips","yes");
statemanager._setsetting(mostCurrent.activityBA,"showProfileTips","yes");
statemanager._setsetting(mostCurrent.activityBA,"showEditorTips","yes");
 break; }
case 4: {
bluftools._readkeyfile(mostCurrent.activityBA);
Common.Msgbox(BA.ObjectToCharSequence("App keys have been reloaded. Please long click on the Auth button"),BA.ObjectToCharSequence("Keys reloaded"),mostCurrent.activityBA);
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Opens the overflow menu anchored at the action with the highest index, found through its id at
 * getActionCount minus 1.
 */
public static String  _menukeyhandler() throws Exception{
mostCurrent._overflowmenu.Show((android.view.View)(mostCurrent._sactionbar.GetActionView(mostCurrent._sactionbar.GetActionID((int) (mostCurrent._sactionbar.getActionCount()-1)))));
return "";
}
public static String  _pimages10_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"imagecount","10");
return "";
}
public static String  _pimages20l_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"imagecount","20");
return "";
}
public static String  _pimages5_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"imagecount","5");
return "";
}
/**
 * Resets the capture state: a new LogCat reader, a one-element filter array holding an empty
 * string, and empty log and marker text.
 */
public static String  _process_globals() throws Exception{
_syslog = new anywheresoftware.b4a.phone.Phone.LogCat();
_logargs = new String[(int) (1)];
java.util.Arrays.fill(_logargs,"");
_emaillog = "";
_logtag = "";
return "";
}
/**
 * Turning the PIN on reuses savedpin as pincode. With no saved PIN the entry dialog opens, and
 * because the box is already checked, a confirmed PIN is written to both keys. Turning it off
 * empties pincode but keeps savedpin, so turning it on again needs no new entry.
 */
public static String  _requirepin_checkedchange(boolean _checked) throws Exception{
String _pin = "";
if (_checked==Common.True) { 
_pin = statemanager._getsetting2(mostCurrent.activityBA,"savedpin","");
if ((_pin).equals("")) { 
_setpin_click();}
else {
statemanager._setsetting(mostCurrent.activityBA,"pincode",_pin);};
 }else {
statemanager._setsetting(mostCurrent.activityBA,"pincode","");
 };
return "";
}
/**
 * Restarts authorisation: it explains the step, stores authStep 1 and saves before opening the
 * page. It then places a web view over the content area below the 42 dip action bar and loads the
 * auth URL with the key and the device id as query parameters.
 */
public static String  _resetauth_click() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Common.Log("Resetting authorisation");
Common.Msgbox(BA.ObjectToCharSequence(bluftools._blufstrings.Get("p_auth1")),BA.ObjectToCharSequence(bluftools._blufstrings.Get("T_auth1")),mostCurrent.activityBA);
statemanager._setsetting(mostCurrent.activityBA,"authStep","1");
statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._webauth.Initialize(mostCurrent.activityBA,"");
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._webauth.getObject());
// WebView.clearCache with false clears the in-memory cache but keeps disk files; the call goes
// through Reflection.
_r.RunMethod2("clearCache","False","java.lang.boolean");
mostCurrent._webauth.setColor(Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webauth.getObject()),(int) (0),Common.DipToCurrent((int) (42)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (42))));
mostCurrent._webauth.LoadUrl(bluf._authurl +"?auth="+bluf._authkey +"&token="+bluftools._getdeviceid(mostCurrent.activityBA));
return "";
}
/**
 * Shows the current authentication key in a dialog; the reload-keys message in _menu_click asks
 * for this long click.
 */
public static String  _resetauth_longclick() throws Exception{
Common.Msgbox(BA.ObjectToCharSequence(bluf._authkey ),BA.ObjectToCharSequence("Authentication key"),mostCurrent.activityBA);
return "";
}
/**
 * Counts thumbs rows first. Below 100, for example 42, it only shows an explanation. At 100 or
 * more, for example 250, it asks, and on yes shows a toast and schedules clean_database on the
 * service.
 */
public static String  _resetdatabase_click() throws Exception{
String _tb = "";
int _userresponse = 0;
_tb = blufservice._blufcache.ExecQuerySingleResult("SELECT count(memberid) FROM thumbs");
if ((double)(Double.parseDouble(_tb))<100) { 
Common.Msgbox(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Op_reset")),BA.ObjectToCharSequence(BA.ObjectToString(bluftools._blufstrings.Get("OT_reset1"))+" "+_tb+" "+BA.ObjectToString(bluftools._blufstrings.Get("OT_reset2"))),mostCurrent.activityBA);
 }else {
_userresponse = Common.Msgbox2(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Op_shrink")),BA.ObjectToCharSequence(BA.ObjectToString(bluftools._blufstrings.Get("OT_reset1"))+" "+_tb+" "+BA.ObjectToString(bluftools._blufstrings.Get("OT_reset2"))),BA.ObjectToString(bluftools._blufstrings.Get("B_yes")),BA.ObjectToString(bluftools._blufstrings.Get("B_no")),"",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
// The count is checked again after the dialog; 100 rows or more reach this branch and the clean.
if (_userresponse==Common.DialogResponse.POSITIVE && (double)(Double.parseDouble(_tb))>=100) { 
Common.Log("Calling clean_database from Settings");
Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get("s_db_shrinking")),Common.True);
Common.CallSubDelayed(processBA,(Object)(blufservice.getObject()),"clean_database");
 };
 };
return "";
}
/**
 * Full reset after confirmation: settings are saved, then setupDatabase is scheduled on the
 * service with True and main's dbversion. The screen closes without waiting for that call.
 */
public static String  _resetdatabase_longclick() throws Exception{
int _userresponse = 0;
_userresponse = Common.Msgbox2(BA.ObjectToCharSequence(bluftools._blufstrings.Get("Op_fullreset")),BA.ObjectToCharSequence(bluftools._blufstrings.Get("OT_fullreset")),BA.ObjectToString(bluftools._blufstrings.Get("B_yes")),BA.ObjectToString(bluftools._blufstrings.Get("B_no")),"",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_userresponse==Common.DialogResponse.POSITIVE) { 
statemanager._savesettings(mostCurrent.activityBA);
Common.Log("Calling setupDatabase from Settings");
Common.ToastMessageShow(BA.ObjectToCharSequence(bluftools._blufstrings.Get("s_db_reset")),Common.False);
Common.CallSubDelayed3(processBA,(Object)(blufservice.getObject()),"setupDatabase",(Object)(Common.True),(Object)(mostCurrent._main._dbversion ));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * roaming is stored as yes or no; only yes shows the box checked.
 */
public static String  _roamthumbs_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"roaming","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"roaming","no");
 };
return "";
}
/**
 * Starts logcat with the filter argument B4A:V and routes its data to logger_LogcatData. It then
 * empties the collected text and writes a marker line stamped with the current time in
 * milliseconds.
 */
public static String  _sendlog_click() throws Exception{
_logargs[(int) (0)] = "B4A:V";
_syslog.LogCatStart(processBA,_logargs,"logger");
_emaillog = "";
// marker line; logger_LogcatData sends the mail when it sees it come back
_logtag = "Capturing at "+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
Common.Log(_logtag);
return "";
}
/**
 * Numeric, visible PIN entry. Only OK with a non-empty input stores it as savedpin, and also as
 * pincode when the require box is checked. Cancelling or an empty input stores nothing.
 */
public static String  _setpin_click() throws Exception{
int _response = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
_response = 0;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_id.setPasswordMode(Common.False);
_response = _id.Show(BA.ObjectToString(bluftools._blufstrings.Get("Op_pin")),BA.ObjectToString(bluftools._blufstrings.Get("OT_pin")),BA.ObjectToString(bluftools._blufstrings.Get("B_ok")),BA.ObjectToString(bluftools._blufstrings.Get("B_back")),"",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"b50x50.jpg").getObject()));
if (_response==Common.DialogResponse.POSITIVE && (_id.getInput()).equals("") == false) { 
statemanager._setsetting(mostCurrent.activityBA,"savedpin",_id.getInput());
if (mostCurrent._requirepin.getChecked()==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"pincode",_id.getInput());};
 };
return "";
}
/**
 * Deferred from the Back key: saves the settings, then closes.
 */
public static String  _settingsbackhandler() throws Exception{
statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
}
/**
 * slowthumbs is stored as yes or no; only yes shows the box checked.
 */
public static String  _slowload_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"slowthumbs","yes");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"slowthumbs","no");
 };
return "";
}
/**
 * Stores on or off; activity_create shows the box unchecked only for off.
 */
public static String  _soundon_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"notifySound","on");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"notifySound","off");
 };
return "";
}
public static String  _sp_always_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"readmessages","always");
return "";
}
public static String  _sp_background_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"readmessages","background");
return "";
}
public static String  _sp_never_checkedchange(boolean _checked) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"readmessages","never");
return "";
}
/**
 * mobilethumbs is stored as fast or slow; only fast shows the box checked.
 */
public static String  _thumbspeed_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"mobilethumbs","fast");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"mobilethumbs","slow");
 };
return "";
}
/**
 * Shows the device id and the kittenmark value in a long toast. If building that text throws, the
 * exception is recorded and a log capture is started instead.
 */
public static String  _versioninfo_click() throws Exception{
try { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Device ID: "+bluftools._getdeviceid(mostCurrent.activityBA)+" timer: "+BA.NumberToString(bluftools._kittenmark(mostCurrent.activityBA))),Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_sendlog_click();
 };
return "";
}
/**
 * Stores on or off; activity_create shows the box checked only for on.
 */
public static String  _vibrateon_checkedchange(boolean _checked) throws Exception{
if (_checked==Common.True) { 
statemanager._setsetting(mostCurrent.activityBA,"notifyVibrate","on");
 }else {
statemanager._setsetting(mostCurrent.activityBA,"notifyVibrate","off");
 };
return "";
}

/**
 * Looks up the class named main in the app's package and invokes its static
 * initializeProcessGlobals. Any failure, such as a missing method, is rethrown as an unchecked
 * exception, so creation stops.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}}

/*
 * Shows one member profile as two sliding panels: profile details with a photo grid, and a list of
 * travel plans and local groups. onCreate builds the layout and polls until it has a size, then
 * afterFirstLayout raises the globals, activity_create and activity_resume events that processBA
 * dispatches to the static underscore subs. Server replies come back through _apihandler (by API
 * name) and _apipichandler (one bitmap per photo handle). Each photo that arrives asks for the
 * next one until _photostoget is reached. Static fields and mostCurrent carry the shared state,
 * and the statemanager settings profileInfo, imageList and photosToGet let a later instance
 * rebuild the screen without refetching.
 */
package com.talnetro.bmandroid4;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class profileviewer extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. onCreate and onResume set it and onPause nulls it, so a
	 * sub that runs while the activity is paused dereferences null.
	 */
	public static profileviewer mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
	 * width, so afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process. It decides whether onCreate
	 * builds processBA and is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created on the first onCreate and reused by every later
	 * instance and every static sub.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher, null until afterFirstLayout. onResume uses that null to tell that
	 * creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. When it stays null, onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so that two viewers never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
/**
 * Drives multi-step panel jumps. _animation1_animationend enables it while a target panel remains,
 * and each tick disables it again before calling _continuejumping.
 */
public static Timer _panelanimation = null;
public static int _panelsize = 0;
public static String _twitterid = "";
public static String _website = "";
public static float _startx = 0f;
public static float _starty = 0f;
public static boolean _picsloaded = false;
public static boolean _firstpress = false;
/**
 * Count of grid photos received for the current profile. _apipichandler compares it with
 * _photostoget to decide whether to request another one, and _cleanup_profile resets it to 0.
 */
public static int _photosarrived = 0;
/**
 * Number of photos the grid will hold: the image list size capped by the per-setting limit in
 * _processphotos. It is also saved as the photosToGet setting for _restorephotos.
 */
public static int _photostoget = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _profilescroller = null;
public anywheresoftware.b4a.objects.LabelWrapper _profiledates = null;
public anywheresoftware.b4a.objects.LabelWrapper _profilelocation = null;
public anywheresoftware.b4a.objects.LabelWrapper _profiletitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _profiletext = null;
/**
 * One map per photo with keys such as src, width, height, hdformat, hdx, hdy, fullsrc and caption.
 * A photo's position in this list is also its fetch handle, its view tag and the number in its
 * bluftmp temp file name.
 */
public anywheresoftware.b4a.objects.collections.List _imagelist = null;
/**
 * Travel plan maps with calendar, place, arrival and departure. A travel row's list position
 * indexes straight into this list.
 */
public anywheresoftware.b4a.objects.collections.List _travelplans = null;
/**
 * Local group maps with id and city, filled from the profile's locals JSON. Their rows follow the
 * travel rows in the same list view.
 */
public anywheresoftware.b4a.objects.collections.List _localgroups = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gotobluf = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gotoweb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gototwitter = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gotonotes = null;
public main _main = null;
public messengersettings _messengersettings = null;
public uploader _uploader = null;
public bluf _bluf = null;
public blufservice _blufservice = null;
public b4a.example.dateutils _dateutils = null;
public eventviewer _eventviewer = null;
/**
 * Duration in milliseconds passed to slidingpanels; _globals sets it to 500, and _continuejumping
 * restores it on every animation once a jump ends.
 */
public static int _slidingduration = 0;
/**
 * _activity_create sets the initial currentPanel to this value minus one before calling
 * _changepanel(True); _globals leaves it at 0.
 */
public static int _currentpanelbeforepaused = 0;
public static String _notetext = "";
public static String _profileid = "";
public static String _profilename = "";
public static boolean _fullscreen = false;
/**
 * Edge length in pixels of one square grid tile, computed from the activity width in
 * _processphotos and _restorephotos.
 */
public static int _photosize = 0;
/**
 * Tiles per grid row. Tile columns are handle mod _pacross and rows are handle divided by
 * _pacross, rounded down.
 */
public static int _pacross = 0;
public static int _pdown = 0;
/**
 * Y offset inside the scroller panel where the photo grid starts, taken as the panel height just
 * before the grid is added.
 */
public static int _gridtop = 0;
/**
 * Index into _imagelist of the photo in the full-screen viewer. _loadprofileimage wraps it, and
 * the fling handler steps it by one.
 */
public static int _currentimage = 0;
public static int _lastshare = 0;
public pushservice _pushservice = null;
public bluftools _bluftools = null;
public profileeditor _profileeditor = null;
public statemanager _statemanager = null;
public slidingpanels _slidingpanels = null;
public slidingpanels._slidingdata _profilepanels = null;
/**
 * Action bar ids. _globals sets them (home 0 through menu 99), and _actionbar_itemclicked and
 * _changepanel match on them, so they must stay distinct.
 */
public static int _id_action_home = 0;
public static int _id_action_view = 0;
public static int _id_action_find = 0;
public static int _id_action_msg = 0;
public static int _id_action_save = 0;
public static int _id_action_profile = 0;
public static int _id_action_del = 0;
public static int _id_action_share = 0;
public static int _id_action_refresh = 0;
public static int _id_action_travel = 0;
public static int _id_action_folders = 0;
public static int _id_action_menu = 0;
/**
 * Overflow menu item ids that _profiledisplay attaches to popup items and _menu_click matches;
 * admin uses 100.
 */
public static int _p_action_bluf = 0;
public static int _p_action_web = 0;
public static int _p_action_notes = 0;
public static int _p_action_twitter = 0;
public static int _p_action_edit = 0;
public static int _p_action_tags = 0;
public static int _p_action_admin = 0;
/**
 * Gates taps on linked profiles. It becomes true when all grid photos have arrived or been
 * restored, when there are no photos, or when roaming skips the fetch. _cleanup_profile clears it.
 */
public static boolean _linksready = false;
/**
 * Row thumbnail size and text sizes for the travel list, picked in _activity_create from the
 * screen's short side (large above 400dip, small otherwise).
 */
public static int _thumbsize = 0;
public static int _line1size = 0;
public static int _line2size = 0;
public static int _line1height = 0;
public static int _line2height = 0;
/**
 * Starts true from _globals. The back handler sets it false before hiding the tips so that
 * _tips_onhide does not store showProfileTips=no.
 */
public static boolean _tipsdone = false;
public anywheresoftware.b4a.objects.LabelWrapper _travelstatus = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _newtl = null;
public anywheresoftware.b4a.objects.PanelWrapper _ptr = null;
public anywheresoftware.b4a.objects.LabelWrapper _checkinstatus = null;
public uk.co.martinpearman.b4a.webkit.FlingableWebView _photoview = null;
public de.amberhome.quickaction.QuickAction3D _msgpopup = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _msgbutton = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _pactionbar = null;
public de.amberhome.quickaction.ICSMenu _folderpopup = null;
public de.amberhome.quickaction.ICSMenu _overflowpopup = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _travelicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _profileicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _foldericon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _messageicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _overflowicon = null;
public dotips _tips = null;
 @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA, loads its sub table and records the
        // display density. Later creations reuse all of these.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.profileviewer");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (profileviewer).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, which is why this comes
		// first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the old instance's activity dispatcher reference until afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The layout wait is handed to the starter helper. It is posted here with a 5 ms delay
        // only when the helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured. It then fixes the layout params to
	 * the measured size and runs afterFirstLayout on the current instance. It gives up silently if
	 * the activity was paused (mostCurrent null) or has already been laid out.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the first measured size into the layout params, so the views that
			// activity_create adds are sized against these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout, and in that
        // case this one must not raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.profileviewer");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created for this instance are numbered from
        // zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode lets a debugging shell receive the create event with the dispatchers, and the
        // activity wrapper is rebound for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.profileviewer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main's initializeProcessGlobals, then the globals event resets
        // every per-activity field. Both must run before activity_create because _activity_create
        // uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (profileviewer) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so activity_create still gets firstTime=true on the
		// first run.
		isFirst = false;
		// activity_create may finish this activity or start another, which moves mostCurrent. In
		// that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profileviewer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API level 11 and above the options menu is invalidated by reflection so that it is
        // rebuilt with any items added during create.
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // onOptionsItemSelected routes android.R.id.home to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // The show-as-action call is made by reflection and only on API 11 and above, because
            // that method does not exist on older platforms.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the dispatcher's locale so that they match the sub
			// names in the lookup table.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item is handled here. Other items use the per-item click listeners set in
    // onCreateOptionsMenu.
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
       // Focus changes are forwarded only when a matching sub exists, which avoids raising an
       // event no one handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns an options menu click into an eventName_click event with the item title as sender; it
	 * returns true so the platform does no more with it.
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
     * Class handle the static subs pass to CallSubDelayed and the tips helper so that delayed
     * calls reach this activity.
     */
    public static Class<?> getObject() {
		return profileviewer.class;
	}
    /**
     * Caches whether the key subs exist. They are looked up on the first key event only, which
     * avoids a lookup on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before the activity_keypress sub is asked.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is answered later on the handler and reported as
			// consumed right away, so the platform does not finish the activity before the sub has
			// decided.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. Only a true result stops the key from
				// reaching the platform's default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)	
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means handled. A false result for back
		 * finishes the activity by hand, and a false result for any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent means that code reading the starting intent later sees this
		// intent, not the one that first opened the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation is still waiting for layout, and then there is nothing
        // to pause.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells a user close apart from a system pause. It is passed to activity_pause
        // as userClosed, where it decides whether the saved profile is wiped.
        BA.LogInfo("** Activity (profileviewer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending ResumeMessages and static subs from acting on this
        // paused instance.
        mostCurrent = null;
        // An instance that is paused but still alive is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume is raised from afterFirstLayout. Later resumes are posted so that they
        // run after the platform's own resume work.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance it was built with, but only if that instance is
     * still mostCurrent when the message runs.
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
	        BA.LogInfo("** Activity (profileviewer) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, which passes them to any wrapper waiting on this request
		// code; the hook only gets the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which rebuilds every per-activity field and resets the static ones
     * to their starting values.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Each permission becomes a separate activity_permissionresult event with its name and
		// whether it was granted. The arrays are read pairwise by index.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
/**
 * Runs main's process globals by reflection on the package name. Any failure there is rethrown
 * unchecked, which ends creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * switchObjectToInt returns the position of the first matching id, or -1, which falls to default.
 * So the case numbers follow the argument order travel, profile, msg, menu, folders and not the id
 * values.
 */
public static String  _actionbar_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,_id_action_travel,_id_action_profile,_id_action_msg,_id_action_menu,_id_action_folders)) {
case 0: {
// The travel action slides forward to the travel panel and the profile action slides back;
// _changepanel then swaps which of the two actions is shown.
_changepanel(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_changepanel(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
// The message action shows a progress dialog, asks bluf for the last message with this member and
// finishes the viewer.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._bluf._lastmsg(mostCurrent.activityBA,_profileid);
mostCurrent._activity.Finish();
 break; }
case 3: {
// Both popups are anchored to the view of the action that was tapped, so they open under that
// icon.
mostCurrent._overflowpopup.Show((android.view.View)(mostCurrent._pactionbar.GetActionView(_itemid)));
 break; }
case 4: {
mostCurrent._folderpopup.Show((android.view.View)(mostCurrent._pactionbar.GetActionView(_itemid)));
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Builds the whole screen for a new instance: language, size class, action bar, two sliding
 * panels, travel list and tips. It runs after _globals, so every wrapper it initializes already
 * exists.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable1 = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _statelist = null;
anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
int _pno = 0;
anywheresoftware.b4a.objects.LabelWrapper _fh = null;
anywheresoftware.b4a.objects.LabelWrapper _ptrlabel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _trect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _frect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _mrect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _orect = null;
// Falls back to English when the saved or device language cannot be loaded, so the string lookups
// below always have a table.
if (!mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"language",mostCurrent._bluftools._getdevicelanguage(mostCurrent.activityBA)))) { 
mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,"en");
 };
anywheresoftware.b4a.keywords.Common.Log("Starting ProfileViewer");
// The size class is judged on the short side: height in landscape, width in portrait. For example,
// a phone 360dip wide in portrait is not above 400dip, so it gets 50dip thumbnails and 15/12 text;
// a tablet 800dip wide in portrait gets 100dip and 24/16.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
if (mostCurrent._activity.getHeight()>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))) { 
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_line1size = (int) (24);
_line2size = (int) (16);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_line1size = (int) (15);
_line2size = (int) (12);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 };
 }else {
if (mostCurrent._activity.getWidth()>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400))) { 
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_line1size = (int) (24);
_line2size = (int) (16);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_line1size = (int) (15);
_line2size = (int) (12);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 };
 };
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blufhome.png").getObject()));
mostCurrent._travelicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_map.png").getObject()));
mostCurrent._foldericon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_collection.png").getObject()));
mostCurrent._messageicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_mail.png").getObject()));
mostCurrent._overflowicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_overflow.png").getObject()));
mostCurrent._profileicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_person.png").getObject()));
// Actions are added in the order home, travel, profile, folders, message, menu. The tip rectangles
// below count action widths from the right edge, and _menukeyhandler takes the last action, so
// this order matters.
mostCurrent._pactionbar.Initialize(mostCurrent.activityBA,"actionBar");
mostCurrent._pactionbar.AddHomeAction(_id_action_home,(android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
mostCurrent._pactionbar.AddAction2(_id_action_travel,(android.graphics.drawable.Drawable)(mostCurrent._travelicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_travel"))));
mostCurrent._pactionbar.AddAction2(_id_action_profile,(android.graphics.drawable.Drawable)(mostCurrent._profileicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_profile"))));
mostCurrent._pactionbar.AddAction2(_id_action_folders,(android.graphics.drawable.Drawable)(mostCurrent._foldericon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_msgs"))));
mostCurrent._pactionbar.AddAction2(_id_action_msg,(android.graphics.drawable.Drawable)(mostCurrent._messageicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("AB_send"))));
mostCurrent._pactionbar.AddAction(_id_action_menu,(android.graphics.drawable.Drawable)(mostCurrent._overflowicon.getObject()));
mostCurrent._pactionbar.setShowTitle(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pactionbar.setUseLogo(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pactionbar.setShowHome(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pactionbar.setHomeLogo((android.graphics.drawable.Drawable)(mostCurrent._homeicon.getObject()));
// The activity opens on the profile panel, so its own action is hidden; _changepanel keeps only
// the action for the other panel visible.
mostCurrent._pactionbar.SetActionVisibility(_id_action_profile,anywheresoftware.b4a.keywords.Common.False);
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black});
_colordrawable1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordrawable1.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (0));
_statelist = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_statelist.Initialize();
// The pressed state gets the light gray color and every other state gets the dark gray to black
// gradient.
_statelist.AddState(_statelist.State_Pressed,(android.graphics.drawable.Drawable)(_colordrawable1.getObject()));
_statelist.AddState(_statelist.State_Enabled,(android.graphics.drawable.Drawable)(_gd.getObject()));
_statelist.AddCatchAllState((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._pactionbar.setBackground((android.graphics.drawable.Drawable)(_statelist.getObject()));
mostCurrent._imagelist.Initialize();
mostCurrent._travelplans.Initialize();
mostCurrent._localgroups.Initialize();
// Both row layouts are built by travel_LayoutCreator with three views in a fixed order. They
// differ only in the filler sub that reads travelplans or localgroups.
mostCurrent._newtl.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ntl");
mostCurrent._newtl.setDividerHeight((int) (0));
mostCurrent._newtl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Rows are 2dip taller than the thumbnail so that neighbouring thumbnails do not touch.
mostCurrent._newtl.AddLayout("TP_LIST","travel_LayoutCreator","travel_LayoutFiller",(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._newtl.AddLayout("LOCAL_LIST","travel_LayoutCreator","local_LayoutFiller",
(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.True);
// Width of the screen minus 42dip.
_panelsize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
_panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (2)];
{
int d0 = _panels.length;
for (int i0 = 0;i0 < d0;i0++) {
_panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_pno = 0;
{
final int step25 = 1;
final int limit25 = (int) (_panels.length-1);
// Both panels raise events under the prefix panels, so they share one set of handlers.
for (_pno = (int) (0) ; (step25 > 0 && _pno <= limit25) || (step25 < 0 && _pno >= limit25); _pno = ((int)(0 + _pno + step25)) ) {
_panels[_pno].Initialize(mostCurrent.activityBA,"panels");
 }
};
_panels[(int) (0)].LoadLayout("bm4aprofile",mostCurrent.activityBA);
// Both panels sit at the same place, 42dip below the top and filling the rest of the screen; the
// sliding helper decides which one shows.
mostCurrent._activity.AddView((android.view.View)(_panels[(int) (0)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))));
_panels[(int) (1)].LoadLayout("bm4atravel",mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(_panels[(int) (1)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))));
anywheresoftware.b4a.keywords.Common.Log("Panels added");
// The action bar is added after the panels so it sits above them in z-order.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pactionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
_fh = new anywheresoftware.b4a.objects.LabelWrapper();
_fh.Initialize(mostCurrent.activityBA,"fh");
// The fh label is an invisible 120dip by 42dip hit area over the home end of the bar; its click
// finishes the activity.
mostCurrent._activity.AddView((android.view.View)(_fh.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._ptr.Initialize(mostCurrent.activityBA,"");
_ptrlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_ptrlabel.Initialize(mostCurrent.activityBA,"");
_ptrlabel.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("l_reload"))));
_ptrlabel.setTextSize((float) (_line2size));
_ptrlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._ptr.AddView((android.view.View)(_ptrlabel.getObject()),(int) (0),(int) (0),(int) (_panels[(int) (0)].getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_thumbsize);
// The travel list sits 140dip down inside panel 1, leaving room for the travel and check-in labels
// from the loaded layout. It is sized from panel 0 because both panels have the same size.
_panels[(int) (1)].AddView((android.view.View)(mostCurrent._newtl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140)),(int) (_panels[(int) (0)].getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_panels[(int) (0)].getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))));
mostCurrent._profilepanels.Initialize();
mostCurrent._profilepanels.Panels = _panels;
// The sliding helper takes the two panels, and after it is set up the target is cleared (-1) and
// the current panel is set one below the saved value, then _changepanel(True) moves and fixes the
// action visibility.
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._profilepanels,_slidingduration);
mostCurrent._profilepanels.targetPanel = (int) (-1);
mostCurrent._profilepanels.currentPanel = (int) (_currentpanelbeforepaused-1);
anywheresoftware.b4a.keywords.Common.Log("Sliding panels initialised");
_changepanel(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log("Panel changed");
// The folder popup is built once here; _folders_click handles its choices.
_buildfolderpopup();
mostCurrent._tips._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"tips");
mostCurrent._tips._sethighlightcolor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._tips._sethighlightwidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._tips._setnexttext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPnext"))));
mostCurrent._tips._setskiptext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPskip"))));
mostCurrent._tips._addgeneraltip(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofile1"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofile2"))));
mostCurrent._tips._addtipforview((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_fh.getObject())),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_home"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPgoHome"))));
// Each tip area is one action slot counted from the right edge. With a 1080 px bar and 120 px
// actions, travel spans 600 to 720, folders 720 to 840, send 840 to 960 and menu 960 to 1080, all
// 42dip tall.
_trect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_trect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()*4),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()*3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_trect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_travel"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofileTravel"))));
_frect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_frect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()*3),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_frect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_folders"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofileHist"))));
_mrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mrect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()*2),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_mrect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_send"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofileSend"))));
_orect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_orect.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._pactionbar.getActionWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)));
mostCurrent._tips._addtipforarea(_orect,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_menu"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPprofileMenu"))));
// Tips show on every create until the user finishes them once; _tips_onhide then stores no.
if (!(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"showProfileTips","yes").equals("no"))) { 
mostCurrent._tips._show();
 };
return "";
}
/**
 * Back and menu are deferred with CallSubDelayed and reported as handled. Any other key returns
 * false, so runDirectly in the activity class lets the platform handle it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"profileBackhandler");
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,getObject(),"menukeyhandler");
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * A user close wipes the saved profile and photo list so that the next viewer starts empty.
 * Settings are saved in both cases.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"profileInfo","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"imageList","");
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Called on every resume. It reapplies the language and push flag, then loads a profile from a
 * link in the starting intent or restores the saved one.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _profileprefix = "";
String _s = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.keywords.Common.Log("Starting ActivityResume");
if (!mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"language",mostCurrent._bluftools._getdevicelanguage(mostCurrent.activityBA)))) { 
mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,"en");
 };
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"GCM","").equals("yes"))) { 
mostCurrent._bluf._gcmregistered = anywheresoftware.b4a.keywords.Common.True;
 }else {
mostCurrent._bluf._gcmregistered = anywheresoftware.b4a.keywords.Common.False;
 };
// Another part of the app can ask every screen to quit through main's quitnow flag.
if (mostCurrent._main._quitnow) { 
mostCurrent._activity.Finish();
 }else {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(processBA);
_r.Target = _r.RunMethod("getWindow");
// Sets FLAG_SECURE in the window flags with FLAG_SECURE as the mask, so only that bit changes. The
// numeric value is passed as a string because the reflection helper takes typed string arguments.
_r.RunMethod3("setFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_SECURE),"java.lang.int",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_SECURE),"java.lang.int");
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
// Opened from a profile link: the member id follows the prefix
_profileprefix = "http://profiles.example/p/";
// The member id is whatever follows the prefix; for a link ending in /p/12345 the request is for
// 12345. The previous profile's temp files and saved state are cleared first.
if (_i.GetData()!= null && _i.GetData().startsWith(_profileprefix)) { 
_cleanup_profile();
mostCurrent._bluf._profile(mostCurrent.activityBA,_i.GetData().substring(_profileprefix.length()),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 }else {
// Without a link, the JSON saved by _profiledisplay under profileInfo is used to rebuild the
// screen.
_s = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"profileInfo","");
anywheresoftware.b4a.keywords.Common.Log(_s);
// Only a screen without a profile is rebuilt. A viewer that CallSubDelayed brings back still shows
// its profile, and rebuilding it stacked the views and fetched the photos again.
if ((_s).equals("") == false && mostCurrent._profileid.equals("")) { 
// The saved JSON holds the whole profile map, so _profiledisplay redraws it and restores photos
// from imageList rather than fetching them again.
anywheresoftware.b4a.keywords.Common.Log("Restoring saved profile");
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_m = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize(_s);
_profiledisplay(_p.NextObject().getObject());
 };
 };
 };
return "";
}
/**
 * Horizontal swipes change panels. A move of more than 20% of the screen height is treated as a
 * scroll and ignored, and the horizontal distance must pass 30% of the width.
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP)) {
case 0: {
_startx = _x;
_starty = _y;
 break; }
case 1: {
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_starty)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)) { 
if (true) return "";
 };
// Dragging right moves back (False) and dragging left moves forward (True). On a 1080 px wide
// screen the limit is 324 px, so a drag from x=100 to x=500 (400 px right) goes back.
if (_x-_startx>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)) { 
_changepanel(anywheresoftware.b4a.keywords.Common.False);
 }else if(_startx-_x>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA)) { 
_changepanel(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default: {
 break; }
}
;
return "";
}
public static String  _addmessagebutton() throws Exception{
// The scroller panel grows by 55dip first, and the 50dip button is then placed 2dip above the new
// bottom, 50dip in from the right edge.
mostCurrent._profilescroller.getPanel().setHeight((int) (mostCurrent._profilescroller.getPanel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))));
mostCurrent._msgbutton.Initialize(mostCurrent.activityBA,"profileMsg");
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(mostCurrent._msgbutton.getObject()),(int) (mostCurrent._profilescroller.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (mostCurrent._profilescroller.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._msgbutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"b50x50.jpg").getObject()));
return "";
}
/**
 * Lets the sliding helper finish the animation. If a jump target is still set, the timer is
 * enabled so that _continuejumping takes the next step.
 */
public static String  _animation1_animationend() throws Exception{
mostCurrent._slidingpanels._animationend(mostCurrent.activityBA,mostCurrent._profilepanels);
if (mostCurrent._profilepanels.targetPanel>=0) { 
_panelanimation.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Handles one server reply by API name. The progress dialog is hidden first. Any exception in a
 * case becomes a comms error toast plus a log line, and the screen is left as it was.
 */
public static String  _apihandler(String _apiname,anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _eventmap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgenerator = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try { 
switch (BA.switchObjectToInt(_apiname,"travel","calendar","photos","hdphotos","profile")) {
case 0: {
mostCurrent._travelplans.Clear();
// The travel plans list is replaced by the server's list. It is rebuilt into rows when it has
// items and cleared and hidden when it is empty.
mostCurrent._travelplans.setObject((java.util.List)(_results.Get((Object)("travelplans"))));
if (mostCurrent._travelplans.getSize()>0) { 
_buildtravelplans();
mostCurrent._newtl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._newtl.ClearContent(mostCurrent.activityBA);
mostCurrent._newtl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Local groups from the profile are added after the travel rows, and their presence shows the list
// even when there are no travel plans.
if (mostCurrent._localgroups.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.Log("Calling buildLocalGroups");
_buildlocals();
mostCurrent._newtl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 1: {
_eventmap = new anywheresoftware.b4a.objects.collections.Map();
// A calendar reply is handed to the event viewer with CallSubDelayed2, which brings that activity
// up, and this viewer finishes.
_eventmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((Object)("event"))));
anywheresoftware.b4a.keywords.Common.Log("Calling EventViewer from ProfileViewer");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._eventviewer.getObject(),"showEvent",(Object)(_eventmap));
mostCurrent._activity.Finish();
 break; }
case 2: 
case 3: {
// Both photo APIs replace the image list, start the one-at-a-time fetch in _processphotos, and
// save the list as JSON so that _restorephotos can rebuild the grid later.
mostCurrent._imagelist.Clear();
mostCurrent._imagelist.setObject((java.util.List)(_results.Get((Object)("photos"))));
anywheresoftware.b4a.keywords.Common.Log("Image list has "+BA.NumberToString(mostCurrent._imagelist.getSize())+" entries");
_processphotos();
_jgenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgenerator.Initialize2(mostCurrent._imagelist);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"imageList",_jgenerator.ToString());
 break; }
case 4: {
// A fresh profile first clears the previous one's temp files, views and saved state, then draws
// the new one.
_cleanup_profile();
_profiledisplay(_results.Get((Object)("profile")));
 break; }
}
;
} 
catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bluftools._blog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Receives one downloaded bitmap. Handle -1 is a picture to share; any other handle is an index
 * into _imagelist for a grid tile. Handles outside the list are ignored.
 */
public static String  _apipichandler(long _handle,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result) throws Exception{
anywheresoftware.b4a.objects.collections.Map _pi = null;
int _pwidth = 0;
int _pheight = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _photo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cropped = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
int _left = 0;
int _top = 0;
String _tfile = "";
if (_handle==-1) { 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The share image goes to the default external folder under a fixed name, so each share overwrites
// the previous one; _sharephoto then sends that file.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"shareImageTMP.png",anywheresoftware.b4a.keywords.Common.False);
_result.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_sharephoto();
 }else {
if (mostCurrent._imagelist.getSize()>0 && _handle<mostCurrent._imagelist.getSize()) { 
_pi = new anywheresoftware.b4a.objects.collections.Map();
_pi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._imagelist.Get((int) (_handle))));
_pwidth = (int) (anywheresoftware.b4a.keywords.Common.Floor(BA.ObjectToNumber(_pi.Get((Object)("width")))));
_pheight = (int) (anywheresoftware.b4a.keywords.Common.Floor(BA.ObjectToNumber(_pi.Get((Object)("height")))));
_cropped = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cropped = _result;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_photo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_photo.Initialize(mostCurrent.activityBA,"profilePhoto");
// Tile position from the handle: column = handle mod _pacross, row = handle / _pacross rounded
// down, each step photosize+5dip. With 3 across, 100 px tiles and 5dip = 5 px, handle 4 is column
// 1, row 1: left 110, top gridtop+105.
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+(_handle%_pacross)*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_top = (int) (_gridtop+(anywheresoftware.b4a.keywords.Common.Floor(_handle/(double)_pacross)*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_photo.getObject()),_left,_top,_photosize,_photosize);
// The tile is written to an internal temp file named after its handle. _restorephotos reloads
// these files and _cleanup_profile deletes them.
_tfile = "bluftmp"+BA.NumberToString(_handle)+".png";
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tfile,anywheresoftware.b4a.keywords.Common.False);
_cropped.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
// The tile is reloaded from that file, sampled down to the tile size, to save memory.
_photo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tfile,_photosize,_photosize).getObject()));
_photo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The tag holds the handle so that click and long-click can find this photo in _imagelist.
_photo.setTag((Object)(_handle));
_photosarrived = (int) (_photosarrived+1);
// Photos are fetched one after another. With _photostoget=9, arrivals 1 to 8 each request the
// photo at index _photosarrived, and the ninth arrival ends the run and opens linked profiles.
if (_photosarrived==_photostoget) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_photosready"))),anywheresoftware.b4a.keywords.Common.False);
_picsloaded = anywheresoftware.b4a.keywords.Common.True;
_linksready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_getnextphoto(_photosarrived);
 };
 };
 };
return "";
}
/**
 * Replays bluf's last API name and results through _apihandler, for a reply that came in while
 * another screen was active.
 */
public static String  _apiresume() throws Exception{
_apihandler(mostCurrent._bluf._lastapicall,mostCurrent._bluf._lastapiresults);
return "";
}
/**
 * The sender's tag is the linked member id set in _profiledisplay. The request waits until
 * linksready, so a photo run in progress is not cut off.
 */
public static String  _attachedprofile_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _temp = null;
_temp = new anywheresoftware.b4a.objects.ImageViewWrapper();
_temp.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_linksready) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._bluf._profile(mostCurrent.activityBA,BA.ObjectToString(_temp.getTag()),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_loadingall"))),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _attachedprofilelabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _temp = null;
_temp = new anywheresoftware.b4a.objects.LabelWrapper();
_temp.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_linksready) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._bluf._profile(mostCurrent.activityBA,BA.ObjectToString(_temp.getTag()),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_loadingall"))),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Builds the two-item folder popup: item 1 moves the member to a folder, item 2 opens the message
 * history. _folders_click tells them apart by result 0 or 1.
 */
public static String  _buildfolderpopup() throws Exception{
de.amberhome.quickaction.ActionItem _tempitem = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _tempicon = null;
int _pno = 0;
String _pname = "";
String _iname = "";
mostCurrent._folderpopup.Initialize(processBA,"folders");
_pno = (int) (1);
_pname = "";
_iname = "";
{
final int step5 = 1;
final int limit5 = (int) (2);
for (_pno = (int) (1) ; (step5 > 0 && _pno <= limit5) || (step5 < 0 && _pno >= limit5); _pno = ((int)(0 + _pno + step5)) ) {
_tempitem = new de.amberhome.quickaction.ActionItem();
_tempicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
switch (BA.switchObjectToInt(_pno,(int) (1),(int) (2))) {
case 0: {
_pname = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_folder")));
_iname = "move_user.png";
 break; }
case 1: {
_pname = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_history")));
_iname = "clock_history_frame.png";
 break; }
}
;
_tempicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iname).getObject()));
_tempitem.Initialize(_pno,_pname,(android.graphics.drawable.Drawable)(_tempicon.getObject()));
_tempitem.setSelected(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._folderpopup.AddActionItem(_tempitem);
 }
};
return "";
}
/**
 * Adds one LOCAL_LIST row per group, after any travel rows, and scrolls the list to the top. An
 * uninitialized or empty list adds nothing.
 */
public static String  _buildlocals() throws Exception{
int _pno = 0;
anywheresoftware.b4a.objects.collections.Map _lgroup = null;
if (mostCurrent._localgroups.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._localgroups.getSize()==0) { 
if (true) return "";
 };
_pno = 0;
_lgroup = new anywheresoftware.b4a.objects.collections.Map();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._localgroups.getSize()-1);
for (_pno = (int) (0) ; (step3 > 0 && _pno <= limit3) || (step3 < 0 && _pno >= limit3); _pno = ((int)(0 + _pno + step3)) ) {
_lgroup.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._localgroups.Get(_pno)));
// Local groups get negative ids to tell them apart from travel plans
mostCurrent._newtl.AddItem("LOCAL_LIST",(long) (-1*BA.ObjectToNumber(_lgroup.Get((Object)("id")))));
 }
};
// Scrolls back to the first row without animation so the list starts at the top.
mostCurrent._newtl.JumpTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _buildtravelplans() throws Exception{
mostCurrent._newtl.ClearContent(mostCurrent.activityBA);
// Adding items in bulk with ids counting up from 0 makes every travel row non-negative. The row
// index doubles as the position in travelplans.
mostCurrent._newtl.BulkAddItems(mostCurrent._travelplans.getSize(),"TP_LIST",(int) (0));
mostCurrent._newtl.JumpTo((int) (0),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Slides one panel in the given direction, then shows the action that leads to the other panel:
 * travel while on panel 0 and profile otherwise.
 */
public static String  _changepanel(boolean _dir) throws Exception{
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._profilepanels,_dir);
if (mostCurrent._profilepanels.currentPanel==0) { 
mostCurrent._pactionbar.SetActionVisibility(_id_action_profile,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pactionbar.SetActionVisibility(_id_action_travel,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pactionbar.SetActionVisibility(_id_action_profile,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pactionbar.SetActionVisibility(_id_action_travel,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Resets the screen for another profile. Temp file names come from the current _imagelist size, so
 * this must run before that list is replaced or some files stay behind.
 */
public static String  _cleanup_profile() throws Exception{
int _cno = 0;
_cno = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._imagelist.getSize()-1);
for (_cno = (int) (0) ; (step3 > 0 && _cno <= limit3) || (step3 < 0 && _cno >= limit3); _cno = ((int)(0 + _cno + step3)) ) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bluftmp"+BA.NumberToString(_cno)+".png");
 }
};
// The saved profile and photo list are cleared and written at once, so a resume cannot restore the
// old profile.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"profileInfo","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"imageList","");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_photosarrived = (int) (0);
mostCurrent._localgroups.Initialize();
_linksready = anywheresoftware.b4a.keywords.Common.False;
// The link icons are shown again only if the next profile has those links
mostCurrent._gotoweb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gototwitter.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._gotonotes.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Removes the text, photo tiles, linked rows and message button from the scroller so that
// _profiledisplay starts on an empty panel.
mostCurrent._profilescroller.getPanel().RemoveAllViews();
return "";
}
/**
 * Takes one step of a multi-panel jump. When there is no target or it has been reached, the jump
 * ends; otherwise the next slide goes toward the target.
 */
public static String  _continuejumping() throws Exception{
int _sdir = 0;
boolean _cdir = false;
if (mostCurrent._profilepanels.targetPanel<0 || mostCurrent._profilepanels.targetPanel==mostCurrent._profilepanels.currentPanel) { 
// With the target set to -1, the animationend call below does not re-enable the timer, so the jump
// stops here.
mostCurrent._profilepanels.targetPanel = (int) (-1);
_animation1_animationend();
{
final int step5 = 1;
final int limit5 = (int) (1);
// Sets the duration of both the left and right animation at indices 0 and 1 back to
// _slidingduration.
for (_sdir = (int) (0) ; (step5 > 0 && _sdir <= limit5) || (step5 < 0 && _sdir >= limit5); _sdir = ((int)(0 + _sdir + step5)) ) {
mostCurrent._profilepanels.LeftAnimations[_sdir].setDuration(_slidingduration);
mostCurrent._profilepanels.RightAnimations[_sdir].setDuration(_slidingduration);
 }
};
if (true) return "";
 }else {
_cdir = false;
// A target above the current panel slides forward (True) and any other slides back.
if (mostCurrent._profilepanels.targetPanel>mostCurrent._profilepanels.currentPanel) { 
_cdir = anywheresoftware.b4a.keywords.Common.True;
 }else {
_cdir = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._profilepanels,_cdir);
 };
return "";
}
public static String  _fh_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Result 0 moves the member to a folder and result 1 opens the history. Main is told not to
 * restore its own state, and the viewer finishes.
 */
public static String  _folders_click(int _popupresultid,int _itemid) throws Exception{
switch (BA.switchObjectToInt(_popupresultid,(int) (0),(int) (1))) {
case 0: {
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._folder(mostCurrent.activityBA,_profileid);
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._fullhistory(mostCurrent.activityBA,_profileid);
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static boolean  _fullscreen_fling(float _velocityx,float _velocityy,float _deltax,float _deltay) throws Exception{
// Horizontal speed must pass 50dip and vertical speed must stay under 300. A fling to the left
// (negative velocity) shows the next image and a fling to the right shows the previous one.
if (anywheresoftware.b4a.keywords.Common.Abs(_velocityx)>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)) && anywheresoftware.b4a.keywords.Common.Abs(_velocityy)<300) { 
// loadprofileimage wraps at the ends, so a fling past the last photo shows the first.
if (_velocityx<0) { 
_loadprofileimage((int) (_currentimage+1));
 }else {
_loadprofileimage((int) (_currentimage-1));
 };
// Returning true consumes the fling so that the web view does not scroll as well.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Each photo is wrapped in a link, so a tap on it lands here. The top view, which is the
 * full-screen viewer added last, is removed, and returning true stops the URL from loading.
 */
public static boolean  _fullscreen_overrideurl(String _url) throws Exception{
mostCurrent._activity.RemoveViewAt((int) (mostCurrent._activity.getNumberOfViews()-1));
_fullscreen = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Requests photo index whichone as a square image by changing images to square in its src path.
 * The index goes as the handle that _apipichandler places by. An index past the list requests
 * nothing.
 */
public static String  _getnextphoto(int _whichone) throws Exception{
anywheresoftware.b4a.objects.collections.Map _pi = null;
String _ppath = "";
_pi = new anywheresoftware.b4a.objects.collections.Map();
_pi.Initialize();
if (_whichone<mostCurrent._imagelist.getSize()) { 
_pi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._imagelist.Get(_whichone)));
_ppath = "";
_ppath = BA.ObjectToString(_pi.Get((Object)("src")));
mostCurrent._bluf._getprivatepic(mostCurrent.activityBA,_ppath.replace("images","square"),"photo",_whichone);
 };
return "";
}
/**
 * Builds new wrappers for every per-activity view and collection and resets counters. Running it
 * again after create would drop the references to views already on screen.
 */
public static String  _globals() throws Exception{
mostCurrent._profilescroller = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._profiledates = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._profilelocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._profiletitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._profiletext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imagelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._travelplans = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._localgroups = new anywheresoftware.b4a.objects.collections.List();
_panelsize = 0;
mostCurrent._twitterid = "";
mostCurrent._website = "";
mostCurrent._gotobluf = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._gotoweb = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._gototwitter = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._gotonotes = new anywheresoftware.b4a.objects.ImageViewWrapper();
_startx = 0f;
_starty = 0f;
_picsloaded = false;
_firstpress = false;
_photosarrived = (int) (0);
_photostoget = (int) (0);
mostCurrent._profilepanels = new slidingpanels._slidingdata();
_slidingduration = (int) (500);
_currentpanelbeforepaused = (int) (0);
mostCurrent._notetext = "";
mostCurrent._profileid = "";
mostCurrent._profilename = "";
_fullscreen = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._travelstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._newtl = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ptr = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._checkinstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_photosize = (int) (0);
// The default grid is 3 across and 1 down until photos are processed.
_pacross = (int) (3);
_pdown = (int) (1);
_gridtop = (int) (0);
mostCurrent._photoview = new uk.co.martinpearman.b4a.webkit.FlingableWebView();
_currentimage = (int) (0);
mostCurrent._msgpopup = new de.amberhome.quickaction.QuickAction3D();
mostCurrent._msgbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lastshare = (int) (-1);
_id_action_home = (int) (0);
_id_action_view = (int) (1);
_id_action_find = (int) (2);
_id_action_msg = (int) (3);
_id_action_save = (int) (4);
_id_action_profile = (int) (5);
_id_action_del = (int) (7);
_id_action_share = (int) (8);
_id_action_refresh = (int) (9);
_id_action_travel = (int) (10);
_id_action_folders = (int) (11);
_id_action_menu = (int) (99);
_p_action_bluf = (int) (1);
_p_action_web = (int) (2);
_p_action_notes = (int) (3);
_p_action_twitter = (int) (4);
_p_action_edit = (int) (5);
_p_action_tags = (int) (6);
_p_action_admin = (int) (100);
mostCurrent._pactionbar = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._folderpopup = new de.amberhome.quickaction.ICSMenu();
mostCurrent._overflowpopup = new de.amberhome.quickaction.ICSMenu();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._travelicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._profileicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._foldericon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._messageicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._overflowicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_linksready = false;
_thumbsize = 0;
_line1size = 0;
_line2size = 0;
_line1height = 0;
_line2height = 0;
mostCurrent._tips = new dotips();
_tipsdone = true;
return "";
}
public static String  _gotobluf_click() throws Exception{
// Opens the member's page in a browser at main's profile URL plus / plus the id.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(android.content.Intent)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._main._profileurl+"/"+mostCurrent._profileid)));
return "";
}
/**
 * Shows the note text with a button to pull phone numbers out of it. The chosen number is copied
 * to the clipboard.
 */
public static String  _gotonotes_click() throws Exception{
int _choice = 0;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
anywheresoftware.b4a.objects.collections.List _numlist = null;
int _selected = 0;
b4a.util.BClipboard _bc = null;
_choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_notetext),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_yournotes"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_usenumbers"))),"",BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_numlist = new anywheresoftware.b4a.objects.collections.List();
_numlist.Initialize();
// A match is an optional + and then at least ten digits, spaces, brackets or hyphens. In "ring
// 0123 456789 now" the match is "0123 456789 " with the trailing space, because spaces count
// toward the run.
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\+?[\\d\\s\\(\\)\\-]{10,}",_notetext);
while (_matcher1.Find()) {
_numlist.Add((Object)(_matcher1.getMatch()));
 }
;
if (_numlist.getSize()>0) { 
_selected = anywheresoftware.b4a.keywords.Common.InputList(_numlist,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_number"))),(int) (-1),mostCurrent.activityBA);
// InputList returns -1 or less when the list is dismissed, so nothing is copied in that case.
if (_selected>-1) { 
_bc = new b4a.util.BClipboard();
// The clipboard is cleared before the new text is set.
_bc.clrText(mostCurrent.activityBA);
_bc.setText(mostCurrent.activityBA,BA.ObjectToString(_numlist.Get(_selected)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_number"))),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
return "";
}
/**
 * Opens the member's Twitter page with a view intent built from a fixed site prefix plus
 * twitterid.
 */
public static String  _gototwitter_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://twitter.com/"+mostCurrent._twitterid);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(android.content.Intent)(_i.getObject()));
return "";
}
public static String  _gotoweb_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(android.content.Intent)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(mostCurrent._website)));
return "";
}
/**
 * Asks for currency, amount and source, then logs a manual donation for this member. Each step is
 * a modal dialog.
 */
public static String  _handledonation() throws Exception{
anywheresoftware.b4a.objects.collections.List _ccy = null;
anywheresoftware.b4a.objects.collections.List _sources = null;
int _idx = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _amountdialog = null;
int _response = 0;
String _currency = "";
String _source = "";
_ccy = new anywheresoftware.b4a.objects.collections.List();
_sources = new anywheresoftware.b4a.objects.collections.List();
_idx = 0;
_ccy.Initialize();
_ccy.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"GBP","EUR","USD"}));
_sources.Initialize();
_sources.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Stripe","PayPal","Paym","Transfer","Cash"}));
_idx = anywheresoftware.b4a.keywords.Common.InputList(_ccy,BA.ObjectToCharSequence("Donation currency"),(int) (-1),mostCurrent.activityBA);
// If the currency list is dismissed, idx equals DialogResponse.CANCEL and nothing further is
// asked.
if (_idx!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_amountdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_amountdialog.setInputType((int) (12290));
_amountdialog.setHint("0.00");
_amountdialog.Show("Enter amount","Log Donation","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_response = _amountdialog.getResponse();
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_currency = "";
// List positions map to codes: 0 GBP, 1 EUR, 2 USD.
switch (_idx) {
case (int) (0): {
_currency = "GBP";
 break; }
case (int) (1): {
_currency = "EUR";
 break; }
case (int) (2): {
_currency = "USD";
 break; }
}
;
_idx = anywheresoftware.b4a.keywords.Common.InputList(_sources,BA.ObjectToCharSequence("Donation source"),(int) (-1),mostCurrent.activityBA);
// The source stays manual-api when the source list is dismissed. Positions 0 to 4 map to the five
// source codes below.
_source = "manual-api";
if (_idx!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
switch (_idx) {
case (int) (0): {
_source = "manual-stripe";
 break; }
case (int) (1): {
_source = "manual-paypal";
 break; }
case (int) (2): {
_source = "paym";
 break; }
case (int) (3): {
_source = "transfer";
 break; }
case (int) (4): {
_source = "cash";
 break; }
}
;
 };
// The amount is passed as the raw text typed into the dialog.
mostCurrent._bluf._xacctlogdonation(mostCurrent.activityBA,_profileid,_currency,_amountdialog.getInput(),_source);
 };
 };
return "";
}
/**
 * Loads one photo into the full-screen web view as HTML. Out-of-range indexes wrap: -1 becomes the
 * last photo and the list size becomes 0.
 */
public static String  _loadprofileimage(int _whichone) throws Exception{
anywheresoftware.b4a.objects.collections.Map _pi = null;
int _pwidth = 0;
int _pheight = 0;
boolean _usehd = false;
anywheresoftware.b4a.phone.Phone _connection = null;
String _ppath = "";
String _keyprefix = "";
String _resizetext = "";
String _caption = "";
if (_whichone<0) { 
_whichone = (int) (mostCurrent._imagelist.getSize()-1);}
else if(_whichone>=mostCurrent._imagelist.getSize()) { 
_whichone = (int) (0);
 };
_currentimage = _whichone;
_pi = new anywheresoftware.b4a.objects.collections.Map();
_pi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._imagelist.Get(_currentimage)));
_pwidth = 0;
_pheight = 0;
_usehd = false;
_connection = new anywheresoftware.b4a.phone.Phone();
// The HD version is used only when the photo has hdformat and the device is on wifi with mobile
// data disconnected or has no phone radio. In addition, the hdphotos setting must be yes and
// hdformat must not be none; otherwise the normal size and src are used.
if (_pi.ContainsKey((Object)("hdformat")) && (_connection.GetSettings("wifi_on").equals(BA.NumberToString(1)) && _connection.GetDataState().equals("DISCONNECTED") || _connection.GetPhoneType().equals("NONE"))) { 
if (mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"hdphotos","no").equals("yes")) { 
if ((_pi.Get((Object)("hdformat"))).equals((Object)("none"))) { 
_pwidth = (int) (BA.ObjectToNumber(_pi.Get((Object)("width"))));
_pheight = (int) (BA.ObjectToNumber(_pi.Get((Object)("height"))));
_usehd = anywheresoftware.b4a.keywords.Common.False;
 }else {
_pwidth = (int) (BA.ObjectToNumber(_pi.Get((Object)("hdx"))));
_pheight = (int) (BA.ObjectToNumber(_pi.Get((Object)("hdy"))));
_usehd = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_pwidth = (int) (BA.ObjectToNumber(_pi.Get((Object)("width"))));
_pheight = (int) (BA.ObjectToNumber(_pi.Get((Object)("height"))));
_usehd = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_pwidth = (int) (BA.ObjectToNumber(_pi.Get((Object)("width"))));
_pheight = (int) (BA.ObjectToNumber(_pi.Get((Object)("height"))));
_usehd = anywheresoftware.b4a.keywords.Common.False;
 };
_ppath = "";
if (_usehd==anywheresoftware.b4a.keywords.Common.True) { 
_ppath = BA.ObjectToString(_pi.Get((Object)("fullsrc")));
 }else {
_ppath = BA.ObjectToString(_pi.Get((Object)("src")));
 };
// When the path lacks bluf's working key, everything after the first = is replaced with that key.
// For example a src ending "?k=abc" becomes "?k=" plus the key.
if (anywheresoftware.b4a.keywords.Common.Not(_ppath.contains(mostCurrent._bluf._workingkey))) { 
_keyprefix = _ppath.substring((int) (0),(int) (_ppath.indexOf("=")+1));
_ppath = _keyprefix+mostCurrent._bluf._workingkey;
// The key itself is left out of the log
mostCurrent._bluftools._blog(mostCurrent.activityBA,"updated src: "+_keyprefix,anywheresoftware.b4a.keywords.Common.False);
 };
_resizetext = "";
// In portrait the width is checked first and in landscape the height. Only one attribute is set,
// so the browser keeps the aspect ratio. With a 1080 px portrait screen and scale 3, an 800 px
// wide photo gets width='360'.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
if (_pwidth>anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA))) { 
_resizetext = " width='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA)))+"'";
 }else if(_pheight>anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getHeight()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA))) { 
_resizetext = " height  = '"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getHeight()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA)))+"'";
 };
 }else {
if (_pheight>anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getHeight()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA))) { 
_resizetext = " height='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getHeight()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA)))+"'";
 }else if(_pwidth>anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA))) { 
_resizetext = " width='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._activity.getWidth()/(double)mostCurrent._bluftools._screenscale(mostCurrent.activityBA)))+"'";
 };
 };
_caption = "";
// Without a caption the overlay shows position and count, such as 2/7. With one, the caption is
// HTML-escaped and followed by (2/7).
if (_pi.Get((Object)("caption"))== null || (_pi.Get((Object)("caption"))).equals((Object)(""))) { 
_caption = "<p class='caption'>"+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentimage+1,(int) (1),(int) (0))+"/"+BA.NumberToString(mostCurrent._imagelist.getSize())+"</p>";
 }else {
_caption = "<p class='caption'>"+android.text.TextUtils.htmlEncode(BA.ObjectToString(_pi.Get((Object)("caption"))))+" ("+anywheresoftware.b4a.keywords.Common.NumberFormat(_currentimage+1,(int) (1),(int) (0))+"/"+BA.NumberToString(mostCurrent._imagelist.getSize())+")</p>";
 };
// The path is HTML-encoded in both href and src. The link makes a tap go to
// fullScreen_OverrideUrl, which closes the viewer.
mostCurrent._photoview.LoadHtml("<html><head><style type='text/css'><!--"+".caption {"+"\tfont-family: Verdana, Geneva, sans-serif;"+"\tfont-size: 12px;"+"\tfont-weight: bold;"+"\tcolor: #FFF;"+"\tposition: absolute;"+"\tz-index: 100;"+"\tleft: 5%;"+"\ttop: 1%;"+"}"+".photo {"+"\tposition: absolute;"+"\tleft: 0px;"+"\ttop: 0px;"+"}"+"--></style></head><body><a href='"+android.text.TextUtils.htmlEncode(_ppath)+"'><img class='photo' src='"+android.text.TextUtils.htmlEncode(_ppath)+"'"+_resizetext+" /></a>"+_caption+"</body></html>");
return "";
}
/**
 * Fills a local group row. Positions past all rows are blanked because the list recycles panels.
 */
public static String  _local_layoutfiller(long _id,String _tag,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _ctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _details = null;
anywheresoftware.b4a.objects.collections.Map _gi = null;
int _groupindex = 0;
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ctitle = new anywheresoftware.b4a.objects.LabelWrapper();
_details = new anywheresoftware.b4a.objects.LabelWrapper();
_thumb.setObject((android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_ctitle.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_details.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
if (_position>=mostCurrent._travelplans.getSize()+mostCurrent._localgroups.getSize()) { 
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_ctitle.setText(BA.ObjectToCharSequence(""));
_details.setText(BA.ObjectToCharSequence(""));
 }else {
_gi = new anywheresoftware.b4a.objects.collections.Map();
_groupindex = 0;
// Local rows follow the travel rows, so the travel count is subtracted. With 3 travel plans,
// position 4 is group 1.
if (mostCurrent._travelplans.getSize()>0) { 
_groupindex = (int) (_position-mostCurrent._travelplans.getSize());
 }else {
_groupindex = _position;
 };
_gi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._localgroups.Get(_groupindex)));
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brev100.png",_thumbsize,_thumbsize).getObject()));
// The title is a fixed prefix plus the group's city, and the details line is the tap hint.
_ctitle.setText(BA.ObjectToCharSequence("BLUF Local: "+BA.ObjectToString(_gi.Get((Object)("city")))));
_details.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("BL_tap"))));
 };
return "";
}
public static String  _menu_click(int _popupresultid,int _itemid) throws Exception{
anywheresoftware.b4a.objects.collections.List _choices = null;
// Item ids are matched against the p_action values in this order; case 4 is edit, which opens the
// raw profile editor, and case 5 is admin.
switch (BA.switchObjectToInt(_itemid,_p_action_bluf,_p_action_web,_p_action_notes,_p_action_twitter,_p_action_edit,_p_action_admin)) {
case 0: {
_gotobluf_click();
 break; }
case 1: {
_gotoweb_click();
 break; }
case 2: {
_gotonotes_click();
 break; }
case 3: {
_gototwitter_click();
 break; }
case 4: {
mostCurrent._bluf._rawprofile(mostCurrent.activityBA);
 break; }
case 5: {
_choices = new anywheresoftware.b4a.objects.collections.List();
_choices.Initialize();
_choices.Add((Object)("Prevent login"));
_choices.Add((Object)("Allow login"));
_choices.Add((Object)("Hide profile"));
_choices.Add((Object)("Send password link"));
_choices.Add((Object)("Log donation"));
// Positions 0 to 4 follow the order the choices were added. A dismissed list returns a value
// outside 0 to 4 and does nothing.
switch (anywheresoftware.b4a.keywords.Common.InputList(_choices,BA.ObjectToCharSequence("Admin tools"),(int) (-1),mostCurrent.activityBA)) {
case 0: {
mostCurrent._bluf._xacctdisable(mostCurrent.activityBA,_profileid);
 break; }
case 1: {
mostCurrent._bluf._xacctenable(mostCurrent.activityBA,_profileid);
 break; }
case 2: {
mostCurrent._bluf._xaccthide(mostCurrent.activityBA,_profileid);
 break; }
case 3: {
mostCurrent._bluf._xacctpassword(mostCurrent.activityBA,_profileid);
 break; }
case 4: {
_handledonation();
 break; }
}
;
 break; }
}
;
return "";
}
/**
 * Opens the overflow popup under the last action in the bar, which is the menu action because it
 * was added last in _activity_create.
 */
public static String  _menukeyhandler() throws Exception{
mostCurrent._overflowpopup.Show((android.view.View)(mostCurrent._pactionbar.GetActionView(mostCurrent._pactionbar.GetActionID((int) (mostCurrent._pactionbar.getActionCount()-1)))));
return "";
}
/**
 * Result ids index the popup's items, and each item's tag (folder or history) picks the action.
 * Nothing happens when no profile is loaded yet.
 */
public static String  _mpopup_click(int _popupresultid,int _itemid) throws Exception{
de.amberhome.quickaction.ActionItem _ai = null;
_ai = new de.amberhome.quickaction.ActionItem();
_ai = mostCurrent._msgpopup.GetActionItem(_popupresultid);
if ((mostCurrent._profileid).equals("") == false) { 
switch (BA.switchObjectToInt(_ai.getTag(),"folder","history")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._folder(mostCurrent.activityBA,mostCurrent._profileid);
mostCurrent._activity.Finish();
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._fullhistory(mostCurrent.activityBA,mostCurrent._profileid);
mostCurrent._activity.Finish();
 break; }
}
;
 };
return "";
}
/**
 * Travel rows have ids of 0 or more and their position indexes travelplans. Local rows carry
 * negated group ids, so -(-42) sends group 42.
 */
public static String  _ntl_itemclick(long _id,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ti = null;
if (_id>=0) { 
_ti = new anywheresoftware.b4a.objects.collections.Map();
_ti.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._travelplans.Get(_position)));
// A calendar value of "0" means the plan has no event, so tapping it does nothing.
if (anywheresoftware.b4a.keywords.Common.Not(_ti.Get((Object)("calendar")).equals((Object)("0")))) { 
mostCurrent._bluf._calendar(mostCurrent.activityBA,BA.ObjectToString(_ti.Get((Object)("calendar"))),anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 };
 }else {
// Main is told not to restore itself because the local group view takes over.
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._local(mostCurrent.activityBA,BA.NumberToString((-1)*_id),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 };
return "";
}
/**
 * The timer is disabled first, so each animation end causes at most one tick and one jump step.
 */
public static String  _panelanimation_tick() throws Exception{
_panelanimation.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_continuejumping();
return "";
}
public static String  _process_globals() throws Exception{
_panelanimation = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Works out how many photos to fetch and sizes the grid, then starts the chain with index 0. For
 * imagecount: 10 allows 18, 20 allows 30 only on wifi or without a phone radio, and 5, missing or
 * other values keep 9.
 */
public static String  _processphotos() throws Exception{
int _pblimit = 0;
anywheresoftware.b4a.phone.Phone _connection = null;
_pblimit = (int) (9);
switch (BA.switchObjectToInt(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"imagecount",""),"5","10","20")) {
case 0: {
 break; }
case 1: {
_pblimit = (int) (18);
 break; }
case 2: {
_connection = new anywheresoftware.b4a.phone.Phone();
if (_connection.GetSettings("wifi_on").equals(BA.NumberToString(1)) && _connection.GetDataState().equals("DISCONNECTED") || _connection.GetPhoneType().equals("NONE")) { 
_pblimit = (int) (30);
 };
 break; }
}
;
anywheresoftware.b4a.keywords.Common.Log("Photo limit is "+BA.NumberToString(_pblimit));
if (mostCurrent._imagelist.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_nophotos"))),anywheresoftware.b4a.keywords.Common.False);
// With no photos to fetch, linked profiles can be opened at once
_linksready = anywheresoftware.b4a.keywords.Common.True;
 }else {
// When more photos exist than the limit, the toast says how many of the total will be loaded.
if (mostCurrent._imagelist.getSize()>_pblimit) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_loading1")))+" "+BA.NumberToString(_pblimit)+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_loading2")))+" "+BA.NumberToString(mostCurrent._imagelist.getSize())+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_loading3")))),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_loadingall"))),anywheresoftware.b4a.keywords.Common.False);
 };
// The number to fetch is the smaller of the list size and the limit. It is saved so _restorephotos
// knows how many tiles to rebuild.
if (mostCurrent._imagelist.getSize()>_pblimit) { 
_photostoget = _pblimit;
 }else {
_photostoget = mostCurrent._imagelist.getSize();
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"photosToGet",BA.NumberToString(_photostoget));
anywheresoftware.b4a.keywords.Common.Log("Set photos to get: "+BA.NumberToString(_photostoget));
// Screens up to 630dip wide get three tiles per row, and wider ones get 200dip tiles with as many
// per row as fit. At 1080 px and density 3 (360dip), tiles are (1080-90)/3 = 330 px.
if (mostCurrent._activity.getWidth()<=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (630))) { 
_photosize = (int) ((mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)3);
_pacross = (int) (3);
 }else {
_photosize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
_pacross = (int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)_photosize));
 };
// Rows = photos/across rounded down plus one. With 9 photos and 3 across that is 4 rows, one more
// than needed, which leaves extra space below the last row.
_pdown = (int) (anywheresoftware.b4a.keywords.Common.Floor(_photostoget/(double)_pacross)+1);
_gridtop = mostCurrent._profilescroller.getPanel().getHeight();
// The scroller panel grows by rows × (tile + 5dip) plus half a tile. In the 330 px example with
// 5dip = 15 px: 4 × 345 + 165 = 1545 px.
mostCurrent._profilescroller.getPanel().setHeight((int) (_gridtop+(_pdown*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))))+_photosize/(double)2));
_getnextphoto((int) (0));
 };
return "";
}
/**
 * Back closes the tips first, then the full-screen photo, and only then the activity.
 */
public static String  _profilebackhandler() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Started Backhandler");
if (mostCurrent._tips._getvisible()==anywheresoftware.b4a.keywords.Common.True) { 
// Hiding tips with back does not count as finishing them, so they appear again next time.
_tipsdone = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tips._hide();
 }else if(_fullscreen==anywheresoftware.b4a.keywords.Common.True) { 
// The full-screen viewer is the last view added to the activity, so removing the top view closes
// it.
mostCurrent._activity.RemoveViewAt((int) (mostCurrent._activity.getNumberOfViews()-1));
_fullscreen = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Draws a profile map into the profile panel, rebuilds the overflow menu, and starts the travel
 * request and the photo fetch or restore. The map is also saved as JSON for later restores. It
 * assumes _cleanup_profile has emptied the scroller panel.
 */
public static String  _profiledisplay(Object _p) throws Exception{
anywheresoftware.b4a.objects.collections.Map _profile = null;
String _pname = "";
String _pplace = "";
String _tl = "";
String _datestext = "";
String _details = "";
String _ptext = "";
uk.co.martinpearman.b4a.text.SpannableStringBuilder _ssb = null;
uk.co.martinpearman.b4a.text.style.URLSpan[] _urls = null;
int _sstart = 0;
int _send = 0;
int _sflag = 0;
uk.co.martinpearman.b4a.text.style.ClickableSpan _cspan = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _h = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _detail = null;
anywheresoftware.b4a.objects.collections.JSONParser _mp = null;
anywheresoftware.b4a.objects.collections.List _linkedlist = null;
int _cl = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _linked = null;
anywheresoftware.b4a.objects.LabelWrapper _linkname = null;
de.amberhome.quickaction.ActionItem _aitem = null;
String _photolist = "";
anywheresoftware.b4a.phone.Phone _currentphone = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csummary = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
anywheresoftware.b4a.keywords.Common.Log("Processing profile");
_profile = new anywheresoftware.b4a.objects.collections.Map();
_profile.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p));
mostCurrent._profiletitle.setText(BA.ObjectToCharSequence("BLUF #"+BA.ObjectToString(_profile.Get((Object)("memberid")))));
// profileid drives every later request from this screen: folders, messages, travel, photos and
// admin actions.
mostCurrent._profileid = BA.ObjectToString(_profile.Get((Object)("memberid")));
// The shared image file is removed when viewing someone else's profile; sharing is only offered on
// one's own photos.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._profileid.equals(mostCurrent._main._blufuser))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"shareImageTMP.png");};
_pname = "";
// Display name rule: the nic when set, otherwise first and last name joined with a space, skipping
// whichever is empty.
if (anywheresoftware.b4a.keywords.Common.Not(_profile.Get((Object)("nic")).equals((Object)("")))) { 
_pname = BA.ObjectToString(_profile.Get((Object)("nic")));
 }else {
if (anywheresoftware.b4a.keywords.Common.Not((_profile.Get((Object)("fname"))).equals((Object)("")))) { 
_pname = BA.ObjectToString(_profile.Get((Object)("fname")));};
if (anywheresoftware.b4a.keywords.Common.Not((_profile.Get((Object)("lname"))).equals((Object)("")))) { 
if ((_pname).equals("")) { 
_pname = BA.ObjectToString(_profile.Get((Object)("lname")));}
else {
_pname = _pname+" "+BA.ObjectToString(_profile.Get((Object)("lname")));};};
 };
mostCurrent._profiletitle.setText(BA.ObjectToCharSequence(_pname+" ("+BA.ObjectToString(_profile.Get((Object)("memberid")))+")"));
anywheresoftware.b4a.keywords.Common.Log("Profile title set");
_pplace = "";
// An empty city shows only the country, otherwise "city, country".
if ((_profile.Get((Object)("city"))).equals("")) { 
_pplace = BA.ObjectToString(_profile.Get((Object)("country")));
 }else {
_pplace = BA.ObjectToString(_profile.Get((Object)("city")))+", "+BA.ObjectToString(_profile.Get((Object)("country")));
 };
mostCurrent._profilelocation.setText(BA.ObjectToCharSequence(_pplace));
_tl = "";
if (anywheresoftware.b4a.keywords.Common.Not(_profile.Get((Object)("tags")) == null)) { 
_tl = mostCurrent._bluftools._processtags(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("tags"))));
 };
_datestext = "";
// For a living member the line shows online or last logon, then the last update date. Deceased
// members show only the deceased text.
if ((_profile.Get((Object)("deceased"))).equals((Object)("n"))) { 
if ((_profile.Get((Object)("online"))).equals((Object)("y"))) { 
_datestext = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_online")));
 }else {
_datestext = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_lastlogon")))+" "+mostCurrent._bluftools._formatblufdate(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("last_logon"))));
 };
_datestext = _datestext+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_lastupdate")))+" "+mostCurrent._bluftools._formatblufdate(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("last_update"))));
 }else {
_datestext = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_deceased")));
 };
mostCurrent._profiledates.setText(BA.ObjectToCharSequence(_datestext));
_details = BA.ObjectToString(_profile.Get((Object)("profile")));
// A webonly profile replaces the plain text body with a notice. The richtext branch below does not
// use that body.
if (_profile.ContainsKey((Object)("webonly"))) { 
if ((_profile.Get((Object)("webonly"))).equals((Object)("y"))) { 
_details = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_webonly")));};
 };
// A new label is made for each profile because the old one was removed with the other scroller
// views.
mostCurrent._profiletext.Initialize(mostCurrent.activityBA,"");
mostCurrent._profiletext.setTextSize((float) (_line2size));
if (_profile.ContainsKey((Object)("richtext"))) { 
anywheresoftware.b4a.keywords.Common.Log("Profile has richtext");
new uk.co.martinpearman.b4a.text.Html();
_ptext = "";
_ptext = BA.ObjectToString(_profile.Get((Object)("richtext")));
_ssb = new uk.co.martinpearman.b4a.text.SpannableStringBuilder();
new uk.co.martinpearman.b4a.objects.labelextras.LabelExtras();
new uk.co.martinpearman.b4a.text.method.LinkMovementMethod();
_urls = new uk.co.martinpearman.b4a.text.style.URLSpan[(int) (0)];
{
int d1 = _urls.length;
for (int i1 = 0;i1 < d1;i1++) {
_urls[i1] = new uk.co.martinpearman.b4a.text.style.URLSpan();
}
}
;
// List items are flattened before parsing: each <li> becomes a bullet and each </li> a line break,
// and the tag list is put above the text.
_ssb.Initialize(uk.co.martinpearman.b4a.text.Html.FromHtml(_tl+"\n\n"+_ptext.replace("<li>","\u2022 ").replace("</li>","<br />")));
// Links are re-wrapped so that taps go to purl_click2
for (uk.co.martinpearman.b4a.text.style.URLSpan _span : _ssb.GetURLSpans((int) (0),_ssb.getLength())) {
_sstart = _ssb.GetSpanStart(_span.getObject());
_send = _ssb.GetSpanEnd(_span.getObject());
_sflag = _ssb.GetSpanFlags(_span.getObject());
_cspan = new uk.co.martinpearman.b4a.text.style.ClickableSpan();
_cspan.Initialize2(processBA,"purl",mostCurrent._main._highlightcolour,anywheresoftware.b4a.keywords.Common.False,_span.GetURL());
_ssb.SetSpan(_cspan.getObject(),_sstart,_send,_sflag);
_ssb.RemoveSpan(_span.getObject());
 }
;
mostCurrent._profiletext.setText(BA.ObjectToCharSequence(_ssb.getObject()));
// The link movement method makes the clickable spans respond to taps.
uk.co.martinpearman.b4a.objects.labelextras.LabelExtras.SetMovementMethod(mostCurrent._profiletext.getObject(),uk.co.martinpearman.b4a.text.method.LinkMovementMethod.GetInstance());
 }else {
// Plain profiles only turn <br /> into new lines; other markup stays as text.
mostCurrent._profiletext.setText(BA.ObjectToCharSequence(_tl+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_details.replace("<br />","\n")));
 };
_su = new anywheresoftware.b4a.objects.StringUtils();
_h = _su.MeasureMultilineTextHeight(mostCurrent._profilelocation.getObject(),BA.ObjectToCharSequence(mostCurrent._profilelocation.getText()));
mostCurrent._profilelocation.setHeight(_h);
// The dates label is moved down only when the location wraps past 30 px, which keeps the usual
// single-line layout.
if (_h>30) { 
mostCurrent._profiledates.setTop((int) (_h+mostCurrent._profilelocation.getTop()));};
_h = _su.MeasureMultilineTextHeight(mostCurrent._profiledates.getObject(),BA.ObjectToCharSequence(mostCurrent._profiledates.getText()));
mostCurrent._profiledates.setHeight(_h);
// The four link icons share one row 2dip below the dates. The twitter icon sits 42dip in from the
// right, web and notes near one third and two thirds, and gotobluf keeps its layout position.
mostCurrent._gotobluf.setTop((int) (_h+mostCurrent._profiledates.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._gotoweb.setTop(mostCurrent._gotobluf.getTop());
mostCurrent._gototwitter.setTop(mostCurrent._gotobluf.getTop());
mostCurrent._gotonotes.setTop(mostCurrent._gotobluf.getTop());
mostCurrent._gototwitter.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))));
mostCurrent._gotoweb.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._gotonotes.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (66),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
mostCurrent._gotobluf.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brev32.png").getObject()));
mostCurrent._gototwitter.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"twitter.png").getObject()));
mostCurrent._gotoweb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"www_page.png").getObject()));
mostCurrent._gotonotes.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"note.png").getObject()));
// The scroller starts 37dip below the dates, leaving room for the icon row. It reaches down to 20
// px above the bottom of the screen.
mostCurrent._profilescroller.setTop((int) (mostCurrent._profiledates.getTop()+_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (37))));
mostCurrent._profilescroller.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._profilescroller.getTop()-20));
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(mostCurrent._profiletext.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
// Text height is measured after the label is in the panel, and 50dip is added for spacing. The
// panel is then set 10dip taller than the text.
mostCurrent._profiletext.setHeight((int) (_su.MeasureMultilineTextHeight(mostCurrent._profiletext.getObject(),BA.ObjectToCharSequence(mostCurrent._profiletext.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
mostCurrent._profilescroller.getPanel().setHeight((int) (mostCurrent._profiletext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
// The join date line is placed 55dip above the panel bottom, and the panel then grows by 15dip.
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_l.getObject()),(int) (0),(int) (mostCurrent._profilescroller.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_l.setTextSize((float) (10));
_l.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_new")))+" "+mostCurrent._bluftools._formatisomonth(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("join_date"))))));
mostCurrent._profilescroller.getPanel().setHeight((int) (mostCurrent._profilescroller.getPanel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
if (_profile.ContainsKey((Object)("linked"))) { 
_detail = new anywheresoftware.b4a.objects.LabelWrapper();
_detail.Initialize(mostCurrent.activityBA,"");
// The linked-profiles heading uses the same 55dip offset. Each linked row then goes 40dip above
// the current bottom before the panel grows by 40dip, so rows stack downward.
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_detail.getObject()),(int) (0),(int) (mostCurrent._profilescroller.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_detail.setTextSize((float) (12));
_detail.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("l_linked"))));
_mp = new anywheresoftware.b4a.objects.collections.JSONParser();
_mp.Initialize(BA.ObjectToString(_profile.Get((Object)("linked"))));
_linkedlist = new anywheresoftware.b4a.objects.collections.List();
_linkedlist = _mp.NextArray();
_cl = 0;
{
final int step77 = 1;
final int limit77 = (int) (_linkedlist.getSize()-1);
for (_cl = (int) (0) ; (step77 > 0 && _cl <= limit77) || (step77 < 0 && _cl >= limit77); _cl = ((int)(0 + _cl + step77)) ) {
_linked = new anywheresoftware.b4a.objects.ImageViewWrapper();
_linked.Initialize(mostCurrent.activityBA,"attachedProfile");
_linked.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_linkname = new anywheresoftware.b4a.objects.LabelWrapper();
_linkname.Initialize(mostCurrent.activityBA,"attachedProfileLabel");
_linkname.setText(BA.ObjectToCharSequence(_linkedlist.Get(_cl)));
_linkname.setTextSize((float) (12));
_linkname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_linked.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._profilescroller.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_linkname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(int) (mostCurrent._profilescroller.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_linked.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"brev.png").getObject()));
// Both the icon and the name carry the linked member id; the attachedProfile click subs read it to
// open that profile.
_linked.setTag(_linkedlist.Get(_cl));
_linkname.setTag(_linkedlist.Get(_cl));
mostCurrent._profilescroller.getPanel().setHeight((int) (mostCurrent._profilescroller.getPanel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
 }
};
 };
// Scrolls back to the top so that a new profile does not open partway down.
mostCurrent._profilescroller.FullScroll(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("Creating menus");
// The overflow menu is rebuilt for each profile, so it only lists actions that this profile
// supports. View is listed every time.
mostCurrent._overflowpopup = new de.amberhome.quickaction.ICSMenu();
mostCurrent._overflowpopup.Initialize(processBA,"menu");
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_bluf,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("M_viewBLUF"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
if (_profile.ContainsKey((Object)("website"))) { 
mostCurrent._website = BA.ObjectToString(_profile.Get((Object)("website")));
// The web icon and menu item appear only for addresses that start with http.
if (mostCurrent._website.startsWith("http")) { 
mostCurrent._gotoweb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gotoweb.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_web,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("M_viewweb"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
 };
 };
if (_profile.ContainsKey((Object)("twitterID"))) { 
mostCurrent._twitterid = BA.ObjectToString(_profile.Get((Object)("twitterID")));
// The literal string "null" is treated like an empty id, so the icon stays hidden.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._twitterid.equals("")) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._twitterid.equals("null"))) { 
mostCurrent._gototwitter.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gototwitter.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_twitter,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("M_twitter"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
 };
 };
if (_profile.ContainsKey((Object)("notes"))) { 
mostCurrent._notetext = BA.ObjectToString(_profile.Get((Object)("notes")));
mostCurrent._gotonotes.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gotonotes.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_notes,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("M_notes"))),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
 };
// Editing is offered only on one's own profile, and admin tools only when main flags the user as
// an admin.
if ((mostCurrent._profileid).equals(mostCurrent._main._blufuser)) { 
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_edit,"Edit profile",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
 };
if (mostCurrent._main._blufadmin) { 
_aitem = new de.amberhome.quickaction.ActionItem();
_aitem.Initialize(_p_action_admin,"Admin tools",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._overflowpopup.AddActionItem(_aitem);
 };
// With no travel city, the status shows the member at home in the home city; otherwise it shows
// the travel city and country.
if (_profile.Get((Object)("travelcity")) == null || (_profile.Get((Object)("travelcity"))).equals((Object)(""))) { 
mostCurrent._travelstatus.setText(BA.ObjectToCharSequence(BA.ObjectToString(_profile.Get((Object)("nic")))+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_athome")))+" "+BA.ObjectToString(_profile.Get((Object)("city")))+", "+BA.ObjectToString(_profile.Get((Object)("country")))));
 }else {
mostCurrent._travelstatus.setText(BA.ObjectToCharSequence(BA.ObjectToString(_profile.Get((Object)("nic")))+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_travelling")))+" "+BA.ObjectToString(_profile.Get((Object)("travelcity")))+", "+BA.ObjectToString(_profile.Get((Object)("travelcountry")))));
 };
if (_profile.ContainsKey((Object)("checkintime"))) { 
mostCurrent._checkinstatus.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_lastcheckin")))+" "+BA.ObjectToString(_profile.Get((Object)("checkinplace")))+", "+mostCurrent._bluftools._formatblufdate(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("checkintime"))))));
 }else {
mostCurrent._checkinstatus.setText(BA.ObjectToCharSequence(""));
 };
// Asks for this member's travel plans; the reply is handled by _apihandler's travel case.
mostCurrent._bluf._travel(mostCurrent.activityBA,mostCurrent._profileid);
_photolist = "";
// An empty imageList means a fresh profile that needs fetching. "[]" means a saved profile with no
// photos, and anything else is restored from the temp files.
_photolist = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"imageList","");
if ((_photolist).equals("")) { 
// The roaming check below skips the download only when the device is roaming, the roaming setting
// is not yes, it is on mobile data, and it has a phone radio.
_currentphone = new anywheresoftware.b4a.phone.Phone();
// Skip photo downloads while roaming on mobile data unless allowed in settings
if (_currentphone.IsNetworkRoaming() && !mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"roaming","").equals("yes") && (!_currentphone.GetSettings("wifi_on").equals(BA.NumberToString(1)) || !_currentphone.GetDataState().equals("DISCONNECTED")) && !_currentphone.GetPhoneType().equals("NONE")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_roaming"))),anywheresoftware.b4a.keywords.Common.False);
_linksready = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"hdphotos","no").equals("no")) { 
mostCurrent._bluf._photos(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("memberid"))));
 }else {
// HD photos are requested at twice the activity width.
mostCurrent._bluf._hdphotos(mostCurrent.activityBA,BA.ObjectToString(_profile.Get((Object)("memberid"))),BA.NumberToString(mostCurrent._activity.getWidth()*2));
 };
anywheresoftware.b4a.keywords.Common.Log("Checking summary data");
_csummary = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A cached summary older than this profile's last_update is deleted so that it is not reused.
_csummary.setObject((android.database.Cursor)(mostCurrent._blufservice._blufcache.ExecQuery2("SELECT updated FROM summaries WHERE memberid = ?",new String[]{mostCurrent._profileid})));
if (_csummary.getRowCount()>0) { 
_csummary.setPosition((int) (0));
if (_csummary.GetLong("updated")<anywheresoftware.b4a.keywords.Common.Floor(BA.ObjectToNumber(_profile.Get((Object)("last_update"))))) { 
mostCurrent._blufservice._blufcache.ExecNonQuery2("DELETE FROM summaries WHERE memberid = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._profileid}));
 };
 };
_csummary.Close();
anywheresoftware.b4a.keywords.Common.Log("Check ended");
 };
 }else {
if ((_photolist).equals("[]") == false) { 
_restorephotos();};
 };
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_profile);
// The profile map is saved as JSON so that _activity_resume can redraw it without a request.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"profileInfo",_jg.ToString());
// localgroups is replaced from the locals JSON after the travel request is sent; _apihandler's
// travel case reads it when the reply is handled.
if (_profile.ContainsKey((Object)("locals"))) { 
_mp = new anywheresoftware.b4a.objects.collections.JSONParser();
_mp.Initialize(BA.ObjectToString(_profile.Get((Object)("locals"))));
mostCurrent._localgroups.Initialize();
mostCurrent._localgroups = _mp.NextArray();
 };
return "";
}
/**
 * Opens the last message with this member. Main is told not to restore itself, and this viewer
 * finishes.
 */
public static String  _profilemsg_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_comm_bluf"))));
mostCurrent._main._donotrestore = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bluf._lastmsg(mostCurrent.activityBA,mostCurrent._profileid);
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds a new two-item popup on every long press, with tags folder and history that _mpopup_click
 * reads, and shows it under the message button.
 */
public static String  _profilemsg_longclick() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _tempicon = null;
String _pname = "";
String _iname = "";
String _idata = "";
int _pno = 0;
de.amberhome.quickaction.ActionItem _tempitem = null;
mostCurrent._msgpopup = new de.amberhome.quickaction.QuickAction3D();
mostCurrent._msgpopup.Initialize(processBA,"mPopup",(int) (0));
_tempicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pname = "";
_iname = "";
_idata = "";
{
final int step6 = 1;
final int limit6 = (int) (2);
for (_pno = (int) (1) ; (step6 > 0 && _pno <= limit6) || (step6 < 0 && _pno >= limit6); _pno = ((int)(0 + _pno + step6)) ) {
_tempitem = new de.amberhome.quickaction.ActionItem();
switch (BA.switchObjectToInt(_pno,(int) (1),(int) (2))) {
case 0: {
_pname = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_folder")));
_iname = "move_user.png";
_idata = "folder";
 break; }
case 1: {
_pname = BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_history")));
_iname = "clock_history_frame.png";
_idata = "history";
 break; }
}
;
_tempicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iname).getObject()));
_tempitem.Initialize(_pno,_pname,(android.graphics.drawable.Drawable)(_tempicon.getObject()));
_tempitem.setTag((Object)(_idata));
_tempitem.setSelected(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._msgpopup.AddActionItem(_tempitem);
 }
};
mostCurrent._msgpopup.Show((android.view.View)(mostCurrent._msgbutton.getObject()));
return "";
}
/**
 * Opens a black full-screen web view on top of everything and loads the tapped photo. The view's
 * tag gives the image index.
 */
public static String  _profilephoto_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _pic = null;
_pic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pic.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._photoview.Initialize(mostCurrent.activityBA,"fullScreen");
mostCurrent._photoview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._photoview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_currentimage = (int) (BA.ObjectToNumber(_pic.getTag()));
_loadprofileimage(_currentimage);
_fullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Sharing is offered only for photos on one's own profile. The shareable picture is fetched and
 * comes back through _apipichandler's share path.
 */
public static String  _profilephoto_longclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _pic = null;
anywheresoftware.b4a.objects.collections.Map _pi = null;
if ((mostCurrent._profileid).equals(mostCurrent._main._blufuser)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_wait"))),anywheresoftware.b4a.keywords.Common.False);
_pic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pic.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pi = new anywheresoftware.b4a.objects.collections.Map();
_pi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._imagelist.Get((int) (BA.ObjectToNumber(_pic.getTag())))));
// A repeat long-press on the same photo would reuse the file that is already on disk instead of
// downloading again. lastshare is set to -1 in globals and nothing changes it, so every press
// fetches.
if (_lastshare!=-1 && _lastshare==BA.ObjectToNumber(_pic.getTag())) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"shareImageTMP.png")) { 
_sharephoto();
if (true) return "";
 };
 };
mostCurrent._bluf._getshareablepic(mostCurrent.activityBA,BA.ObjectToString(_pi.Get((Object)("src"))),"imgshare");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_sharepic"))),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Each clickable span carries its URL as the item to show, which is opened in the browser.
 */
public static String  _purl_click2(int _popupresultid,int _itemid,Object _itemtoshow) throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(android.content.Intent)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_itemtoshow))));
return "";
}
/**
 * Rebuilds the photo grid from the saved JSON list and the bluftmp temp files, with no network
 * requests. The grid math is the same as in _processphotos.
 */
public static String  _restorephotos() throws Exception{
String _photolist = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
int _pno = 0;
anywheresoftware.b4a.objects.collections.Map _pi = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cropped = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
anywheresoftware.b4a.objects.ImageViewWrapper _photo = null;
int _left = 0;
int _top = 0;
String _tfile = "";
anywheresoftware.b4a.keywords.Common.Log("Restoring photos");
_photolist = "";
_photolist = mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"imageList","");
anywheresoftware.b4a.keywords.Common.Log(_photolist);
if ((_photolist).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Log("Restoring saved photo list");
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_photolist);
mostCurrent._imagelist.Initialize();
mostCurrent._imagelist = _p.NextArray();
// An empty saved list or a saved count of 0 leaves the grid empty and linksready unchanged.
if (mostCurrent._imagelist.getSize()==0) { 
if (true) return "";};
_photostoget = (int) (anywheresoftware.b4a.keywords.Common.Floor((double)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"photosToGet","0")))));
if (_photostoget==0) { 
if (true) return "";};
if (mostCurrent._activity.getWidth()<=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (630))) { 
_photosize = (int) ((mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)3);
_pacross = (int) (3);
 }else {
_photosize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200));
_pacross = (int) (anywheresoftware.b4a.keywords.Common.Floor((mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))/(double)_photosize));
 };
_pdown = (int) (anywheresoftware.b4a.keywords.Common.Floor(_photostoget/(double)_pacross)+1);
_gridtop = mostCurrent._profilescroller.getPanel().getHeight();
mostCurrent._profilescroller.getPanel().setHeight((int) (_gridtop+(_pdown*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))))+_photosize/(double)2));
_pno = (int) (0);
_pi = new anywheresoftware.b4a.objects.collections.Map();
{
final int step45 = 1;
final int limit45 = (int) (_photostoget-1);
for (_pno = (int) (0) ; (step45 > 0 && _pno <= limit45) || (step45 < 0 && _pno >= limit45); _pno = ((int)(0 + _pno + step45)) ) {
_pi.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._imagelist.Get(_pno)));
_cropped = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_photo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_photo.Initialize(mostCurrent.activityBA,"profilePhoto");
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+(_pno%_pacross)*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_top = (int) (_gridtop+(anywheresoftware.b4a.keywords.Common.Floor(_pno/(double)_pacross)*(_photosize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
mostCurrent._profilescroller.getPanel().AddView((android.view.View)(_photo.getObject()),_left,_top,_photosize,_photosize);
_tfile = "bluftmp"+BA.NumberToString(_pno)+".png";
// A tile whose temp file is missing gets no bitmap and no tag, so it stays blank.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tfile)) { 
_photo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tfile,_photosize,_photosize).getObject()));
_photo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_photo.setTag((Object)(_pno));
 };
 }
};
// Restored grids count as fully loaded, so linked profiles can be opened at once.
_picsloaded = anywheresoftware.b4a.keywords.Common.True;
_linksready = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Shares the saved PNG from the external folder as image/png, with text that includes the activity
 * title.
 */
public static String  _sharephoto() throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _share = null;
_share = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_share.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/shareImageTMP.png","image/png",BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_sharepic"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("l_sharepic")))+" "+BA.ObjectToString(mostCurrent._activity.getTitle())+" ");
return "";
}
/**
 * Tips shown to the end are not shown again: the setting is stored as no and saved at once.
 */
public static String  _tips_onhide() throws Exception{
if (_tipsdone) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"showProfileTips","no");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Opens the calendar event behind a travel plan; a calendar value of "0" means there is none.
 */
public static String  _travel_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ti = null;
_ti = new anywheresoftware.b4a.objects.collections.Map();
_ti.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
if (anywheresoftware.b4a.keywords.Common.Not(_ti.Get((Object)("calendar")).equals((Object)("0")))) { 
mostCurrent._bluf._calendar(mostCurrent.activityBA,BA.ObjectToString(_ti.Get((Object)("calendar"))),anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 };
return "";
}
/**
 * Creates the three row views, in the order thumbnail, title and details. Both filler subs read
 * them back by index 0, 1 and 2, so the order cannot change.
 */
public static String  _travel_layoutcreator(String _template,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _ctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _details = null;
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ctitle = new anywheresoftware.b4a.objects.LabelWrapper();
_details = new anywheresoftware.b4a.objects.LabelWrapper();
_thumb.Initialize(mostCurrent.activityBA,"");
_ctitle.Initialize(mostCurrent.activityBA,"");
_details.Initialize(mostCurrent.activityBA,"");
_panel.AddView((android.view.View)(_thumb.getObject()),(int) (0),(int) (0),_thumbsize,_thumbsize);
// The text columns start 5dip right of the thumbnail and are 90% of the screen width minus the
// thumbnail and 10dip. The title line is line1height tall and the details line below it is
// line2height tall.
_panel.AddView((android.view.View)(_ctitle.getObject()),(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-_thumbsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_line1height);
_panel.AddView((android.view.View)(_details.getObject()),(int) (_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_line1height,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-_thumbsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_line2height);
_ctitle.setTextSize((float) (_line1size));
_ctitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_details.setTextSize((float) (_line2size));
_thumb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * Fills a travel row from travelplans by position. Positions past all rows are blanked because the
 * list recycles panels.
 */
public static String  _travel_layoutfiller(long _id,String _tag,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _thumb = null;
anywheresoftware.b4a.objects.LabelWrapper _ctitle = null;
anywheresoftware.b4a.objects.LabelWrapper _details = null;
anywheresoftware.b4a.objects.collections.Map _ti = null;
_thumb = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ctitle = new anywheresoftware.b4a.objects.LabelWrapper();
_details = new anywheresoftware.b4a.objects.LabelWrapper();
_thumb.setObject((android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_ctitle.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_details.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
if (_position>=mostCurrent._travelplans.getSize()+mostCurrent._localgroups.getSize()) { 
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_ctitle.setText(BA.ObjectToCharSequence(""));
_details.setText(BA.ObjectToCharSequence(""));
 }else {
_ti = new anywheresoftware.b4a.objects.collections.Map();
_ti.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._travelplans.Get(_position)));
// A plan linked to an event gets the calendar icon and any other plan gets the plane.
if (anywheresoftware.b4a.keywords.Common.Not(_ti.Get((Object)("calendar")).equals((Object)("0")))) { 
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calendar.png").getObject()));
 }else {
_thumb.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plane.png").getObject()));
 };
_ctitle.setText(BA.ObjectToCharSequence(_ti.Get((Object)("place"))));
// A single-day plan shows only the arrival date; otherwise it shows both arrive and depart.
if (anywheresoftware.b4a.keywords.Common.Not((_ti.Get((Object)("arrival"))).equals(_ti.Get((Object)("departure"))))) { 
_details.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_arrive")))+": "+mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,BA.ObjectToString(_ti.Get((Object)("arrival"))))+" "+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("S_depart")))+": "+mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,BA.ObjectToString(_ti.Get((Object)("departure"))))));
 }else {
_details.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._formatisodate(mostCurrent.activityBA,BA.ObjectToString(_ti.Get((Object)("arrival"))))));
 };
 };
return "";
}
public static String  _travel_refresh() throws Exception{
return "";
}
}

/*
 * Lets the user edit a nickname, a free-text profile and a set of profile tags, on two sliding
 * panels under a custom action bar. Android lifecycle and key callbacks are forwarded as named
 * events to the BA runtime, which dispatches them to the static underscore methods further down.
 * Those methods reach the visible instance through mostCurrent and keep their working state in
 * static fields, because a new instance can replace the old one. Unsaved edits go into settings on
 * pause and come back on resume. API replies arrive in _apihandler, which chains a raw profile
 * load into a preview request, then a tag list request, and finally fills the tag picker; saving
 * sends tags first and the profile text second.
 */
package com.talnetro.bmandroid4;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class profileeditor extends Activity implements B4AActivity{
	 /**
	  * The foreground instance. onCreate and onResume set it and onPause clears it, and every
	  * static event method reads its views through it.
	  */
	 public static profileeditor mostCurrent;
	 /**
	  * False from onCreate until WaitForLayout sees a measured layout. It keeps the first-layout
	  * setup from running twice.
	  */
	 static boolean afterFirstLayout;
	 /**
	  * True until the first activity_create of this process has been raised. It decides whether
	  * onCreate builds processBA and is passed to the create handler as the first-time flag.
	  */
	 static boolean isFirst = true;
     private static boolean processGlobalsRun = false;
	 BALayout layout;
	 BA activityBA;
	 anywheresoftware.b4a.objects.ActivityWrapper _activity;
	 ArrayList<B4AMenuItem> menuItems;
	 public static final boolean fullScreen = false;
	 public static final boolean includeTitle = false;
     /**
      * An instance that was paused without finishing. The next onCreate finishes it so that only
      * one editor stays alive; onDestroy of any instance clears it.
      */
     public static WeakReference<Activity> previousOne;
     /**
      * Process-wide event dispatcher, built only by the first onCreate. Every lifecycle event,
      * hook and delayed call in this class goes through it.
      */
     public static BA processBA;
    /**
     * Cached answer to whether an activity_keypress handler exists. It stays null until the first
     * key-down and is looked up only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	 /**
	  * Timer created in _process_globals. _animation1_animationend enables it while a multi-step
	  * panel jump is pending, and its tick disables it again before taking the next step.
	  */
	 public static anywheresoftware.b4a.objects.Timer _panelanimation = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Sliding state shared with slidingpanels: the panel array, the current index, the target index
 * (-1 when no jump is pending) and the left and right animation arrays.
 */
public slidingpanels._slidingdata _editorpanels = null;
public ActionBarWrapper _editactionbar = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _profileedittext = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _profileicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _tagsicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _photoicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _saveicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _uploadicon = null;
public anywheresoftware.b4a.objects.collections.Map _taglist = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _tagpicker = null;
public com.talnetro.bmandroid4.dotips _tips = null;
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
public com.talnetro.bmandroid4.bluftools _bluftools = null;
public com.talnetro.bmandroid4.statemanager _statemanager = null;
public com.talnetro.bmandroid4.slidingpanels _slidingpanels = null;
/**
 * Slide animation length in milliseconds, set to 500 by _globals and handed to slidingpanels and
 * to the animation reset in _continuejumping.
 */
public static int _slidingduration = 0;
/**
 * activity_create starts the panels at this value minus one, so with the value 0 the start index
 * is -1, one step before panel 0, and the final _changepanel(True) slides forward from there.
 */
public static int _currentpanelbeforepaused = 0;
/**
 * Action bar ids get their final values in _globals: home 0, profile 1, tags 2, photos 3, save 4,
 * upload 5. _actionbar_itemclicked tells clicks apart by these values.
 */
public static int _edit_action_home = 0;
public static int _edit_action_profile = 0;
public static int _edit_action_tags = 0;
public static int _edit_action_photos = 0;
public static int _edit_action_save = 0;
public static int _edit_action_upload = 0;
public static int _tag_action_save = 0;
/**
 * Size of the square tag thumbnail in pixels, chosen in activity_create from the screen size. The
 * picker row height is this value plus 2dip.
 */
public static int _thumbsize = 0;
/**
 * The two text sizes are plain numbers passed to setTextSize, while the two line heights are
 * converted to pixels with DipToCurrent.
 */
public static int _line1size = 0;
public static int _line2size = 0;
public static int _line1height = 0;
public static int _line2height = 0;
/**
 * Tag ids to show as selected, taken either from the preview reply or from the saved editTags
 * draft. _showtags marks a tag when this string contains its id text.
 */
public static String _mytags = "";
/**
 * Stays True unless the back key closed the tips. _tips_onhide stores showEditorTips=no only while
 * it is True, so tips dismissed with back show again next time.
 */
public static boolean _tipsdone = false;
/**
 * Times in milliseconds of the last back press and the last home tap, used for the
 * press-twice-to-leave checks. activity_create resets both to 0.
 */
public static long _pushback = 0L;
public static long _homeback = 0L;
/**
 * Set by either text field's change event and cleared when a profile is loaded. When the settags
 * reply arrives, it decides between sending the profile text and finishing.
 */
public static boolean _dirtyprofile = false;
/**
 * Set when a tag row's selection state changes.
 */
public static boolean _dirtytags = false;
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
 
    /**
     * The first instance in the process builds processBA and records the display density. A later
     * instance finishes any earlier paused one. Either way the content is a bare BALayout, and the
     * real setup waits for its first layout pass in WaitForLayout.
     */
    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.profileeditor");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (profileeditor).");
				p.finish();
			}
		}
        // Hooks give attached libraries a chance to act at each lifecycle point; the same pattern
        // repeats in the other callbacks.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android accepts requestFeature only before setContentView, so this has to come
        	// before the layout is attached.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // The shared activity BA is cleared until afterFirstLayout sets the new one, so nothing
        // reaches the views of a layout that has not been measured yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is posted here only when the starter helper returns true; otherwise this
        // method never schedules wl itself.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs the setup once. It
	 * stops when setup is already done or when no instance is in the foreground.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured height and width into the layout params so the root keeps the
			// size it was first measured at.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Does the setup that needs real dimensions: the activity BA, process globals, then globals,
	 * then activity_create and the first activity_resume. Globals are reset on every creation, so
	 * static fields such as _mytags start fresh each time.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.talnetro.bmandroid4", "com.talnetro.bmandroid4.profileeditor");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event also passes the runtime objects, and the activity wrapper
        // is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.talnetro.bmandroid4.profileeditor", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (profileeditor) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips the resume
		// event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profileeditor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called through reflection so the options menu is rebuilt with any items added
				// during activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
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
                    // Items marked addToBar ask to appear on the action bar when there is room;
                    // setShowAsAction is called through reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; any other
    // item goes to the default handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's event, with the item title as sender, and always reports
	 * the click as handled.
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
     * The class object serves as the target for CallSubDelayed calls and for the tips helper in
     * activity_create.
     */
    public static Class<?> getObject() {
		return profileeditor.class;
	}
    /**
     * The hook sees the key first. Back on API 18 and later is consumed at once and handled on a
     * later message; other keys run the keypress handler directly and fall through to the system
     * when it returns false.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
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
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
/**
 * The key handler counts a null or true result as handled. A false result for back finishes the
 * activity, and any other key then falls through to the system.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// With the activity_keypress in this class, back returns True after queueing
			// editorBackhandler, so this path never finishes the editor by itself.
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event)) 
            return true;
		else 
            return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern for key-up: hook first, then a cached check for an activity_keyup handler,
     * whose null or true result consumes the key.
     */
    private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return false;
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpHandler(keyCode, event)) 
            return true;
		else 
            return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent instead of the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before the first layout finished has nothing to save, so no pause
        // event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // The finishing flag reaches activity_pause as UserClosed, which decides whether drafts
        // are cleared or kept.
        BA.LogInfo("** Activity (profileeditor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on the static methods cannot reach this instance until onResume sets it again.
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
		// Any instance's destroy clears the reference, even if it points to a different instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent is set before the resume message is posted, because the message checks that
		// it still names the same instance.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message, but only if the instance it was made for is still
     * the current one. A pause or a newer instance in between drops the event.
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
            BA.LogInfo("** Activity (profileeditor) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Results go to processBA for its waiting callers; the hook receives only the request and
		// result codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which builds fresh view wrappers and resets the static
	 * fields for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode, String[] permissions, 
    int[] grantResults) {
    // Raises one activity_permissionresult per requested permission, paired with whether the
    // matching grant result equals PERMISSION_GRANTED.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

	/**
	 * Reaches the main class's initializeProcessGlobals through reflection. Any failure is
	 * rethrown unchecked, so activity creation stops there.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * switchObjectToInt gives the position of the id in the list: save 0, tags 1, profile 2, photos 3,
 * upload 4. Photos (position 3) has no case, and an id missing from the list, such as 0 for home,
 * gives -1 and matches no case. Example: a tag tap has id 2, so position 1; from panel 0 the
 * editor slides forward, then the tags button is hidden and the profile button shown.
 */
public static String  _actionbar_itemclicked(int _id) throws Exception{
switch (BA.switchObjectToInt(_id,_edit_action_save,_edit_action_tags,_edit_action_profile,_edit_action_photos,_edit_action_upload)) {
case 0: {
_savechanges();
 break; }
case 1: {
if (mostCurrent._editorpanels.currentPanel==0) { 
_changepanel(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._editactionbar.SetActionVisibility(_edit_action_tags,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._editactionbar.SetActionVisibility(_edit_action_profile,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
if (mostCurrent._editorpanels.currentPanel==1) { 
_changepanel(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._editactionbar.SetActionVisibility(_edit_action_profile,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._editactionbar.SetActionVisibility(_edit_action_tags,anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
// Upload asks first, showing five strings separated by blank lines. A positive answer queues
// chooseContent on the uploader, so it runs after this click event returns.
int _result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_uploadA")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_uploadB")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_uploadC")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_uploadD")))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("p_uploadE")))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_upload"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_browse"))),"",BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_back"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._uploader.getObject()),"chooseContent");
 };
 break; }
}
;
return "";
}
/**
 * Builds the whole screen. The language is loaded first, then sizes are picked from the screen,
 * then the icons, action bar, tag picker, two panels, editor box, tap label and tips are made. It
 * ends by sliding to the first panel.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _mygrad = null;
int[] _colorlist = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colorbg = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _listselector = null;
anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
anywheresoftware.b4a.objects.LabelWrapper _fh = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _tabupload = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _tabtags = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _tabsave = null;
// fall back to English when the stored or device language cannot be loaded
if (!mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"language",mostCurrent._bluftools._getdevicelanguage(mostCurrent.activityBA)))) { 
mostCurrent._bluftools._initlanguage(mostCurrent.activityBA,"en");};
anywheresoftware.b4a.keywords.Common.Log("Starting ProfileEditor");
// In landscape the height decides and in portrait the width: more than 400dip gives the large set.
// Example: a portrait phone 360dip wide gets a 50dip thumbnail, text sizes 15 and 12, and line
// heights of 20dip and 30dip.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
if (mostCurrent._activity.getHeight()>anywheresoftware.b4a.keywords.Common.DipToCurrent(400)) { 
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
_line1size = (int) (24);
_line2size = (int) (16);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
 }else {
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_line1size = (int) (15);
_line2size = (int) (12);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
 };
 }else {
if (mostCurrent._activity.getWidth()>anywheresoftware.b4a.keywords.Common.DipToCurrent(400)) { 
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
_line1size = (int) (24);
_line2size = (int) (16);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent(40);
 }else {
_thumbsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
_line1size = (int) (15);
_line2size = (int) (12);
_line1height = anywheresoftware.b4a.keywords.Common.DipToCurrent(20);
_line2height = anywheresoftware.b4a.keywords.Common.DipToCurrent(30);
 };
 };
// The six icons load from the assets folder. The home icon serves as both the home action and the
// bar logo, and the photo icon is loaded but never added to the bar.
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blufhome.png").getObject()));
mostCurrent._profileicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_person.png").getObject()));
mostCurrent._tagsicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_labels.png").getObject()));
mostCurrent._photoicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_picture.png").getObject()));
mostCurrent._saveicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_save.png").getObject()));
mostCurrent._uploadicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_new_picture.png").getObject()));
// Four actions follow the home action: upload, profile, tags and save. The profile action starts
// hidden; _changepanel sets which of the profile and tags actions shows once the first slide is
// made.
mostCurrent._editactionbar.Initialize(mostCurrent.activityBA,"actionBar");
mostCurrent._editactionbar.AddHomeAction(_edit_action_home,mostCurrent._homeicon.getObject());
mostCurrent._editactionbar.AddAction2(_edit_action_upload,(android.graphics.drawable.Drawable)(mostCurrent._uploadicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("M_upload"))));
mostCurrent._editactionbar.AddAction2(_edit_action_profile,(android.graphics.drawable.Drawable)(mostCurrent._profileicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("M_editprofile"))));
mostCurrent._editactionbar.AddAction2(_edit_action_tags,(android.graphics.drawable.Drawable)(mostCurrent._tagsicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("B_edittags"))));
mostCurrent._editactionbar.AddAction2(_edit_action_save,(android.graphics.drawable.Drawable)(mostCurrent._saveicon.getObject()),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("B_savechanges"))));
mostCurrent._editactionbar.setShowTitle(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._editactionbar.setUseLogo(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._editactionbar.setShowHome(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._editactionbar.setHomeLogo(mostCurrent._homeicon.getObject());
mostCurrent._editactionbar.SetActionVisibility(_edit_action_profile,anywheresoftware.b4a.keywords.Common.False);
// The bar background is a state list: pressed shows light gray, enabled and every other state show
// a dark gray to black gradient from top to bottom.
_mygrad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colorlist = new int[(int) (2)];
;
_colorlist[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_colorlist[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mygrad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colorlist);
_colorbg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colorbg.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (0));
_listselector = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_listselector.Initialize();
_listselector.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_colorbg.getObject()));
_listselector.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_mygrad.getObject()));
_listselector.AddCatchAllState((android.graphics.drawable.Drawable)(_mygrad.getObject()));
mostCurrent._editactionbar.setBackground((android.graphics.drawable.Drawable)(_listselector.getObject()));
// The picker gets three row layouts of the same height: off rows, on rows and a save row. All
// three build their rows with tag_LayoutCreator and fill them with tag_LayoutFiller.
mostCurrent._tagpicker.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","tagPicker");
mostCurrent._tagpicker.setDividerHeight((int) (0));
mostCurrent._tagpicker.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._tagpicker.AddLayout("TAG_PICKER","tag_LayoutCreator","tag_LayoutFiller",_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tagpicker.AddLayout("TAG_PICKER_ON","tag_LayoutCreator","tag_LayoutFiller",_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tagpicker.AddLayout("TAG_SAVE","tag_LayoutCreator","tag_LayoutFiller",_thumbsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.True);
// Two panels: panel 0 holds the editor layout and panel 1 the tag picker. Both sit below the 42dip
// bar and fill the rest of the screen, and sliding moves between them.
_panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (2)];
{
int d0 = _panels.length;
for (int i0 = 0;i0 < d0;i0++) {
_panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_panels[(int) (0)].Initialize(mostCurrent.activityBA,"panels");
_panels[(int) (0)].LoadLayout("bm4aeditor",mostCurrent.activityBA);
mostCurrent._activity.AddView((android.view.View)(_panels[(int) (0)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(42),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(42)));
_panels[(int) (1)].Initialize(mostCurrent.activityBA,"panels");
// The picker is inset 10dip on each side, and its height is the screen height minus 47dip, 5dip
// shorter than its panel.
_panels[(int) (1)].AddView((android.view.View)(mostCurrent._tagpicker.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(47)));
mostCurrent._activity.AddView((android.view.View)(_panels[(int) (1)].getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(42),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(42)));
mostCurrent._editorpanels.Initialize();
mostCurrent._editorpanels.Panels = _panels;
// The profile box is sized from the screen: 20dip narrower than the full width and 92dip shorter
// than the full height, and it wraps across several lines.
mostCurrent._profileedittext.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// text input with sentence caps, auto-correct and long-message variation
mostCurrent._profileedittext.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(1,49232));
mostCurrent._profileedittext.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(20)));
mostCurrent._profileedittext.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(92)));
mostCurrent._profileedittext.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._profileedittext.setWrap(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._profileedittext.setTextSize((float) (_line2size));
// The bar is added after the panels, so it lies above them; the tap label added next lies above
// the bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._editactionbar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
// invisible label over the home logo, catches taps on it
_fh = new anywheresoftware.b4a.objects.LabelWrapper();
_fh.Initialize(mostCurrent.activityBA,"fh");
mostCurrent._activity.AddView((android.view.View)(_fh.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(120),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
// slidingpanels needs the panel array already stored in _editorpanels, so this comes after the
// assignment above.
mostCurrent._slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._editorpanels,_slidingduration);
mostCurrent._editorpanels.targetPanel = (int) (-1);
mostCurrent._editorpanels.currentPanel = (int) (_currentpanelbeforepaused-1);
// The tips run in order: a general tip, the tap label, then three bar areas measured from the
// right edge. Example: a 1080px screen with 100px actions gives upload 780 to 880, tags 880 to 980
// and save 980 to 1080.
mostCurrent._tips._initialize(mostCurrent.activityBA,getObject(),mostCurrent._activity,"tips");
mostCurrent._tips._sethighlightcolor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._tips._sethighlightwidth(anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._tips._setnexttext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPnext"))));
mostCurrent._tips._setskiptext(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPskip"))));
mostCurrent._tips._addgeneraltip(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("T_blufeditor"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPedit1"))));
mostCurrent._tips._addtipforview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_fh.getObject()))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_home"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeditHome"))));
_tabupload = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tabupload.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._editactionbar.getActionWidth()*3),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._editactionbar.getActionWidth()*2),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._tips._addtipforarea(_tabupload,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_upload"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeditUpload"))));
_tabtags = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tabtags.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._editactionbar.getActionWidth()*2),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._editactionbar.getActionWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._tips._addtipforarea(_tabtags,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_tagstext"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeditTT"))));
_tabsave = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tabsave.Initialize((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._editactionbar.getActionWidth()),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
mostCurrent._tips._addtipforarea(_tabsave,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_save"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TIPeditSave"))));
// Tips show unless the setting holds exactly "no"; a missing setting counts as "yes".
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"showEditorTips","yes")).equals("no") == false) { 
mostCurrent._tips._show();};
_pushback = (long) (0);
_homeback = (long) (0);
// Starts from index -1 when _currentpanelbeforepaused is 0 and also sets which of the profile and
// tags actions is visible.
_changepanel(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back queues editorBackhandler so it runs after this key event. Returning True consumes the key,
// so the key handler never finishes the activity by itself.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(getObject()),"editorBackhandler");
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * A user close wipes the three drafts. Any other pause stores the profile text, the selected tags
 * and the nickname. Settings are saved to storage in both cases.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editProfile","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editTags","");
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editNic","");
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editProfile",mostCurrent._profileedittext.getText());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editTags",_generatetags());
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"editNic",mostCurrent._edittitle.getText());
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Restores each draft only if it is non-empty, so a cleared field keeps whatever text it already
 * has. A tag draft also replaces _mytags and asks for the tag list, whose reply rebuilds the
 * picker with those tags selected.
 */
public static String  _activity_resume() throws Exception{
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"editNic","")).equals("") == false) { 
mostCurrent._edittitle.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"editNic")));};
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"editProfile","")).equals("") == false) { 
mostCurrent._profileedittext.setText(BA.ObjectToCharSequence(mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"editProfile")));};
if ((mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"editTags","")).equals("") == false) { 
_mytags = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"editTags");
mostCurrent._bluf._taglist(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));};
return "";
}
/**
 * Once slidingpanels finishes an animation, a target that is still pending restarts the timer; its
 * tick calls _continuejumping for the next step.
 */
public static String  _animation1_animationend() throws Exception{
mostCurrent._slidingpanels._animationend(mostCurrent.activityBA,mostCurrent._editorpanels);
if (mostCurrent._editorpanels.targetPanel>=0) { 
_panelanimation.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Dispatches by reply name: rawprofile fills the fields and asks for the preview, preview sets
 * _mytags and asks for the tag list, and taglist fills the picker. settags sends the profile only
 * if it changed, else it finishes, and setprofile finishes. Any exception shows the
 * communication-error toast and logs the message.
 */
public static String  _apihandler(String _dataname,anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
anywheresoftware.b4a.objects.collections.Map _preview = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log("ProfileEditor: Processing api data from "+_dataname);
try {
switch (BA.switchObjectToInt(_dataname,"rawprofile","preview","setprofile","settags","taglist")) {
case 0: {
// The raw profile map is wrapped before loading, and the preview is asked for in the current
// language using the main user.
_editprofile((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.objects.collections.Map.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((Object)("rawprofile"))))));
mostCurrent._bluf._preview(mostCurrent.activityBA,mostCurrent._main._blufuser,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 break; }
case 1: {
_preview = new anywheresoftware.b4a.objects.collections.Map();
_preview.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((Object)("preview"))));
_mytags = BA.ObjectToString(_preview.Get((Object)("tags")));
mostCurrent._bluf._taglist(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("language"))));
 break; }
case 2: {
mostCurrent._activity.Finish();
 break; }
case 3: {
// Tags go first. A changed profile is sent next, and its setprofile reply finishes the activity;
// an unchanged profile finishes right away.
if (_dirtyprofile) { 
mostCurrent._bluf._setprofile(mostCurrent.activityBA,mostCurrent._edittitle.getText(),mostCurrent._profileedittext.getText());
 }else {
mostCurrent._activity.Finish();
 };
 break; }
case 4: {
// tag texts come from the local strings unless the list is already in the current language
if ((_results.Get((Object)("description"))).equals((Object)(mostCurrent._bluftools._blufstrings.Get((Object)("language")))) == false) { 
_processtaglist((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.objects.collections.List.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_results.Get((Object)("taglist"))))),anywheresoftware.b4a.keywords.Common.False);
 }else {
_processtaglist((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.objects.collections.List.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_results.Get((Object)("taglist"))))),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_commserror"))),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bluftools._blog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs the last call name and results that bluf kept back through the normal handler.
 */
public static String  _apiresume() throws Exception{
_apihandler(mostCurrent._bluf._lastapicall,mostCurrent._bluf._lastapiresults);
return "";
}
/**
 * After the slide the bar shows the action for the panel that is not visible: on panel 0 the tags
 * action, on any other panel the profile action.
 */
public static String  _changepanel(boolean _nextpanel) throws Exception{
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._editorpanels,_nextpanel);
if (mostCurrent._editorpanels.currentPanel==0) { 
mostCurrent._editactionbar.SetActionVisibility(_edit_action_profile,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._editactionbar.SetActionVisibility(_edit_action_tags,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._editactionbar.SetActionVisibility(_edit_action_profile,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._editactionbar.SetActionVisibility(_edit_action_tags,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Takes one step toward targetPanel, forward if the target index is higher and back if lower. When
 * the target is reached or none is pending, it clears the target and calls the animation-end
 * handler, which then leaves the timer off. It also sets both panels' left and right animations
 * back to the normal duration.
 */
public static String  _continuejumping() throws Exception{
int _x = 0;
if (mostCurrent._editorpanels.targetPanel>=0 && mostCurrent._editorpanels.targetPanel!=mostCurrent._editorpanels.currentPanel) { 
mostCurrent._slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._editorpanels,mostCurrent._editorpanels.targetPanel>mostCurrent._editorpanels.currentPanel);
 }else {
mostCurrent._editorpanels.targetPanel = (int) (-1);
_animation1_animationend();
{
final int step6 = 1;
final int limit6 = (int) (1);
// The loop covers indices 0 and 1, one for each of the two panels.
for (_x = (int) (0) ; (step6 > 0 && _x <= limit6) || (step6 < 0 && _x >= limit6); _x = ((int)(0 + _x + step6)) ) {
mostCurrent._editorpanels.LeftAnimations[_x].setDuration((long) (_slidingduration));
mostCurrent._editorpanels.RightAnimations[_x].setDuration((long) (_slidingduration));
 }
};
 };
return "";
}
/**
 * Back while tips are showing only closes them, and clears _tipsdone so they are not turned off
 * for good. Otherwise the press-twice rule applies. Example: _pushback is 0 and back comes at
 * 10,000 ms, so the gap is over 3000 and a toast shows; a second press at 11,500 gives a gap of
 * 1500 and the editor finishes.
 */
public static String  _editorbackhandler() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Started Backhandler");
if (mostCurrent._tips._getvisible()) { 
_tipsdone = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tips._hide();
 }else {
// a second back press within 3 seconds closes the editor
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_pushback>3000) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_backagain"))),anywheresoftware.b4a.keywords.Common.False);
_pushback = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Fills the nickname and profile text from the reply map. The dirty flag is reset after both are
 * set, so the loaded values count as unchanged.
 */
public static String  _editprofile(anywheresoftware.b4a.objects.collections.Map _profile) throws Exception{
mostCurrent._edittitle.setText(BA.ObjectToCharSequence(_profile.Get((Object)("nic"))));
mostCurrent._profileedittext.setText(BA.ObjectToCharSequence(_profile.Get((Object)("profile"))));
_dirtyprofile = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Any nickname edit marks the profile as changed, so the settags reply goes on to send it.
 */
public static String  _edittitle_textchanged(String _old,String _new) throws Exception{
_dirtyprofile = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Same 3000 ms double-tap rule as the back key, but with its own timestamp and toast, so a back
 * press and a tap do not add up.
 */
public static String  _fh_click() throws Exception{
// a second tap within 3 seconds closes the editor
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_homeback>3000) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("s_tapagain"))),anywheresoftware.b4a.keywords.Common.False);
_homeback = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Joins the selected picker ids that are above zero, each with at least two integer digits and no
 * decimals, using commas. Example: selected ids 3 and 12 give "03,12". The same formatting builds
 * the lookup key in tag_LayoutFiller.
 */
public static String  _generatetags() throws Exception{
anywheresoftware.b4a.objects.collections.List _selected = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _tagids = null;
int _i = 0;
_selected = new anywheresoftware.b4a.objects.collections.List();
_selected = mostCurrent._tagpicker.GetSelectedIDs();
_tagids = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_tagids.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_selected.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (BA.ObjectToNumber(_selected.Get(_i))>0) { 
_tagids.Append(anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_selected.Get(_i)),(int) (2),(int) (0)));
if (_i<_selected.getSize()-1) { 
_tagids.Append(",");};
 };
 }
};
if (true) return _tagids.ToString();
return "";
}
/**
 * Runs on every activity creation. It creates new wrappers for the sliding data, action bar, text
 * fields, icons, tag map, picker and tips, and resets the sizes, tag string, flags and timestamps.
 * Where an id is assigned twice, the second value is the one kept.
 */
public static String  _globals() throws Exception{
mostCurrent._editorpanels = new com.talnetro.bmandroid4.slidingpanels._slidingdata();
_slidingduration = (int) (500);
_currentpanelbeforepaused = (int) (0);
_edit_action_home = (int) (0);
_edit_action_profile = (int) (1);
_edit_action_tags = (int) (0);
_edit_action_tags = (int) (2);
_edit_action_photos = (int) (0);
_edit_action_photos = (int) (3);
_edit_action_save = (int) (0);
_edit_action_save = (int) (4);
_edit_action_upload = (int) (0);
_edit_action_upload = (int) (5);
mostCurrent._editactionbar = new ActionBarWrapper();
_tag_action_save = (int) (0);
_tag_action_save = (int) (-1);
_thumbsize = 0;
_line1size = 0;
_line2size = 0;
_line1height = 0;
_line2height = 0;
mostCurrent._edittitle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._profileedittext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._profileicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._tagsicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._photoicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._saveicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._uploadicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._taglist = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._tagpicker = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
_mytags = "";
mostCurrent._tips = new com.talnetro.bmandroid4.dotips();
// Tips start out eligible to be turned off once they are closed.
_tipsdone = anywheresoftware.b4a.keywords.Common.True;
_pushback = (long) (0);
_homeback = (long) (0);
_dirtyprofile = anywheresoftware.b4a.keywords.Common.False;
_dirtytags = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _panelanimation_tick() throws Exception{
// The timer is turned off before the step, so each tick makes at most one step;
// _animation1_animationend turns it back on if more steps are needed.
_panelanimation.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_continuejumping();
return "";
}
/**
 * Any change to the profile text marks the profile as changed, just as a nickname edit does.
 */
public static String  _peditor_textchanged(String _old,String _new) throws Exception{
_dirtyprofile = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Runs once per process through the main class's process-globals setup, so the timer outlives
 * activity instances.
 */
public static String  _process_globals() throws Exception{
_panelanimation = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Merges the received tag entries into _taglist keyed by tagid, so an id seen again replaces the
 * older entry, then rebuilds the picker. Unless skipTags is set, each entry's tagtext is replaced
 * with the local string "tag" plus its id. Example: an entry with tagid "07" gets the string
 * stored under "tag07".
 */
public static String  _processtaglist(anywheresoftware.b4a.objects.collections.List _newtags,boolean _skiptags) throws Exception{
anywheresoftware.b4a.objects.collections.Map _newtag = null;
int _i = 0;
if (mostCurrent._taglist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._taglist.Initialize();};
_newtag = new anywheresoftware.b4a.objects.collections.Map();
{
final int step2 = 1;
final int limit2 = (int) (_newtags.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_newtag.Initialize();
// setObject points the wrapper at the received map itself, so the tagtext Put changes that map,
// and the same map object goes into _taglist.
_newtag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_newtags.Get(_i)));
if (_skiptags==anywheresoftware.b4a.keywords.Common.False) { 
_newtag.Put((Object)("tagtext"),mostCurrent._bluftools._blufstrings.Get((Object)("tag"+BA.ObjectToString(_newtag.Get((Object)("tagid"))))));
 };
mostCurrent._taglist.Put(_newtag.Get((Object)("tagid")),_newtag.getObject());
 }
};
_showtags();
return "";
}
public static String  _savechanges() throws Exception{
int _result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("p_editsave"))),BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("T_editsave"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_ok"))),BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("B_cancel"))),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
mostCurrent._bluf._settags(mostCurrent.activityBA,_generatetags());
 };
return "";
}
/**
 * Rebuilds the picker from _taglist in the map's order. Each row id is the tagid parsed as a
 * number, so tagids must be numeric text. Example: with _mytags "03,12", tag "03" is added as an
 * on row with id 3 and marked selected, and the filler later formats 3 back to "03" to find it.
 */
public static String  _showtags() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _newtag = null;
mostCurrent._tagpicker.ClearContent(mostCurrent.activityBA);
// multiple selection
mostCurrent._tagpicker.setSelectionMode(2);
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._taglist.getSize()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_newtag = new anywheresoftware.b4a.objects.collections.Map();
_newtag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._taglist.GetValueAt(_i)));
if (_mytags.contains(BA.ObjectToString(_newtag.Get((Object)("tagid"))))) { 
mostCurrent._tagpicker.AddItem("TAG_PICKER_ON",(long) (Double.parseDouble(BA.ObjectToString(_newtag.Get((Object)("tagid"))))));
mostCurrent._tagpicker.SetSelected(_i,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tagpicker.AddItem("TAG_PICKER",(long) (Double.parseDouble(BA.ObjectToString(_newtag.Get((Object)("tagid"))))));
 };
 }
};
// Scrolls back to the first row without animation once the list has been rebuilt.
mostCurrent._tagpicker.JumpTo(0,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Every row gets the same three views in a fixed order: tag text at index 0, description at index
 * 1 and thumbnail at index 2. tag_LayoutFiller finds them by these indexes.
 */
public static String  _tag_layoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tagtext = null;
anywheresoftware.b4a.objects.LabelWrapper _desctext = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
_tagtext = new anywheresoftware.b4a.objects.LabelWrapper();
_desctext = new anywheresoftware.b4a.objects.LabelWrapper();
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tagtext.Initialize(mostCurrent.activityBA,"");
_tagtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// The text columns start 5dip past the thumbnail and end 5dip before the right edge. The
// description sits right under the tag line, line1height plus 2dip from the top.
_parent.AddView((android.view.View)(_tagtext.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)+_thumbsize),anywheresoftware.b4a.keywords.Common.DipToCurrent(2),(int) (_parent.getWidth()-_thumbsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),_line1height);
_tagtext.setTextSize((float) (_line1size));
_desctext.Initialize(mostCurrent.activityBA,"");
_desctext.setTextSize((float) (_line2size));
_parent.AddView((android.view.View)(_desctext.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)+_thumbsize),(int) (_line1height+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)),(int) (_parent.getWidth()-_thumbsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),_line2height);
_img1.Initialize(mostCurrent.activityBA,"");
_img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_parent.AddView((android.view.View)(_img1.getObject()),(int) (0),(int) (0),_thumbsize,_thumbsize);
return "";
}
/**
 * The save row gets fixed text and the save icon. Tag rows find their entry by formatting the id
 * with two integer digits. On rows show the category name plus the in-profile note and a tick
 * icon; off rows show only the category name and an icon chosen by category. A category outside
 * the six listed leaves the image unchanged.
 */
public static String  _tag_layoutfiller(long _id,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _parent,int _width) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tagtext = null;
anywheresoftware.b4a.objects.LabelWrapper _desctext = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
anywheresoftware.b4a.objects.collections.Map _mytag = null;
_tagtext = new anywheresoftware.b4a.objects.LabelWrapper();
_desctext = new anywheresoftware.b4a.objects.LabelWrapper();
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tagtext.setObject((android.widget.TextView)(_parent.GetView((int) (0)).getObject()));
_desctext.setObject((android.widget.TextView)(_parent.GetView((int) (1)).getObject()));
_img1.setObject((android.widget.ImageView)(_parent.GetView((int) (2)).getObject()));
if ((_layoutname).equals("TAG_SAVE")) { 
_desctext.setText(BA.ObjectToCharSequence("Tap tags to add or remove them from your profile\nTap here to save changes"));
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_save.png",_thumbsize,_thumbsize).getObject()));
 }else {
_mytag = new anywheresoftware.b4a.objects.collections.Map();
// The id comes back as a number, so formatting it with a two-digit minimum turns 3 into "03" to
// match a key stored in _taglist.
_mytag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._taglist.Get((Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_id,(int) (2),(int) (0))))));
_tagtext.setText(BA.ObjectToCharSequence(_mytag.Get((Object)("tagtext"))));
if (_layoutname.endsWith("_ON")) { 
_desctext.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("TC_"+BA.ObjectToString(_mytag.Get((Object)("category"))))))+"\n"+BA.ObjectToString(mostCurrent._bluftools._blufstrings.Get((Object)("s_tagprofile")))));
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_accept.png",_thumbsize,_thumbsize).getObject()));
 }else {
_desctext.setText(BA.ObjectToCharSequence(mostCurrent._bluftools._blufstrings.Get((Object)("TC_"+BA.ObjectToString(_mytag.Get((Object)("category")))))));
switch (BA.switchObjectToInt(_mytag.Get((Object)("category")),"gear","other","relationship","role","sex","tourism")) {
case 0: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_important.png",_thumbsize,_thumbsize).getObject()));
 break; }
case 1: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_about.png",_thumbsize,_thumbsize).getObject()));
 break; }
case 2: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_favorite.png",_thumbsize,_thumbsize).getObject()));
 break; }
case 3: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_cc_bcc.png",_thumbsize,_thumbsize).getObject()));
 break; }
case 4: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_good.png",_thumbsize,_thumbsize).getObject()));
 break; }
case 5: {
_img1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_airplane_mode_off.png",_thumbsize,_thumbsize).getObject()));
 break; }
}
;
 };
 };
return "";
}
/**
 * Clicks need no handling here; selection changes arrive in itemselectedstatechanged.
 */
public static String  _tagpicker_itemclick(long _id,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
return "";
}
/**
 * Swaps the row between the off and on layouts to match its new selection and marks the tags as
 * changed. Negative ids are ignored.
 */
public static String  _tagpicker_itemselectedstatechanged(long _id,int _position,boolean _state) throws Exception{
// only in multiple selection mode
if (_id>=0 && mostCurrent._tagpicker.getSelectionMode()==2) { 
if (mostCurrent._tagpicker.IsSelected(_position)) { 
mostCurrent._tagpicker.ReplaceItemLayoutAt("TAG_PICKER_ON",_position);
 }else {
mostCurrent._tagpicker.ReplaceItemLayoutAt("TAG_PICKER",_position);
 };
_dirtytags = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Tips closed normally are switched off for later visits and saved at once. Tips dismissed with
 * back leave _tipsdone False, so nothing is stored.
 */
public static String  _tips_onhide() throws Exception{
if (_tipsdone) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"showEditorTips","no");
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
}

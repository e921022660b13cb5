/*
 * Drives the main screen of an Android app built on the B4A runtime. The framework lifecycle
 * methods and the `_`-prefixed static handlers meet through `processBA`, which raises events by
 * lowercase name such as "activity_create" or "activity_keypress". `onCreate` waits through
 * `WaitForLayout` until the layout is measured, and `afterFirstLayout` then runs process globals
 * once, then `_globals`, then `_activity_create`, then `_activity_resume`. At startup a MySQL
 * probe leads to `_start_load`, whose time download and chained queries (tags "LoadUserData",
 * "Monasebat", "Amar") each add a card to the list `_lv` before `_show_panel` builds the slider,
 * the grid and the side menu. The static fields and `mostCurrent` hold state that every handler
 * shares, and `_online` chooses between the eight-item online grid and the three-item offline
 * grid.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.customlistview.customlistview;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.sinevahidcalendarevent;
import b4a.example.vahid_animation;
import b4a.example.vahid_bazaar_cods;
import b4a.example.vahid_bottomdialogs;
import b4a.example.vahid_griditems;
import b4a.example.vahid_mysql;
import b4a.example.vahid_sidemenu;
import b4a.example.vahid_sql;
import b4a.example.vahid_start_pager;
import b4a.example.vahid_toolbar;
import b4a.example.vahidcodelibe;
import b4a.flm.archiverplus.ArchiverPlusZip;

import de.amberhome.materialdialogs.ColorChooserDialogBuilderWrapper;
import de.amberhome.materialdialogs.ColorChooserDialogWrapper;
import de.amberhome.materialdialogs.FileChooserDialogBuilderWrapper;
import de.amberhome.materialdialogs.FileChooserDialogWrapper;
import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.materialdialogs.MaterialDialogsActivity;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.SliderWrapper;

import ir.anamsoftware.persiandateultimate.ManamPDUltimate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends de.amberhome.materialdialogs.MaterialDialogsActivity implements B4AActivity{
	/**
	 * Points to the instance whose layout is live. `onCreate` and `onResume` set it and `onPause`
	 * clears it. The static handlers reach every view and helper through it without a null check,
	 * so they can only run while an instance is between resume and pause.
	 */
	public static main mostCurrent;
	/**
	 * Set once `WaitForLayout` has seen a measured layout. `onCreate` resets it so a new instance
	 * waits again, and the flag stops a queued runnable from running `afterFirstLayout` twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to "activity_create" as the first-time flag. It is true only for the first creation
	 * in this process, because `afterFirstLayout` clears it after raising the event.
	 */
	static boolean isFirst = true;
    /**
     * Guards `initializeProcessGlobals` so every module's `_process_globals` runs at most once per
     * process, even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. When a new instance is created,
     * `onCreate` finishes that old one, so at most one live `main` holds the screen.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an "activity_keypress" sub exists. Null means it has not been
     * looked up yet, and `onKeyDown` fills it on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // The process-wide `BA` is built only when the process is new. A later instance reuses it
        // and instead finishes any previous instance still referenced by `previousOne`.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.main");
			processBA.loadHtSubs(this.getClass());
            // The display density is stored once per process in `BALayout` so that dip-based sizes
            // convert to pixels for this device.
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
        // The activity counts as paused until `afterFirstLayout` clears the flag right before
        // raising "activity_resume".
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the weak reference to the old activity `BA`, so nothing reaches the previous
		// instance's views until `afterFirstLayout` stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When `startFromActivity` returns true, the first layout check runs 5 ms later. Otherwise
        // no post is made at this point.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured pixel size and calls `afterFirstLayout` once. It stops quietly if the flag
	 * is already set or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was being measured. In that
        // case the stale instance sets up nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at zero for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode first raises "SHELL" (only on the first creation), then "CREATE" with the
        // objects the runtime needs, then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters here. `_globals` fills fields of `mostCurrent`, and `_activity_create`
        // uses those objects at once, so both initialisers must finish before "activity_create" is
        // raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// `activity_create` may itself start another activity or finish this one, so the check is
		// repeated before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls `invalidateOptionsMenu` by reflection so the menu is rebuilt with the items added
        // during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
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
            // The action bar home button is enabled only when an "activity_actionbarhomeclick" sub
            // exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the stored items are then not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each item raises "<eventName>_click" with the item title as sender. The event name
            // is lowercased because events are looked up in lowercase.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises "activity_actionbarhomeclick" and consumes the selection. Any other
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
       // Focus changes are raised only when a handler exists, which avoids a lookup miss on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// `raiseEventFromUI` is used because menu clicks arrive on the UI thread. Returning
			// true tells Android the click was consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the "activity_keypress" handler is
        // consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and handled in a posted runnable. That
			// runnable may later call `finish` if the handler returns false. Other keys are
			// handled directly, and any that are not consumed go to `super`.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result and a true result both count as handled. Only an explicit false lets
			// Back finish the activity. `_activity_keypress` returns true for Back, so Back closes
			// the side menu or shows the exit dialog instead of finishing.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// Same rule as for key down: a missing result or true consumes the key-up, and only an
			// explicit false passes it to `super`.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later `getIntent` calls see the newest launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // `_activity` is still null when the activity pauses before the first layout finished, so
        // there is nothing to pause yet. A stale instance is skipped for the same reason.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // `isFinishing` is passed as "UserClosed": it is true when the activity is closing and
        // false when it only goes to the background.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance that pauses without finishing is remembered, so the next `onCreate` can
        // finish it if Android creates a new instance.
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
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation `activityBA` is still null, and `afterFirstLayout` raises resume
        // itself. Later resumes are posted, so the event runs after the lifecycle call returns.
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
			// Drops the resume event if another instance became current, or if this one paused
			// again, before the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
	        processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first, which passes them to any waiting request. The hook
		// receives only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one "activity_permissionresult" per permission, with true when the grant code is
        // 0 (`PERMISSION_GRANTED`). The first such event resumes the `WaitFor` inside
        // `ResumableSub_Activity_Create`.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                   
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True means the screen is built from server data with the eight-item grid. False means the
 * three-item offline grid. `_globals` resets it to true on every creation.
 */
public static boolean _online = false;
/**
 * Chooses what a file picked in the file chooser is used for: true restores it, false deletes it.
 * The side menu sets it before opening the chooser.
 */
public static boolean _restoremode = false;
/**
 * Index of the slider page on screen. It is also the index into `userconter._slideritems` used by
 * the slider click handler.
 */
public static int _sliderposition = 0;
/**
 * Record type with an initialised flag and a link. `Initialize` marks it ready and sets the link
 * to empty text.
 */
public static class _sliderfld{
public boolean IsInitialized;
public String link;
public void Initialize() {
IsInitialized = true;
link = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The online arrays are indexed by grid item id, and the offline ones by offline item id. For
 * example, offline id 0 shows image "3.png" with the first offline title.
 */
public static String[] _gridimagenames = null;
public static String[] _offlineimagenames = null;
public static String[] _gridtitles = null;
public static String[] _offlinegridtitles = null;
/**
 * Becomes true at the end of `_show_panel`, once the main panel has been shown.
 */
public static boolean _end_starting = false;
public httpjob _httpclient = null;
public vahid_animation _vg_anim = null;
public vahidcodelibe _codelib = null;
public vahid_bazaar_cods _bazaarcods = null;
public vahid_mysql _mysqlhelper = null;
public MaterialDialogsActivity.MDManager _dialogmanager = null;
public vahid_start_pager _startpager = null;
public ManamPDUltimate _persiandate = null;
public SliderWrapper _slider = null;
public PanelWrapper _pnluserchek = null;
public RuntimePermissions _permissions = null;
public ImageViewWrapper _imageview3 = null;
public ImageViewWrapper _imageview4 = null;
public MaterialDialogBuilderWrapper _dialogbuilder = null;
public ArchiverPlusZip _ziparchiver = null;
public vahid_bottomdialogs _bottomdialogs = null;
public vahid_sql _sqlhelper = null;
public vahid_toolbar _tool = null;
public vahid_sidemenu _sidemenu = null;
public AppCompatBase _appcompat = null;
public vahid_griditems _griditems = null;
public customlistview _lv = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public PanelWrapper _pnlmain = null;
public sinevahidcalendarevent _sinevahidcalendarevent = null;
public b4a.example.httpjob _httpjob = null;
public httputils2service _httputils2service = null;
public seting _seting = null;
public page_poshtibani _page_poshtibani = null;
public page_eshtrakrayegan _page_eshtrakrayegan = null;
public page_eshterak _page_eshterak = null;
public playsabk _playsabk = null;
public firebasemessaging _firebasemessaging = null;
public userconter _userconter = null;
public page_newsher _page_newsher = null;
public startercode _startercode = null;
public pagematndoa _pagematndoa = null;
public jalasematn _jalasematn = null;
public page_matlab_matn _page_matlab_matn = null;
public page_list_amozesh _page_list_amozesh = null;
public page_matlab_feh _page_matlab_feh = null;
public jalaseamade _jalaseamade = null;
public pagedoa _pagedoa = null;
public page_matnmysher _page_matnmysher = null;
public mysher _mysher = null;
public pagefeh _pagefeh = null;
public pagepayam _pagepayam = null;
public pagematn _pagematn = null;
public statemanager _statemanager = null;
public chatadmincheck _chatadmincheck = null;
public page_amozesh _page_amozesh = null;
public payment_activity _payment_activity = null;
public bazarcheck _bazarcheck = null;
public paychech _paychech = null;
public starter _starter = null;
public hamrahpay _hamrahpay = null;

/**
 * Reports whether any of the listed activities is between resume and pause, because each
 * `mostCurrent` is non-null only in that window.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (page_poshtibani.mostCurrent != null);
vis = vis | (page_eshtrakrayegan.mostCurrent != null);
vis = vis | (page_eshterak.mostCurrent != null);
vis = vis | (playsabk.mostCurrent != null);
vis = vis | (page_newsher.mostCurrent != null);
vis = vis | (pagematndoa.mostCurrent != null);
vis = vis | (jalasematn.mostCurrent != null);
vis = vis | (page_matlab_matn.mostCurrent != null);
vis = vis | (page_list_amozesh.mostCurrent != null);
vis = vis | (page_matlab_feh.mostCurrent != null);
vis = vis | (jalaseamade.mostCurrent != null);
vis = vis | (pagedoa.mostCurrent != null);
vis = vis | (page_matnmysher.mostCurrent != null);
vis = vis | (mysher.mostCurrent != null);
vis = vis | (pagefeh.mostCurrent != null);
vis = vis | (pagepayam.mostCurrent != null);
vis = vis | (pagematn.mostCurrent != null);
vis = vis | (page_amozesh.mostCurrent != null);
vis = vis | (payment_activity.mostCurrent != null);
return vis;}
/**
 * Runs the create logic as a resumable state machine, so the flow can stop for the permission
 * result and continue later on the same object.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the step for `state`. A `return` inside a step suspends the sub until
    // `WaitFor` calls `resume` again with its result, and state -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The database helpers are set up first because `_add_newtbl`, called next, runs its statements
// through `_sqlhelper`.
mostCurrent._mysqlhelper._initialize(processBA,main.getObject(),"mysql",seting._deviceid);
mostCurrent._sqlhelper._initialize(processBA,main.getObject(),"vsql","db.db");
_add_newtbl();
mostCurrent._bazaarcods._initialize(processBA);
mostCurrent._vg_anim._initialize(processBA);
mostCurrent._codelib._initialize(mostCurrent.activityBA,main.getObject(),"cods");
// The layout is loaded before state 7, where `_label2` and `_label3` get their fonts.
mostCurrent._activity.LoadLayout("newMain",mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 4;
// The marker file "hstart" in internal storage records that the intro pager was shown. Without it,
// the pager runs and the marker is written, so the pager appears only on the first launch that
// lacks the file.
if (File.Exists(File.getDirInternal(),"hstart")==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._startpager._initialize(mostCurrent.activityBA,mostCurrent._activity,main.getObject(),"starterH");
mostCurrent._startpager._setpages(startercode._loadbannerbitmaps(mostCurrent.activityBA));
mostCurrent._startpager._settitles(startercode._gettitles(mostCurrent.activityBA));
mostCurrent._startpager._setdescriptions(startercode._loadwelcometexts(mostCurrent.activityBA));
mostCurrent._startpager._setfont(seting._font_bold);
mostCurrent._startpager._settextcolor(Colors.White);
mostCurrent._startpager._show();
File.WriteString(File.getDirInternal(),"hstart","");
if (true) break;

case 4:
this.state = 7;
// The file "them" holds an index into `seting._themecolors`. The text is parsed as a double and
// truncated, so "2" selects entry 2.
if (File.Exists(File.getDirInternal(),"them")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
seting._set_them(mostCurrent.activityBA,seting._themecolors[(int)(Double.parseDouble(File.ReadString(File.getDirInternal(),"them")))]);
_set_thame();
if (true) break;

case 7:
this.state = 8;
mostCurrent._label2.setTypeface((android.graphics.Typeface)(seting._font_bold.getObject()));
mostCurrent._label3.setTypeface((android.graphics.Typeface)(seting._font_normal.getObject()));
mostCurrent._bottomdialogs._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),main.getObject(),"ExitDial");
mostCurrent._bottomdialogs._settitlefont((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("IRANSansMobile_Medium.ttf")));
mostCurrent._bottomdialogs._setbuttonfont((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("IRANSansMobile_Medium.ttf")));
mostCurrent._bottomdialogs._build("خروج از برنامه","خروج",Colors.Yellow,Common.True);
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"dial");
seting._set_dialog(mostCurrent.activityBA,mostCurrent._dialogbuilder);
mostCurrent._tool._setfont(seting._font_bold);
mostCurrent._tool._setelevation(Common.DipToCurrent((int) (4)));
mostCurrent._sidemenu._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),main.getObject(),"sideMenu");
if (true) break;

case 8:
this.state = 19;
// When the phone-state permission is missing, the flow shows the request dialog (state 10). When
// it is granted, the flow goes straight to the server probe (state 18).
if ((mostCurrent._permissions.Check(mostCurrent._permissions.PERMISSION_READ_PHONE_STATE)==Common.False)) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
mostCurrent._dialogbuilder.Content(BA.ObjectToCharSequence("سلام دوست عزیز\nبرای اجرای صحیح نرم افزار لطفا دسترسی های لازم را تایید کنید"));
mostCurrent._dialogbuilder.PositiveText(BA.ObjectToCharSequence("ادامه"));
// The tag lets `_dial_buttonpressed` tell this dialog apart. Its positive button sends the
// permission requests whose result `WaitFor` then waits for.
mostCurrent._dialogbuilder.Tag((Object)("مجوز"));
mostCurrent._dialogbuilder.Show();
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 11;
// Only the first permission result resumes this sub. The permission name and grant flag come back
// in the `result` array.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 11:
this.state = 16;
// A denied permission shows a message and closes every activity. A granted one starts the server
// probe.
if (_result==Common.False) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
Common.Msgbox(BA.ObjectToCharSequence("برای اجرای صحیح نرم افزار باید مجوزهای لازم را تایید کنید"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
seting._finishallactivities(mostCurrent.activityBA);
if (true) break;

case 15:
this.state = 16;
// A one-row query used to test the server. Its reply comes back through `_mysql_jsundata` with tag
// "Start1", which turns online mode on and starts loading.
mostCurrent._mysqlhelper._loadfromtable("select matn from matlab limit 1","Start1");
if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
mostCurrent._mysqlhelper._loadfromtable("select matn from matlab limit 1","Start1");
if (true) break;

case 19:
this.state = -1;
// The prefix "DialogManager" routes color and file choices to `_dialogmanager_colorselected` and
// `_dialogmanager_fileselected`.
mostCurrent._dialogmanager.Initialize(mostCurrent.activityBA,"DialogManager");
if (true) break;

default: break;
            }
        }
    }
}

public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back never leaves the screen from here. It closes the side menu if it is open, otherwise it
// shows the exit dialog. Returning true makes `HandleKeyDelayed` treat the key as handled.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._sidemenu._isopen) { 
mostCurrent._sidemenu._close();}
else {
mostCurrent._bottomdialogs._show();};
return Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The slider is initialised only in `_set_slide`, so a pause before the panel is built must not
// stop it.
if (mostCurrent._slider.IsInitialized()) { 
mostCurrent._slider.stopAutoCycle();};
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// offline the support page can't be reached: the reply waits for the next online start
if (_online && File.Exists(File.getDirDefaultExternal(),"chat")) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("پاسخی از طرف پشتیبانی دریافت شد\nآیا مایلید به صفحه پشتیبانی هدایت شوید؟"),BA.ObjectToCharSequence("پشتیبانی"),"بله","خیر","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
// Opens the support item as if grid id 5 had been tapped. The null panel is never used by that
// branch.
_griditem_itemclick((PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null))),(int) (5));
 }else {
// Declining removes the marker, so the reply prompt is not repeated on the next resume.
File.Delete(File.getDirDefaultExternal(),"chat");
 };
 };
// A file named after the version code marks that the bundled "db2.db" was already copied. For
// version code 12, file "12" is created after the first copy, so each new version copies the asset
// again, once.
if (File.Exists(File.getDirInternal(),BA.NumberToString(B4AApplication.getVersionCode()))==Common.False) { 
File.Copy(File.getDirAssets(),"db2.db",File.getDirInternal(),"db2.db");
File.WriteString(File.getDirInternal(),BA.NumberToString(B4AApplication.getVersionCode()),"");
 };
return "";
}
public static String  _add_newtbl() throws Exception{
// `IF NOT EXISTS` lets these statements run on every create without failing on tables already
// present.
mostCurrent._sqlhelper._execnonquery("CREATE TABLE If Not EXISTS jalaseFeh(\n"+"id INTEGER PRIMARY KEY AUTOINCREMENT,\n"+"feh TEXT ,\n"+"sort INT\n"+") ;");
mostCurrent._sqlhelper._execnonquery("CREATE TABLE If Not EXISTS jalaseMatn(\n"+"id INTEGER PRIMARY KEY AUTOINCREMENT,\n"+"id_feh  int,\n"+"feh TEXT ,\n"+"matn text ,\n"+"f2 text ,\n"+"sort INT\n"+") ;");
return "";
}
public static String  _btnmenu_click() throws Exception{
return "";
}
public static String  _dial_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
// Only the dialog tagged for permissions is handled. Any other tag maps to -1 and does nothing.
// Each of the three requests can raise its own "activity_permissionresult".
switch (BA.switchObjectToInt(_dialog.getTag(),(Object)("مجوز"))) {
case 0: {
mostCurrent._permissions.CheckAndRequest(processBA,mostCurrent._permissions.PERMISSION_READ_PHONE_STATE);
mostCurrent._permissions.CheckAndRequest(processBA,mostCurrent._permissions.PERMISSION_READ_EXTERNAL_STORAGE);
mostCurrent._permissions.CheckAndRequest(processBA,mostCurrent._permissions.PERMISSION_WRITE_EXTERNAL_STORAGE);
 break; }
}
;
return "";
}
public static void  _dialogmanager_colorselected(ColorChooserDialogWrapper _dialog,int _color) throws Exception{
// Applying a theme hides the main panel behind the user-check panel, recolours the screen and
// rebuilds the list after a 500 ms pause. Offline it rebuilds locally, and online it reloads
// everything from the server.
ResumableSub_DialogManager_ColorSelected rsub = new ResumableSub_DialogManager_ColorSelected(null,_dialog,_color);
rsub.resume(processBA, null);
}
public static class ResumableSub_DialogManager_ColorSelected extends BA.ResumableSub {
public ResumableSub_DialogManager_ColorSelected(main parent,ColorChooserDialogWrapper _dialog,int _color) {
this.parent = parent;
this._dialog = _dialog;
this._color = _color;
}
main parent;
ColorChooserDialogWrapper _dialog;
int _color;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
seting._set_them(mostCurrent.activityBA,_color);
mostCurrent._pnluserchek.SetVisibleAnimated((int) (200),Common.True);
mostCurrent._pnlmain.SetVisibleAnimated((int) (200),Common.False);
_set_thame();
mostCurrent._lv._v0();
mostCurrent._sidemenu._close();
Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 7;
return;
case 7:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (_online==Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_show_panel();
 if (true) break;

case 5:
this.state = 6;
_start_load();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

default: break;
            }
        }
    }
}
public static String  _dialogmanager_fileselected(FileChooserDialogWrapper _dialog,String _folder,String _name) throws Exception{
// In restore mode a confirmed file is decrypted with the same fixed string the backup step
// encrypts with, and unzipped into internal storage. The prefix "pack" makes `_pack_zipresult`
// hide the progress dialog when it finishes.
if (_restoremode) { 
if (Common.Msgbox2(BA.ObjectToCharSequence("آیا میخواهید فایل پشتیبان بازیابی شود"),BA.ObjectToCharSequence(""),"بلی","کنسل","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
if (File.Exists(_folder,_name)) { 
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("درحال بازگرداندن فایل پشتیبان\n"+"کمی صبر کنید"));
mostCurrent._ziparchiver.DecryptZipWithString("BACKUP_ZIP_PASSWORD");
mostCurrent._ziparchiver.UnZip(processBA,Common.SmartStringFormatter("",_folder)+"/"+Common.SmartStringFormatter("",_name),File.getDirInternal(),"pack");
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("فایل پشتیبانی پیدا نشد"),Common.False);
 };
 };
 }else {
if (Common.Msgbox2(BA.ObjectToCharSequence("آیا میخواهید فایل پشتیبان حذف شود"),BA.ObjectToCharSequence(""),"بلی","کنسل","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
// The toast appears only when the delete actually succeeded.
if (File.Delete(_folder,_name)) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("فایل پشتیبان حذف شد"),Common.False);};
 };
 };
return "";
}
public static String  _exitdial_click() throws Exception{
seting._finishallactivities(mostCurrent.activityBA);
return "";
}
public static String  _exitdial_hide() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs on every activity creation, so online mode and restore mode are reset and every helper and
// view wrapper is created fresh for the new instance.
_online = Common.True;
_restoremode = Common.True;
_sliderposition = (int) (0);
mostCurrent._httpclient = new httpjob();
mostCurrent._vg_anim = new vahid_animation();
mostCurrent._codelib = new vahidcodelibe();
mostCurrent._bazaarcods = new vahid_bazaar_cods();
mostCurrent._mysqlhelper = new vahid_mysql();
mostCurrent._dialogmanager = new MaterialDialogsActivity.MDManager();
mostCurrent._startpager = new vahid_start_pager();
mostCurrent._persiandate = new ManamPDUltimate();
mostCurrent._slider = new SliderWrapper();
mostCurrent._pnluserchek = new PanelWrapper();
mostCurrent._permissions = new RuntimePermissions();
mostCurrent._imageview3 = new ImageViewWrapper();
mostCurrent._imageview4 = new ImageViewWrapper();
mostCurrent._dialogbuilder = new MaterialDialogBuilderWrapper();
mostCurrent._ziparchiver = new ArchiverPlusZip();
mostCurrent._bottomdialogs = new vahid_bottomdialogs();
mostCurrent._sqlhelper = new vahid_sql();
mostCurrent._tool = new vahid_toolbar();
mostCurrent._sidemenu = new vahid_sidemenu();
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._griditems = new vahid_griditems();
// The grid uses the id plus one for online image names, so these names are not read. The offline
// names and titles are three entries long, matching the offline grid count passed in
// `_show_panel`.
_gridimagenames = new String[]{"1","2","3","4","5","6","7","8"};
_offlineimagenames = new String[]{"3","4","5"};
_gridtitles = new String[]{"بانک شعر","بانک مطلب","ادعیه","اشعار جلسه","دفتر شعر من","پشتیبانی","اشتراک","آموزش"};
_offlinegridtitles = new String[]{"ادعیه","اشعار جلسه","دفتر شعر من"};
mostCurrent._lv = new customlistview();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._pnlmain = new PanelWrapper();
_end_starting = false;
return "";
}
public static String  _griditem_itemclick(PanelWrapper _pnl,int _id) throws Exception{
vahid_sql _t = null;
List _mylist = null;
Map _m = null;
Object[] _row = null;
// Ids mean different screens in each mode: offline ids 0 to 2 follow `_offlinegridtitles`, and
// online ids 0 to 7 follow `_gridtitles`.
if (_online==Common.False) { 
switch (_id) {
case 0: {
_t = new vahid_sql();
_t._initialize(processBA,main.getObject(),"","db2.db");
_mylist = _t._selectmaps("select * from setting");
_m = new Map();
_m.setObject((Map.MyMap)(_mylist.Get((int) (0))));
Common.Log(BA.ObjectToString(_m.Get((Object)("lastDoa"))));
// The first row of `setting` in "db2.db" stores the last opened prayer. "-1" opens the list, and
// any other value reopens that text. For example, lastDoa "17" and lastPos "340" give doa id 17 at
// scroll position 340.
if ((_m.Get((Object)("lastDoa"))).equals((Object)("-1"))) { 
Common.StartActivity(processBA,(Object)(pagedoa.getObject()));
mostCurrent._vg_anim._animateactivity();
 }else {
pagematndoa._currentdoaid = (int) (BA.ObjectToNumber(_m.Get((Object)("lastDoa"))));
pagematndoa._scrolltopos = (int) (BA.ObjectToNumber(_m.Get((Object)("lastPos"))));
Common.StartActivity(processBA,(Object)(pagematndoa.getObject()));
mostCurrent._vg_anim._animateactivity();
 };
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(jalaseamade.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 2: {
Common.StartActivity(processBA,(Object)(mysher.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
}
;
return BA.ObjectToString(Common.True);
 }else {
switch (_id) {
case 0: {
// Start mode 4 opens the same page that the occasion labels open with mode 5.
pagefeh._start_mode = (int) (4);
Common.StartActivity(processBA,(Object)(pagefeh.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(page_matlab_feh.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 2: {
_t = new vahid_sql();
_t._initialize(processBA,main.getObject(),"","db2.db");
// The online branch reads the same setting columns by position: column 3 is the last prayer id and
// column 4 the scroll position.
_row = (Object[])(_t._selectarrays("select * from setting").Get((int) (0)));
if ((_row[(int) (3)]).equals((Object)("-1"))) { 
Common.StartActivity(processBA,(Object)(pagedoa.getObject()));
mostCurrent._vg_anim._animateactivity();
 }else {
pagematndoa._currentdoaid = (int) (BA.ObjectToNumber(_row[(int) (3)]));
pagematndoa._scrolltopos = (int) (BA.ObjectToNumber(_row[(int) (4)]));
Common.StartActivity(processBA,(Object)(pagematndoa.getObject()));
mostCurrent._vg_anim._animateactivity();
 };
 break; }
case 3: {
Common.StartActivity(processBA,(Object)(jalaseamade.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 4: {
Common.StartActivity(processBA,(Object)(mysher.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 5: {
// Opening support clears the reply marker that `_activity_resume` checks.
if (File.Exists(File.getDirDefaultExternal(),"chat")) { 
File.Delete(File.getDirDefaultExternal(),"chat");
 };
Common.StartActivity(processBA,(Object)(page_poshtibani.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 6: {
Common.StartActivity(processBA,(Object)(page_eshterak.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
case 7: {
Common.StartActivity(processBA,(Object)(page_list_amozesh.getObject()));
mostCurrent._vg_anim._animateactivity();
 break; }
}
;
 };
return "";
}
/**
 * Builds one grid cell: a title label 30dip high along the bottom, and above it a square image
 * whose side is the cell height minus 40dip, centred horizontally, 10dip from the top. For a
 * 110×90dip cell the image is 70dip wide at x 10, spanning y 10 to 80, and the label fills y 80 to
 * 110.
 */
public static String  _griditem_itempanel(PanelWrapper _pnl,int _id) throws Exception{
LabelWrapper _txt2 = null;
ImageViewWrapper _matar = null;
_txt2 = new LabelWrapper();
_txt2.Initialize(mostCurrent.activityBA,"");
_txt2.setGravity(Gravity.CENTER_HORIZONTAL+Gravity.CENTER_VERTICAL);
_txt2.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Bold.ttf"));
_txt2.setTextColor(seting._colore_txt_title_bold);
_pnl.AddView((android.view.View)(_txt2.getObject()),(int) (0),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (30))),_pnl.getWidth(),Common.DipToCurrent((int) (30)));
_matar = new ImageViewWrapper();
_matar.Initialize(mostCurrent.activityBA,"");
_matar.setGravity(Gravity.FILL);
_matar.setWidth((int) (_pnl.getHeight()-Common.DipToCurrent((int) (40))));
_matar.setHeight(_matar.getWidth());
_pnl.AddView((android.view.View)(_matar.getObject()),(int) (_pnl.getWidth()/(double)2-_matar.getWidth()/(double)2),Common.DipToCurrent((int) (10)),_matar.getWidth(),_matar.getHeight());
// Online cells load "<id+1>.png", so id 0 shows "1.png". Offline cells take the name from
// `_offlineimagenames`.
if (_online) { 
_matar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),BA.NumberToString(_id+1)+".png").getObject()));
_txt2.setText(BA.ObjectToCharSequence(_gridtitles[_id]));
 }else {
_matar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),_offlineimagenames[_id]+".png").getObject()));
_txt2.setText(BA.ObjectToCharSequence(_offlinegridtitles[_id]));
 };
return "";
}
public static String  _imgslider_onpageselected(int _position) throws Exception{
_sliderposition = _position;
return "";
}
public static String  _imgslider_onsliderclick() throws Exception{
_imgsliderpajer_onclick();
return "";
}
/**
 * Slider page k matches entry k of `userconter._slideritems`, because the default slide and its
 * map are both added first. A "urlClick" of "0" means the slide has no link.
 */
public static String  _imgsliderpajer_onclick() throws Exception{
Map _m = null;
_m = new Map();
_m.setObject((Map.MyMap)(userconter._slideritems.Get(_sliderposition)));
if ((_m.Get((Object)("urlClick"))).equals((Object)("0")) == false) { 
mostCurrent._codelib._openurl(BA.ObjectToString(_m.Get((Object)("urlClick"))));};
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
try {
// Only a successful "JobTime" download continues the start chain. A failure, or an exception while
// parsing, releases the job and shows the offline/retry dialog.
if ((_job._jobname).equals("JobTime") && _job._success) { 
// Sets the global date format before parsing the server time. `_set_monasebat` switches the format
// to yyyy/MM/dd later, so this call must stay ahead of the parse.
DateTime.setDateFormat("MM/dd/yyyy");
userconter._currenttime = DateTime.DateParse(_job._getstring());
mostCurrent._persiandate = new ManamPDUltimate();
// Sends the device id, an app label, the Persian short date and today's midnight ticks to the
// stored procedure. Formatting now as a date and parsing it back removes the time of day. The
// reply arrives with tag "LoadUserData".
mostCurrent._mysqlhelper._loadfromtable("CALL `LoadFirstData` ("+"\t'"+userconter._getdeviceid(mostCurrent.activityBA)+"' , 'HamrahPay' , '"+mostCurrent._persiandate.getPersianShortDate()+"' , '"+BA.NumberToString(DateTime.DateParse(DateTime.Date(DateTime.getNow())))+"' "+"\t);","LoadUserData");
_job._release();
return BA.ObjectToString(Common.True);
 }else {
_job._release();
_mysql_error((int) (0),(int) (0));
return BA.ObjectToString(Common.True);
 }
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
_job._release();
_mysql_error((int) (0),(int) (0));
return "";
}
}
public static String  _lblmonasebat_click() throws Exception{
LabelWrapper _lb = null;
Object[] _tagobj = null;
_lb = new LabelWrapper();
// The sender label carries the tag array built in `_set_monasebat`: slot 0 is "f1", slot 1 "f2_1"
// and slot 2 "feh", which become the filter and title of the occasion page.
_lb.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_tagobj = (Object[])(_lb.getTag());
pagefeh._selected_f1 = BA.ObjectToString(_tagobj[(int) (0)]);
pagefeh._url_filter = BA.ObjectToString(_tagobj[(int) (1)]);
pagefeh._toolbartitle = BA.ObjectToString(_tagobj[(int) (2)]);
pagefeh._start_mode = (int) (5);
Common.StartActivity(processBA,(Object)(pagefeh.getObject()));
mostCurrent._vg_anim._animateactivity();
return "";
}
public static String  _load_imageslider() throws Exception{
Map _m = null;
int _i = 0;
{
final int step2 = 1;
// Starts at 1 because entry 0 of `_slideritems` is the default slide, which `_set_slide` already
// added to the slider.
final int limit2 = (int) (userconter._slideritems.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_m = new Map();
_m.setObject((Map.MyMap)(userconter._slideritems.Get(_i)));
mostCurrent._slider.addSliderUrl(BA.ObjectToString(_m.Get((Object)("txt"))),BA.ObjectToString(_m.Get((Object)("url"))),mostCurrent._slider.getFit());
 }
};
mostCurrent._slider.setPresetTransformer2(mostCurrent._slider.getAccordion());
mostCurrent._slider.startAutoCycle();
return "";
}
public static String  _load_time() throws Exception{
// Uses job name "JobTime" with this activity as target, so the download result reaches `_jobdone`.
mostCurrent._httpclient._initialize(processBA,"JobTime",main.getObject());
mostCurrent._httpclient._download("https://www.app-site.example/ashar/time.php");
return "";
}
public static String  _manba_onnegative() throws Exception{
return "";
}
public static String  _msg_newoptions() throws Exception{
// The marker "new<versionCode>" shows the bundled release notes once per installed version.
if (File.Exists(File.getDirInternal(),"new"+BA.NumberToString(B4AApplication.getVersionCode()))==Common.False) { 
seting._help_dialog(mostCurrent.activityBA,File.ReadString(File.getDirAssets(),"newVer.txt"));
File.WriteString(File.getDirInternal(),"new"+BA.NumberToString(B4AApplication.getVersionCode()),"");
 };
return "";
}
public static String  _mysql_error(int _errorcode,int _state) throws Exception{
int _answer = 0;
Common.ProgressDialogHide();
// POSITIVE switches to offline mode and builds the local screen. NEGATIVE retries the online load.
// Any other answer closes every activity.
_answer = Common.Msgbox2(BA.ObjectToCharSequence("آیا میخواهید از نرم افزار به صورت آفلاین استفاده کنید؟"),BA.ObjectToCharSequence("اینترنت قطع است"),"بله","خروج","تلاش مجدد",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer==Common.DialogResponse.POSITIVE) { 
_online = Common.False;
_show_panel();
 }else if(_answer==Common.DialogResponse.NEGATIVE) { 
_online = Common.True;
_start_load();
 }else {
seting._finishallactivities(mostCurrent.activityBA);
 };
return "";
}
public static String  _mysql_jsundata(List _jslist,Object _tag) throws Exception{
int _i = 0;
Map _m = null;
Common.Log("tag = "+BA.ObjectToString(_tag));
// Replies move through a fixed chain. "LoadUserData" triggers "Monasebat", which triggers "Amar",
// whose handler calls `_show_panel`. "Start1" turns online mode on and begins the chain, and
// "Slider" only feeds the image slider.
switch (BA.switchObjectToInt(_tag,"LoadUserData","Slider","Start1","Monasebat","Amar")) {
case 0: {
seting._loaduserdata(mostCurrent.activityBA,_jslist);
// Asks for occasions dated from today's midnight up to now plus 29 days, sorted by date.
mostCurrent._mysqlhelper._loadfromtable("select * from tagvim  where date >= '"+BA.NumberToString(DateTime.DateParse(DateTime.Date(DateTime.getNow())))+"' and date <= '"+BA.NumberToString(DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),(int) (29)))+"'  order by date ","Monasebat");
 break; }
case 1: {
{
final int step5 = 1;
final int limit5 = (int) (_jslist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_m = new Map();
_m.setObject((Map.MyMap)(_jslist.Get(_i)));
// Server slides are appended after the default map, so their indexes stay in line with the slider
// pages that `_load_imageslider` adds.
userconter._slideritems.Add(_m.getObject());
 }
};
_load_imageslider();
 break; }
case 2: {
Common.Log("start");
_online = Common.True;
_start_load();
 break; }
case 3: {
_set_monasebat(_jslist);
// Counts of poems, poems with a style, articles and users. `_set_amar` reads them by these
// aliases.
mostCurrent._mysqlhelper._loadfromtable("select (select Count(id) from sher ) as sher , (select count(id) from sher where sabk <> '0' ) as sabk , (select count(id) from matlab) as matlab , (select count(id) from user_c1551  ) as user","Amar");
 break; }
case 4: {
_set_amar(_jslist);
 break; }
}
;
return "";
}
public static String  _nosupport_market() throws Exception{
// Either answer opens a link, then the app exits.
if (Common.Msgbox2(BA.ObjectToCharSequence("دستگاه شما از سیستم اشتراکی مارکت پشتیبانی نمیکند. لطفا نسخه مستقل آلفا را دانلود و نصب کنید"),BA.ObjectToCharSequence(""),"دانلود نسخه مستقل","کنسل","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
mostCurrent._codelib._openurl("https://dl.app-site.example/app/result.apk");
 }else {
mostCurrent._codelib._openurl("https://telegram.me/app_channel");
 };
Common.ExitApplication();
return "";
}
public static String  _pack_zipprogression(int _zipid,String _filename,float _percent) throws Exception{
return "";
}
public static String  _pack_zipresult(int _zipid,String _filename) throws Exception{
Common.ProgressDialogHide();
return "";
}
/**
 * Builds a full-width row of the given height. The event name "pp00" routes row clicks to
 * `_pp00_click`.
 */
public static PanelWrapper  _pnl_lv(int _height) throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pp00");
_pnl.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl.setHeight(_height);
return _pnl;
}
public static String  _pp00_click() throws Exception{
return "";
}

public static void initializeProcessGlobals() {
    
    // Runs every module's process globals in this fixed order, once per process. A checked
    // exception is wrapped so it stops startup.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        sinevahidcalendarevent._process_globals();
b4a.example.httpjob._process_globals();
httputils2service._process_globals();
main._process_globals();
seting._process_globals();
page_poshtibani._process_globals();
page_eshtrakrayegan._process_globals();
page_eshterak._process_globals();
playsabk._process_globals();
firebasemessaging._process_globals();
userconter._process_globals();
page_newsher._process_globals();
startercode._process_globals();
pagematndoa._process_globals();
jalasematn._process_globals();
page_matlab_matn._process_globals();
page_list_amozesh._process_globals();
page_matlab_feh._process_globals();
jalaseamade._process_globals();
pagedoa._process_globals();
page_matnmysher._process_globals();
mysher._process_globals();
pagefeh._process_globals();
pagepayam._process_globals();
pagematn._process_globals();
statemanager._process_globals();
chatadmincheck._process_globals();
page_amozesh._process_globals();
payment_activity._process_globals();
bazarcheck._process_globals();
paychech._process_globals();
starter._process_globals();
hamrahpay._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _set_amar(List _li) throws Exception{
PanelWrapper _pnl = null;
PanelWrapper _cpnl = null;
LabelWrapper _lbl = null;
int _top = 0;
Map _m = null;
String[] _values = null;
String[] _title = null;
LabelWrapper _lbl2 = null;
// The card is 160dip tall and holds four 25dip rows starting at 30dip. Rows sit at 35, 60, 85 and
// 110dip, so the last one ends at 135dip inside the 140dip inner panel.
_pnl = _pnl_lv(Common.DipToCurrent((int) (160)));
_cpnl = new PanelWrapper();
_cpnl.Initialize(mostCurrent.activityBA,"");
_cpnl.setBackground((android.graphics.drawable.Drawable)(seting._set_cart(mostCurrent.activityBA).getObject()));
_cpnl.setElevation((float) (Common.DipToCurrent((int) (3))));
_pnl.AddView((android.view.View)(_cpnl.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (_pnl.getWidth()-Common.DipToCurrent((int) (20))),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (20))));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setPadding(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (16)),(int) (0)});
_lbl.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
_lbl.setText(BA.ObjectToCharSequence("آمار"));
_lbl.setTypeface((android.graphics.Typeface)(seting._font_bold.getObject()));
_lbl.setTextColor(seting._colore_txt_title_bold);
_cpnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_cpnl.getWidth(),Common.DipToCurrent((int) (35)));
_m = new Map();
// Only the first result row is read, and its "sher" count is also saved into `seting._shercount`.
_m.setObject((Map.MyMap)(_li.Get((int) (0))));
_top = Common.DipToCurrent((int) (30));
seting._shercount = (int) (BA.ObjectToNumber(_m.Get((Object)("sher"))));
_values = new String[]{BA.ObjectToString(_m.Get((Object)("sher"))),BA.ObjectToString(_m.Get((Object)("sabk"))),BA.ObjectToString(_m.Get((Object)("matlab"))),BA.ObjectToString(_m.Get((Object)("user")))};
_title = new String[]{"اشعار ","اشعار دارای سبک ","مطالب","کاربران"};
{
final int step16 = 1;
final int limit16 = (int) (3);
for (int _i = (int) (0) ;_i <= limit16 ;_i = _i + step16 ) {
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setPadding(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (16)),(int) (0)});
_lbl.setTextColor((int) (0xff2c2c54));
_lbl.setGravity(Gravity.RIGHT);
_lbl.setText(BA.ObjectToCharSequence(_title[_i]));
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Light.ttf"));
// Titles fill the right half of the card and values the left half, with the same top, so each pair
// lines up.
_cpnl.AddView((android.view.View)(_lbl.getObject()),(int) (_cpnl.getWidth()/(double)2),(int) (_top+Common.DipToCurrent((int) (5))),(int) (_cpnl.getWidth()/(double)2),Common.DipToCurrent((int) (25)));
_lbl2 = new LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setPadding(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (10)),(int) (0)});
_lbl2.setTextColor((int) (0xff2c2c54));
_lbl2.setGravity(Gravity.RIGHT);
_lbl2.setText(BA.ObjectToCharSequence(_values[_i]));
_lbl2.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Bold.ttf"));
_cpnl.AddView((android.view.View)(_lbl2.getObject()),Common.DipToCurrent((int) (10)),(int) (_top+Common.DipToCurrent((int) (5))),(int) (_cpnl.getWidth()/(double)2),Common.DipToCurrent((int) (25)));
_top = (int) (_top+Common.DipToCurrent((int) (25)));
 }
};
mostCurrent._lv._add(_pnl,_pnl.getHeight(),(Object)(""));
Common.Log(""+BA.ObjectToString(_m.Get((Object)("sher"))));
Common.Log(""+BA.ObjectToString(_m.Get((Object)("sabk"))));
Common.Log(""+BA.ObjectToString(_m.Get((Object)("matlab"))));
Common.Log(""+BA.ObjectToString(_m.Get((Object)("user"))));
// Statistics are the last card in the online chain, so the slider and grid are inserted above the
// cards that were already appended.
_show_panel();
return "";
}
public static String  _set_monasebat(List _li) throws Exception{
PanelWrapper _pnl = null;
PanelWrapper _cpnl = null;
LabelWrapper _lbl = null;
int _top = 0;
Map _m = null;
String _days = "";
String _mmm = "";
Object[] _tagobj = null;
LabelWrapper _lb = null;
ImageViewWrapper _img = null;
// Height is rows × 60dip plus 20dip margin plus 30dip header. With 3 occasions that is 230dip. The
// rows start at 35, 95 and 155dip, each 50dip tall, so the last ends at 205dip inside the 210dip
// card.
_pnl = _pnl_lv((int) (_li.getSize()*Common.DipToCurrent((int) (60))+Common.DipToCurrent((int) (20))+Common.DipToCurrent((int) (30))));
_cpnl = new PanelWrapper();
_cpnl.Initialize(mostCurrent.activityBA,"");
_cpnl.setBackground((android.graphics.drawable.Drawable)(seting._set_cart(mostCurrent.activityBA).getObject()));
_cpnl.setElevation((float) (Common.DipToCurrent((int) (3))));
_pnl.AddView((android.view.View)(_cpnl.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (_pnl.getWidth()-Common.DipToCurrent((int) (20))),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (20))));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setPadding(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (16)),(int) (0)});
_lbl.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
_lbl.setText(BA.ObjectToCharSequence("مناسبت های آینده"));
_lbl.setTypeface((android.graphics.Typeface)(seting._font_bold.getObject()));
_lbl.setTextColor(seting._colore_txt_title_bold);
_cpnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_cpnl.getWidth(),Common.DipToCurrent((int) (35)));
_top = Common.DipToCurrent((int) (30));
DateTime.setDateFormat("yyyy/MM/dd");
{
final int step15 = 1;
final int limit15 = (int) (_li.getSize()-1);
for (int _i = (int) (0) ;_i <= limit15 ;_i = _i + step15 ) {
_m = new Map();
_m.setObject((Map.MyMap)(_li.Get(_i)));
// The day count compares the midnight of the occasion date with the midnight of the server time,
// divided by ticks per day and rounded, so a 23- or 25-hour day still counts as one. An occasion
// two days ahead yields "2", and "0" shows the today label.
_days = BA.NumberToString(Common.Round((DateTime.DateParse(DateTime.Date(BA.ObjectToLongNumber(_m.Get((Object)("date")))))-DateTime.DateParse(DateTime.Date(userconter._currenttime)))/(double)DateTime.TicksPerDay));
if ((_days).equals("0")) { 
_mmm = "  امروز";}
else {
_mmm = _days+"  روز دیگر";};
// Four slots are created, of which slots 0 to 2 get fields for `_lblmonasebat_click`.
_tagobj = new Object[(int) (4)];
{
int d1 = _tagobj.length;
for (int i1 = 0;i1 < d1;i1++) {
_tagobj[i1] = new Object();
}
}
;
_tagobj[(int) (0)] = _m.Get((Object)("f1"));
_tagobj[(int) (1)] = _m.Get((Object)("f2_1"));
_tagobj[(int) (2)] = _m.Get((Object)("feh"));
_lb = new LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setColor((int) (0xffeeeeee));
_cpnl.AddView((android.view.View)(_lb.getObject()),Common.DipToCurrent((int) (10)),(int) (_top+Common.DipToCurrent((int) (5))),(int) (_cpnl.getWidth()-Common.DipToCurrent((int) (50))),Common.DipToCurrent((int) (50)));
_lbl = new LabelWrapper();
// The event name "lblMonasebat" sends taps to `_lblmonasebat_click`, which reads the tag array set
// just below.
_lbl.Initialize(mostCurrent.activityBA,"lblMonasebat");
_lbl.setPadding(new int[]{(int) (0),(int) (0),Common.DipToCurrent((int) (40)),(int) (0)});
_lbl.setColor((int) (0xffeeeeee));
_lbl.setTextColor((int) (0xff2c2c54));
_lbl.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)(_tagobj));
mostCurrent._appcompat.SetClickEffect(mostCurrent.activityBA,(android.view.View)(_lbl.getObject()),Common.False);
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("feh")))+"\n"+mostCurrent._persiandate.GregorianToPersian(DateTime.Date(BA.ObjectToLongNumber(_m.Get((Object)("date")))))+"  -  "+_mmm));
_lbl.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Light.ttf"));
_cpnl.AddView((android.view.View)(_lbl.getObject()),Common.DipToCurrent((int) (10)),(int) (_top+Common.DipToCurrent((int) (5))),(int) (_cpnl.getWidth()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (50)));
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
// The icon takes the label's height as its width and height, giving a square at the right edge
// aligned with the label top.
_img.setWidth(_lbl.getHeight());
_img.setHeight(_lbl.getHeight());
_img.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"book.png").getObject()));
_cpnl.AddView((android.view.View)(_img.getObject()),(int) (_cpnl.getWidth()-Common.DipToCurrent((int) (60))),_lbl.getTop(),_img.getWidth(),_img.getHeight());
_top = (int) (_top+Common.DipToCurrent((int) (60)));
 }
};
mostCurrent._lv._add(_pnl,_pnl.getHeight(),(Object)(""));
return "";
}
public static String  _set_slide() throws Exception{
PanelWrapper _pnl = null;
PanelWrapper _cpnl = null;
Map _m = null;
// The slider row is the screen width divided by 2.25: on a 1080px-wide screen it is 480px tall.
_pnl = _pnl_lv((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2.25));
_cpnl = new PanelWrapper();
_cpnl.Initialize(mostCurrent.activityBA,"");
_cpnl.setBackground((android.graphics.drawable.Drawable)(seting._set_cart(mostCurrent.activityBA).getObject()));
_cpnl.setElevation((float) (Common.DipToCurrent((int) (3))));
_pnl.AddView((android.view.View)(_cpnl.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (5)),(int) (_pnl.getWidth()-Common.DipToCurrent((int) (20))),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (10))));
mostCurrent._slider.Initialize(mostCurrent.activityBA,"imgSlider");
_cpnl.AddView((android.view.View)(mostCurrent._slider.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (_cpnl.getWidth()-Common.DipToCurrent((int) (10))),(int) (_cpnl.getHeight()-Common.DipToCurrent((int) (10))));
// The slider is always inserted at index 0, so it stays on top however many cards were appended
// before.
mostCurrent._lv._insertat((int) (0),_pnl,_pnl.getHeight(),Common.Null);
mostCurrent._slider.addSliderUrl("از وبسایت آلفا دیدن نمایید - کلیک کنید","http://dl.app-site.example/MelriRia/Slide/Slide.jpg",mostCurrent._slider.getFit());
_m = new Map();
_m.Initialize();
_m.Put((Object)("urlClick"),(Object)("https://www.app-site.example"));
// The item list is reset and the default map is added first, which keeps slider page indexes and
// item indexes equal.
userconter._slideritems.Initialize();
userconter._slideritems.Add(_m.getObject());
if (_online) { 
mostCurrent._mysqlhelper._loadfromtable("select * from slider where stat = 1 order by sort","Slider");};
return "";
}
public static String  _set_thame() throws Exception{
// Applies the colours that `seting._set_them` stored, to the activity, main panel, toolbar and
// status bar.
mostCurrent._activity.setColor(seting._colore_zamine);
mostCurrent._pnlmain.setColor(seting._colore_zamine);
mostCurrent._tool._setbackcolor(seting._colore_zamine);
seting._status_colore(mostCurrent.activityBA,seting._colore_status);
mostCurrent._tool._settextcolor(seting._colore_tool_font_colore);
return "";
}
public static String  _show_panel() throws Exception{
PanelWrapper _pnl = null;
PanelWrapper _cpnl = null;
_set_slide();
if (_online) { 
// The online grid is 230dip tall and is given 8 items, the length of `_gridtitles`. The offline
// grid fills the screen height minus 240dip and gets 3 items, the length of the offline arrays.
// Both go in at index 1, under the slider.
_pnl = _pnl_lv(Common.DipToCurrent((int) (230)));
_cpnl = new PanelWrapper();
_cpnl.Initialize(mostCurrent.activityBA,"");
_pnl.AddView((android.view.View)(_cpnl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (_pnl.getWidth()-Common.DipToCurrent((int) (10))),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (10))));
mostCurrent._griditems._initialize(mostCurrent.activityBA,main.getObject(),"GridItem");
mostCurrent._griditems._gride_to_panel(_cpnl,(int) (8),(int) (4),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (3)));
mostCurrent._lv._insertat((int) (1),_pnl,_pnl.getHeight(),Common.Null);
mostCurrent._lv._v7().setColor(Colors.Transparent);
 }else {
_pnl = _pnl_lv((int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (240))));
_cpnl = new PanelWrapper();
_cpnl.Initialize(mostCurrent.activityBA,"");
_pnl.AddView((android.view.View)(_cpnl.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),(int) (_pnl.getWidth()-Common.DipToCurrent((int) (10))),(int) (_pnl.getHeight()-Common.DipToCurrent((int) (10))));
mostCurrent._griditems._initialize(mostCurrent.activityBA,main.getObject(),"GridItem");
mostCurrent._griditems._gride_to_panel(_cpnl,(int) (3),(int) (1),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (3)));
mostCurrent._lv._insertat((int) (1),_pnl,_pnl.getHeight(),Common.Null);
mostCurrent._lv._v7().setColor(Colors.Transparent);
 };
// The side menu is rebuilt each time so the mode toggle shows the opposite of the current mode.
_sidemenu_macker();
Common.ProgressDialogHide();
mostCurrent._pnlmain.SetVisibleAnimated((int) (400),Common.True);
mostCurrent._pnluserchek.SetVisibleAnimated((int) (500),Common.False);
// The two panels swap with animation: the main panel fades in over 400 ms while the user-check
// panel hides over 500 ms.
_end_starting = Common.True;
return "";
}
/**
 * Handles side menu taps as a resumable sub so the online toggle can wait for the close animation.
 */
public static void  _sidemenu_itemclick(String _title,Object _tag) throws Exception{
ResumableSub_sideMenu_ItemClick rsub = new ResumableSub_sideMenu_ItemClick(null,_title,_tag);
rsub.resume(processBA, null);
}
public static class ResumableSub_sideMenu_ItemClick extends BA.ResumableSub {
public ResumableSub_sideMenu_ItemClick(main parent,String _title,Object _tag) {
this.parent = parent;
this._title = _title;
this._tag = _tag;
}
main parent;
String _title;
Object _tag;
ColorChooserDialogBuilderWrapper _dialt = null;
String _archivefolder = "";
String _filename = "";
FileChooserDialogBuilderWrapper _filebuilder = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 42;
// Tags map to start states. Tags not listed, such as "tel" and "ver", go to state 42 and do
// nothing.
switch (BA.switchObjectToInt(_tag,(Object)("OnlineMode"),(Object)("thems"),(Object)("backup"),(Object)("restor"),(Object)("deleteBackup"),(Object)("sendApp"),(Object)("Update"),(Object)("نظربازار"),(Object)("site"),(Object)("telegram"))) {
case 0: {
this.state = 3;
 break; }
case 1: {
this.state = 11;
 break; }
case 2: {
this.state = 13;
 break; }
case 3: {
this.state = 19;
 break; }
case 4: {
this.state = 25;
 break; }
case 5: {
this.state = 27;
 break; }
case 6: {
this.state = 29;
 break; }
case 7: {
this.state = 37;
 break; }
case 8: {
this.state = 39;
 break; }
case 9: {
this.state = 41;
 break; }
}
if (true) break;

case 3:
this.state = 4;
mostCurrent._pnluserchek.SetVisibleAnimated((int) (200),Common.True);
mostCurrent._pnlmain.SetVisibleAnimated((int) (200),Common.False);
mostCurrent._sidemenu._close();
// Waits 500 ms for the panels and the menu to finish animating before the list is reset and
// rebuilt.
Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 43;
return;
case 43:
this.state = 4;
mostCurrent._lv._v0();
if (true) break;

case 4:
this.state = 9;
// The toggle flips `_online`. Going offline rebuilds the screen locally at once. Going online
// reloads through the time download and the query chain.
if (_online) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_online = Common.False;
_show_panel();
 if (true) break;

case 8:
this.state = 9;
_online = Common.True;
_start_load();
 if (true) break;

case 9:
this.state = 42;
if (true) break;

case 11:
this.state = 42;
_dialt = new ColorChooserDialogBuilderWrapper();
_dialt.Initialize(mostCurrent.activityBA);
// Offers only the theme colours. The chosen colour arrives in `_dialogmanager_colorselected`.
_dialt.CustomColors(seting._themecolors,(int[][])(Common.Null)).DynamicButtonColor(Common.False).AllowUserColorInput(Common.False).Show();
if (true) break;

case 13:
this.state = 14;
// Backups go to a folder under the external root, created here if missing.
_archivefolder = File.getDirRootExternal()+"/melriRia_backup/";
 if (true) break;

case 14:
this.state = 17;
if (File.Exists(File.getDirRootExternal(),"melriRia_backup")==Common.False) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
File.MakeDir(File.getDirRootExternal(),"melriRia_backup");
 if (true) break;

case 17:
this.state = 42;
Common.Msgbox(BA.ObjectToCharSequence("فایل پشتیبان در پوشه زیر ذخیره شد"+"\n"+"melriRia_backup"),BA.ObjectToCharSequence("توجه"),mostCurrent.activityBA);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("درحال تهیه فایل پشتیبان"+"\n"+"کمی صبر کنید"));
mostCurrent._ziparchiver.setZipCompression(Common.True);
mostCurrent._ziparchiver.setZipCompressionLevel((int) (1));
mostCurrent._ziparchiver.EncryptZipWithString((int) (99),(int) (1),"BACKUP_ZIP_PASSWORD");
// The file name is the Persian year-month-day, an underscore and the current time. The zip holds
// the internal "db.db" and reports its end through the "pack" events.
_filename = BA.NumberToString(mostCurrent._persiandate.getPersianYear())+"-"+BA.NumberToString(mostCurrent._persiandate.getPersianMonth())+"-"+BA.NumberToString(mostCurrent._persiandate.getPersianDay())+"_"+DateTime.Time(DateTime.getNow());
mostCurrent._ziparchiver.AddFileToZip(processBA,File.Combine(File.getDirInternal(),"db.db"),_archivefolder+"pack_"+_filename+".zip","pack");
if (true) break;

case 19:
this.state = 20;
// Restore and delete open the same file chooser, filtered to zip files. `_restoremode` tells
// `_dialogmanager_fileselected` what to do with the chosen file.
_restoremode = Common.True;
if (true) break;

case 20:
this.state = 23;
if (File.Exists(File.getDirRootExternal(),"melriRia_backup")==Common.False) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
File.MakeDir(File.getDirRootExternal(),"melriRia_backup");
 if (true) break;

case 23:
this.state = 42;
_filebuilder = new FileChooserDialogBuilderWrapper();
_filebuilder.Initialize(mostCurrent.activityBA);
_filebuilder.InitialPath(File.getDirRootExternal()+"/melriRia_backup/");
_filebuilder.ExtensionsFilter(Common.ArrayToList(new String[]{"zip"}));
_filebuilder.Show();
if (true) break;

case 25:
this.state = 42;
_restoremode = Common.False;
_filebuilder = new FileChooserDialogBuilderWrapper();
_filebuilder.Initialize(mostCurrent.activityBA);
_filebuilder.InitialPath(File.getDirRootExternal()+"/melriRia_backup/");
_filebuilder.ExtensionsFilter(Common.ArrayToList(new String[]{"zip"}));
_filebuilder.Show();
if (true) break;

case 27:
this.state = 42;
mostCurrent._codelib._shareapp();
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 35;
// The toast about already having the latest version appears only when `_checkforupdate` returns
// true.
if (userconter._checkforupdate(mostCurrent.activityBA)) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
Common.ToastMessageShow(BA.ObjectToCharSequence("شما از آخرین نسخه استفاده میکنید"),Common.True);
 if (true) break;

case 35:
this.state = 42;
 if (true) break;

case 37:
this.state = 42;
mostCurrent._bazaarcods._rateapp(B4AApplication.getPackageName());
 if (true) break;

case 39:
this.state = 42;
mostCurrent._codelib._openurl("https://www.app-site.example");
 if (true) break;

case 41:
this.state = 42;
mostCurrent._codelib._openurl("https://t.me/joinchat/INVITE_CODE");
 if (true) break;

case 42:
this.state = -1;
if (true) break;

default: break;
            }
        }
    }
}
public static String  _sidemenu_macker() throws Exception{
// Clears and rebuilds the menu in full, sets fonts before adding any item, and calls `_build`
// last.
mostCurrent._sidemenu._clear();
mostCurrent._sidemenu._itemfont.setObject((android.graphics.Typeface)(TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf")));
mostCurrent._sidemenu._headerfont.setObject((android.graphics.Typeface)(TypefaceWrapper.LoadFromAssets("IRANSansMobile_Bold.ttf")));
mostCurrent._sidemenu._listfont = seting._font_list_1(mostCurrent.activityBA);
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"وضعیت");
// The item text names the mode the user can switch to, while the tag "OnlineMode" stays the same
// for both.
if (_online) { 
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59403))),seting._colore_narengi(mostCurrent.activityBA),"OnlineMode",Common.True,"اجرا در حالت آفلاین");}
else {
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59403))),seting._colore_narengi(mostCurrent.activityBA),"OnlineMode",Common.True,"اجرا در حالت آنلاین");};
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"فایل پشتیبان");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (57673))),seting._colore_narengi(mostCurrent.activityBA),"backup",Common.True,"تهیه فایل پشتیبان");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (57673))),seting._colore_narengi(mostCurrent.activityBA),"restor",Common.True,"بازیابی فایل پشتیبان");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59691))),seting._font_color_red(mostCurrent.activityBA),"deleteBackup",Common.True,"حذف فایل پشتیبان قدیمی");
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"حمایت کنید");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (57699))),seting._colore_narengi(mostCurrent.activityBA),"sendApp",Common.True,"ارسال نرم افزار برای دوستان");
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"قالب نرم افزار");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (58378))),seting._colore_narengi(mostCurrent.activityBA),"thems",Common.True,"قالب");
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"بروزرسانی");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59683))),seting._colore_narengi(mostCurrent.activityBA),"Update",Common.True,"دریافت نسخه جدید");
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"ارتباط با ما");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59403))),seting._colore_narengi(mostCurrent.activityBA),"site",Common.True,"وبسایت آلفا");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (57573))),seting._colore_narengi(mostCurrent.activityBA),"telegram",Common.True,"کانال تلگرامی آلفا");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (57549))),seting._colore_narengi(mostCurrent.activityBA),"tel",Common.False,"تلفن : 09100000000");
mostCurrent._sidemenu._adddivider(seting._font_list_2(mostCurrent.activityBA));
mostCurrent._sidemenu._addheader(seting._colore_txt_title_bold,"نرم افزار");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (59596))),Colors.Gray,"ver",Common.False,"نسخه همراه پی");
mostCurrent._sidemenu._additem(BA.ObjectToString(Common.Chr((int) (58894))),Colors.Gray,"ver",Common.False,"شماره : "+BA.NumberToString(B4AApplication.getVersionCode()));
mostCurrent._sidemenu._build();
return "";
}
public static String  _start_load() throws Exception{
// The online start chain begins with the time download, followed by the once-per-version release
// notes.
_load_time();
_msg_newoptions();
return "";
}
public static String  _starterh_btnfinishclick() throws Exception{
mostCurrent._startpager._close();
return "";
}
public static String  _tool_menuitemclick(String _title) throws Exception{
return "";
}
public static String  _tool_sidemenuclick() throws Exception{
// The toolbar menu button opens the side menu, whose taps come back through `_sidemenu_itemclick`.
mostCurrent._sidemenu._open();
return "";
}
}

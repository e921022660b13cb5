/*
 * Shows rows of the database table tbl as a scrolling list and lets the user narrow them by group,
 * template and occasion or search their text, then opens a tapped row on another page. The Android
 * lifecycle methods in the top half build a process-wide BA and a per-activity BA, then forward
 * each stage as a named event (activity_create, activity_resume, activity_keypress and others) to
 * the static underscore methods in the bottom half. Those handlers share static state: _query
 * holds the current SQL, _results its rows, and the selection lists feed the filter query.
 * _activity_resume reruns _query, and _load_ulv rebuilds the list from _results by index.
 * _ulist_layoutcreator and _ulist_contentfiller then draw each row.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live: mostCurrent points at it, and a new onCreate finishes the
 * instance remembered in previousOne.
 */
public class mysher extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static event handlers reach all
	 * views and helpers through it, so they must only run while it is non-null.
	 */
	public static mysher mostCurrent;
	/**
	 * Process-wide flag that stops WaitForLayout once afterFirstLayout has run for the current
	 * instance; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then false for every
	 * later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak so a paused instance can still be collected. onPause sets it only when the activity is
     * not finishing.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once per process by the first onCreate and reused by every later instance, so static
     * state attached to it outlives rotations.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached lazily on the first key press so subExists is looked up once per instance; null means
     * not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other work so WaitForLayout and afterFirstLayout can compare against this
        // instance.
        mostCurrent = this;
        // Only the very first activity in the process builds processBA and sets the device scale.
        // Later instances instead finish the previous instance if it is still alive and is not
        // this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.mysher");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mysher).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has built activityBA and raised
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the pointer to the old activity's BA so nothing reaches it before the new one is
        // built in afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the poll below runs again for this instance even if an earlier instance already
		// finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; otherwise this
        // call does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the root layout has a size, then finishes the activity setup.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity may have been paused (mostCurrent cleared) before the first layout
			// pass; the poll then simply stops.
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
	/**
	 * Runs once per instance after the first layout pass. It builds the activity BA, resets
	 * globals, then raises activity_create followed by activity_resume, which here runs the first
	 * query.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; the stale
        // one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.mysher");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before any view wrapper of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.mysher", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then activity globals, so _activity_create finds the static lists
        // and all view wrappers already allocated.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mysher) Create, isFirst = " + isFirst + " **");
        // _activity_create receives isFirst, which is true only for the first instance in the
        // process; the flag is cleared right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handlers run during activity_create can let another instance become current; resume is
		// then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mysher) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the platform to rebuild the options menu so items added during activity_create
        // appear. The call is made reflectively and only on API 11 or later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items during activity_create; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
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
            // Enables the action bar home button only when an activity_actionbarhomeclick handler
            // exists. onOptionsItemSelected then routes the home id to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely. With no collected items,
        // returning false shows no menu.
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
				        // Items flagged addToBar are shown in the action bar when there is room;
				        // this is set reflectively and only on API 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased so a click raises "<eventname>_click" in the same form
            // the handler lookup uses.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
        return true;
    }
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the action bar home item is handled here; every other item goes through its own
        // click listener from onCreateOptionsMenu.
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
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists, so windows gaining or losing focus cost
       // nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Handed to helpers and StartActivity as this module's identity; the helper objects send their
     * events back to this class.
     */
    public static Class<?> getObject() {
		return mysher.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order: a hook can consume the key first, then activity_keypress, then the default
        // Android handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and the handler runs from a
            // posted message. Other keys are handled inline and fall through when not consumed.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
    			hke.kc = keyCode;
    			BA.handler.post(hke);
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
		/**
		 * Returns true when the key is consumed. Both a null result and true count as consumed. A
		 * false result for the back key finishes the activity, and any other false result lets
		 * Android handle the key. Example: _activity_keypress below returns false for back, so
		 * this also calls finish().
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
		// Same lazy caching as onKeySubExist, for the activity_keyup handler.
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
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the first layout never completed, and there is then nothing
        // to pause.
        if (_activity == null)
            return;
		// A stale instance being paused after a newer one became current must not raise events or
		// clear mostCurrent.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is going away for good, false when
        // it is only being paused or recreated.
        BA.LogInfo("** Activity (mysher) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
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
		// Once destroyed there is nothing left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reclaims mostCurrent for this instance, since onPause cleared it.
		mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
		// activityBA is still null while the first layout pass is pending
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	// Raises activity_resume once the posted message runs, if this activity is still the current one.
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			mysher current = mostCurrent;
			// By the time the message runs, another instance may be current or this one may have
			// paused again; resume is then dropped.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (mysher) Resume **");
			// Checked again because the log call lies between the first check and raising the
			// event.
			if (current != mostCurrent)
				return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// processBA first, so any pending result callback is delivered before the hook sees the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Allocates the activity-level view and helper wrappers; see _globals below.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission. Each carries the permission name and
        // whether its result equals 0, Android's PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	/**
	 * Delegates to the initializeProcessGlobals method of the package's main class, found by
	 * reflection. Any failure is rethrown unchecked, so activity creation stops instead of running
	 * with uninitialised globals.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * When true, the back key ends the whole application instead of only this page.
 */
public static boolean _exitonback = false;
public static anywheresoftware.b4a.objects.collections.List _grouplist = null;
public static anywheresoftware.b4a.objects.collections.List _templatelist = null;
public static anywheresoftware.b4a.objects.collections.List _occasionlist = null;
public static anywheresoftware.b4a.objects.collections.List _selectedtemplates = null;
public static anywheresoftware.b4a.objects.collections.List _selectedoccasions = null;
/**
 * Rows of the last query, each a map of column name to value. The list items hold only indexes
 * into this list.
 */
public static anywheresoftware.b4a.objects.collections.List _results = null;
public static String _selectedgroup = "";
/**
 * The SQL that _activity_resume reruns; the filter dialog and the search handlers overwrite it.
 */
public static String _query = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _groupscroll = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _templatescroll = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _occasionscroll = null;
public de.amberhome.viewpager.AHPageContainer _pagecontainer = null;
public b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public b4a.example.vahidcodelibe _codelib = null;
public anywheresoftware.b4a.objects.collections.List _itemlist = null;
public b4a.example.vahid_animation _vg_anim = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlulv = null;
public b4a.example.vahid_player _player = null;
public b4a.example.vahid_sql _sql = null;
public b4a.example.vahid_toolbar _tool = null;
public com.salvadorjhai.widgets.JSDevLightNavTabStrip _fitertabs = null;
public de.amberhome.viewpager.AHViewPager _vpfilter = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialogbuilder = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nosher = null;
public b4a.example.vahid_toolbar _vahid_toolbar1 = null;
public b4a.example.sinevahidcalendarevent _sinevahidcalendarevent = null;
public b4a.example.httpjob _httpjob = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public melriria.hamrahpay.madeh.app.main _main = null;
public melriria.hamrahpay.madeh.app.seting _seting = null;
public melriria.hamrahpay.madeh.app.page_poshtibani _page_poshtibani = null;
public melriria.hamrahpay.madeh.app.page_eshtrakrayegan _page_eshtrakrayegan = null;
public melriria.hamrahpay.madeh.app.page_eshterak _page_eshterak = null;
public melriria.hamrahpay.madeh.app.playsabk _playsabk = null;
public melriria.hamrahpay.madeh.app.firebasemessaging _firebasemessaging = null;
public melriria.hamrahpay.madeh.app.userconter _userconter = null;
public melriria.hamrahpay.madeh.app.page_newsher _page_newsher = null;
public melriria.hamrahpay.madeh.app.startercode _startercode = null;
public melriria.hamrahpay.madeh.app.pagematndoa _pagematndoa = null;
public melriria.hamrahpay.madeh.app.jalasematn _jalasematn = null;
public melriria.hamrahpay.madeh.app.page_matlab_matn _page_matlab_matn = null;
public melriria.hamrahpay.madeh.app.page_list_amozesh _page_list_amozesh = null;
public melriria.hamrahpay.madeh.app.page_matlab_feh _page_matlab_feh = null;
public melriria.hamrahpay.madeh.app.jalaseamade _jalaseamade = null;
public melriria.hamrahpay.madeh.app.pagedoa _pagedoa = null;
public melriria.hamrahpay.madeh.app.page_matnmysher _page_matnmysher = null;
public melriria.hamrahpay.madeh.app.pagefeh _pagefeh = null;
public melriria.hamrahpay.madeh.app.pagepayam _pagepayam = null;
public melriria.hamrahpay.madeh.app.pagematn _pagematn = null;
public melriria.hamrahpay.madeh.app.statemanager _statemanager = null;
public melriria.hamrahpay.madeh.app.chatadmincheck _chatadmincheck = null;
public melriria.hamrahpay.madeh.app.page_amozesh _page_amozesh = null;
public melriria.hamrahpay.madeh.app.payment_activity _payment_activity = null;
public melriria.hamrahpay.madeh.app.bazarcheck _bazarcheck = null;
public melriria.hamrahpay.madeh.app.paychech _paychech = null;
public melriria.hamrahpay.madeh.app.starter _starter = null;
public melriria.hamrahpay.madeh.app.hamrahpay _hamrahpay = null;
/**
 * Sets up helpers, loads the page layout, copies the database in if needed, builds the toolbar
 * menu and list row layout, and sets the default query. No rows are loaded here: activity_resume
 * raised right after runs _query.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _colrz = null;
mostCurrent._seting._status_colore(mostCurrent.activityBA,(int) (0xff227093));
// The selections restart empty on every create even though the lists are process-wide, so a
// recreated activity never filters by stale ticks.
_selectedtemplates.Initialize();
_selectedoccasions.Initialize();
// The three scroll views are initialised here but only placed into the dialog's pager by
// _dial_customviewready.
mostCurrent._groupscroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._templatescroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._occasionscroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._vg_anim._initialize(processBA);
mostCurrent._player._initialize(mostCurrent.activityBA,mysher.getObject(),"vPlayer");
mostCurrent._activity.LoadLayout("page_MyDaftar",mostCurrent.activityBA);
mostCurrent._activity.setColor(mostCurrent._seting._colore_zamine);
mostCurrent._tool._setbackgroundcolor(mostCurrent._seting._colore_zamine);
mostCurrent._seting._status_colore(mostCurrent.activityBA,mostCurrent._seting._colore_status);
mostCurrent._tool._settextcolor(mostCurrent._seting._colore_tool_font_colore);
mostCurrent._tool._setfont(mostCurrent._seting._font_bold);
mostCurrent._lbl_nosher.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
// _itemlist is initialised but not read by any code in this class.
mostCurrent._itemlist.Initialize();
// a database left in external storage replaces the internal copy
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"db.db")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db");
 };
// Opened after the copy above, so the helper always opens the file that is now in the internal
// directory.
mostCurrent._sql._initialize(processBA,mysher.getObject(),"sql","db.db");
mostCurrent._codelib._initialize(mostCurrent.activityBA,mysher.getObject(),"Cods");
// Each item gets a tag and a single icon character. _tool_menuitemclick switches on the tags "new"
// and "filter"; "search" matches no case there.
mostCurrent._tool._addmenuitem("new",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(61543)));
mostCurrent._tool._addmenuitem("filter",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(61616)));
mostCurrent._tool._addmenuitem("search",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(61442)));
mostCurrent._tool._setmenuitemcolor("search",(int) (-39632));
mostCurrent._tool._setmenuitemlabel("filter","انتخاب مجموعه و قالب اشعار",mostCurrent._seting._colore_tool_font_colore,mostCurrent._seting._colore_zamine);
// Registers one row layout, 60 dip high, named "Ulist". Its two callbacks are
// _ulist_layoutcreator, which builds a row's views, and _ulist_contentfiller, which fills them.
mostCurrent._ulv.AddLayout("Ulist","Ulist_LayoutCreator","Ulist_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.True);
_colrz = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colrz.Initialize(mostCurrent._seting._colore_status,(int) (1));
mostCurrent._ulv.setDividerDrawable((android.graphics.drawable.Drawable)(_colrz.getObject()));
mostCurrent._ulv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Default view: the newest 100 rows by id.
_query = "select * from tbl order By id desc limit 100";
return "";
}
/**
 * Back finishes the page and plays transition 2. Returning false makes
 * HandleKeyDelayed.runDirectly call finish() as well for the back key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_exitonback) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
mostCurrent._activity.Finish();
mostCurrent._vg_anim._playtransition((int) (2));
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rerunning _query on each resume means rows added or changed on another page show up when the
 * user returns. Zero rows shows the empty label instead of the list.
 */
public static String  _activity_resume() throws Exception{
_results = mostCurrent._sql._selectmaps(_query);
if (_results.getSize()==0) { 
mostCurrent._lbl_nosher.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lbl_nosher.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_load_ulv();
return "";
}
// quotes in a value are doubled so it stays inside the SQL string literal
private static String _sqltext(Object _value) {
String _s = BA.ObjectToString(_value);
return (_s == null) ? _s : _s.replace("'", "''");
}
/**
 * Radio buttons raise this for unchecking too; only the newly checked one acts. Picking a group
 * clears both selections, loads the templates (f2) and non-empty occasions (f3) of that group, and
 * rebuilds their two tabs.
 */
public static String  _chf1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.False) return "";
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _r = null;
_r = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_r.setObject((android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selectedtemplates.Initialize();
_selectedoccasions.Initialize();
// The tag holds the group's f1 value, set in _fillgroups.
_selectedgroup = BA.ObjectToString(_r.getTag());
_templatelist = mostCurrent._sql._selectmaps("select DISTINCT  f2  from tbl where f1 = '"+_sqltext(_r.getTag())+"' order By f2 ");
_occasionlist = mostCurrent._sql._selectmaps("select DISTINCT f3 from tbl where   f1 = '"+_sqltext(_r.getTag())+"'    and f3 <> '' order by f3 ");
_filltemplates();
_filloccasions();
return "";
}
/**
 * Keeps _selectedtemplates equal to the ticked template boxes, using each box's f2 tag. Unticking
 * removes the first list entry with that tag.
 */
public static String  _chf2_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_checked) { 
_selectedtemplates.Add(_c.getTag());
 }else {
_selectedtemplates.RemoveAt(_selectedtemplates.IndexOf(_c.getTag()));
 };
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_selectedtemplates));
return "";
}
/**
 * Same bookkeeping as _chf2_checkedchange, for occasion boxes and their f3 tags.
 */
public static String  _chf3_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _c = null;
_c = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_c.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_checked) { 
_selectedoccasions.Add(_c.getTag());
 }else {
_selectedoccasions.RemoveAt(_selectedoccasions.IndexOf(_c.getTag()));
 };
return "";
}
/**
 * Events from the code library initialised with the "Cods" prefix in _activity_create arrive here.
 */
public static String  _cods_offplay_mod(boolean _mod) throws Exception{
return "";
}
/**
 * On the positive button it builds a WHERE clause from the chosen group, templates and occasions,
 * runs it, and reloads the list. Example with group g, templates [A, B] and no occasions: the loop
 * runs once for A (limit 0), then B is appended last, giving f1 = 'g' and ( f2 = 'A' or f2 = 'B'
 * ).
 */
public static String  _dial_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
String _x = "";
int _i = 0;
if ((_action).equals(_dialog.ACTION_POSITIVE)) { 
_results.Initialize();
mostCurrent._pagematn._pageresults.Initialize();
// no template and no occasion chosen: filter by group only
if (_selectedtemplates.getSize()==0 && _selectedoccasions.getSize()==0) { 
_query = "select *  from tbl where   f1 = '"+_sqltext(_selectedgroup)+"' order by id desc  ";
_results = mostCurrent._sql._selectmaps(_query);
 }else if(_selectedoccasions.getSize()==0 && _selectedtemplates.getSize()!=0) { 
_x = "";
{
final int step = 1;
final int limit = (int) (_selectedtemplates.getSize()-2);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_x = _x+" f2 = '"+_sqltext(_selectedtemplates.Get(_i))+"' or ";
 }
};
_x = _x+" f2 = '"+_sqltext(_selectedtemplates.Get((int) (_selectedtemplates.getSize()-1)))+"' ";
_query = "select *  from tbl where   f1 = '"+_sqltext(_selectedgroup)+"'  and  ("+_x+") order by id desc  ";
_results = mostCurrent._sql._selectmaps(_query);
 }else {
_x = "";
{
final int step = 1;
final int limit = (int) (_selectedoccasions.getSize()-2);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_x = _x+" f3 = '"+_sqltext(_selectedoccasions.Get(_i))+"' or ";
 }
};
_x = _x+" f3 = '"+_sqltext(_selectedoccasions.Get((int) (_selectedoccasions.getSize()-1)))+"' ";
// templates ticked as well: the poem must also be of one of them
if (_selectedtemplates.getSize()!=0) { 
_x = _x+") and (";
for (_i = (int) (0) ; _i <= _selectedtemplates.getSize()-2; _i++) {
_x = _x+" f2 = '"+_sqltext(_selectedtemplates.Get(_i))+"' or ";
 }
_x = _x+" f2 = '"+_sqltext(_selectedtemplates.Get((int) (_selectedtemplates.getSize()-1)))+"' ";
 };
_query = "select *  from tbl where   f1 = '"+_sqltext(_selectedgroup)+"' and ("+_x+") order by id desc ";
_results = mostCurrent._sql._selectmaps(_query);
 };
if (_results.getSize()==0) { 
mostCurrent._lbl_nosher.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._lbl_nosher.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_load_ulv();
 };
// Runs for any button, not only the positive one, so the poem page always holds the list currently
// shown here.
mostCurrent._page_matnmysher._poemlist = _results;
return "";
}
/**
 * Called when the filter dialog's panel exists. It loads the filter layout, styles the three tabs,
 * puts the group, template and occasion scroll views into the pager, and fills the group tab from
 * the distinct f1 values in f1_sort order.
 */
public static String  _dial_customviewready(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.PanelWrapper _customview) throws Exception{
_customview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_customview.LoadLayout("pnl_dial_Filter",mostCurrent.activityBA);
// Titles start with a count of 0; _fillgroups, _filltemplates and _filloccasions rewrite the
// matching entry with the real count.
mostCurrent._fitertabs.setTitles(new String[]{"مجموعه ها (0)","قالب شعر (0)","مناسبت (0)"});
mostCurrent._fitertabs.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_bold.getObject()));
mostCurrent._fitertabs.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._fitertabs.setTitleSize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
mostCurrent._fitertabs.setActiveColor(mostCurrent._seting._colore_status);
mostCurrent._fitertabs.setInactiveColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._fitertabs.setStripColor(mostCurrent._seting._colore_status);
mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._groupscroll.getObject()),"");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._templatescroll.getObject()),"");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._occasionscroll.getObject()),"");
mostCurrent._vpfilter.setPageContainer(mostCurrent._pagecontainer);
mostCurrent._fitertabs.setViewPager(mostCurrent._vpfilter.getObject());
_grouplist = mostCurrent._sql._selectmaps("select DISTINCT f1  from tbl  order by f1_sort");
_fillgroups();
return "";
}
/**
 * Runs for every new activity instance before activity_create, giving it fresh view and helper
 * wrappers that the layout and initialisers then fill.
 */
public static String  _globals() throws Exception{
mostCurrent._groupscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._templatescroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._occasionscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pagecontainer = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._ulv = new b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._codelib = new b4a.example.vahidcodelibe();
mostCurrent._itemlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._vg_anim = new b4a.example.vahid_animation();
mostCurrent._pnlulv = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._player = new b4a.example.vahid_player();
mostCurrent._sql = new b4a.example.vahid_sql();
mostCurrent._tool = new b4a.example.vahid_toolbar();
mostCurrent._fitertabs = new com.salvadorjhai.widgets.JSDevLightNavTabStrip();
mostCurrent._vpfilter = new de.amberhome.viewpager.AHViewPager();
mostCurrent._dialogbuilder = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._lbl_nosher = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vahid_toolbar1 = new b4a.example.vahid_toolbar();
return "";
}
/**
 * Clears the list and adds one item per row of _results, passing the row's index i.
 * _ulist_contentfiller reads _results by that id, so _results must not change without calling this
 * again.
 */
public static String  _load_ulv() throws Exception{
int _i = 0;
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
{
final int step = 1;
final int limit = (int) (_results.getSize()-1);
// With an empty _results the limit is -1 and no item is added.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
mostCurrent._ulv.AddItem("Ulist",(Object)(_i));
 }
};
return "";
}
// Fills the group tab with one radio button per group.
public static String  _fillgroups() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _r = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
// The titles array is changed in place; the tab strip shows the count in brackets.
mostCurrent._fitertabs.getTitles()[(int) (0)] = "مجموعه ها ("+BA.NumberToString(_grouplist.getSize())+")";
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v = mostCurrent._groupscroll.getPanel();
_v.RemoveAllViews();
{
final int step = 1;
final int limit = (int) (_grouplist.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_grouplist.Get(_i)));
_r = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
// The "chF1" prefix routes these buttons' events to _chf1_checkedchange.
_r.Initialize(mostCurrent.activityBA,"chF1");
_r.setText(BA.ObjectToCharSequence(_m.Get((Object)("f1"))));
_r.setTag(_m.Get((Object)("f1")));
if (_i==0) { 
_r.setChecked(anywheresoftware.b4a.keywords.Common.True);};
_r.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_r.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (0)});
_r.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile_Light.ttf"));
_r.setTextColor(mostCurrent._seting._font_list_1(mostCurrent.activityBA));
_v.AddView((android.view.View)(_r.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*_i,_v.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
_v.setHeight((int) (_grouplist.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
return "";
}
// Fills the template tab with one check box per poem template of the chosen group.
public static String  _filltemplates() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
mostCurrent._fitertabs.getTitles()[(int) (1)] = "قالب اشعار ("+BA.NumberToString(_templatelist.getSize())+")";
// hide and show again so the tab strip redraws the new title
mostCurrent._fitertabs.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fitertabs.setVisible(anywheresoftware.b4a.keywords.Common.True);
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v = mostCurrent._templatescroll.getPanel();
_v.RemoveAllViews();
{
final int step = 1;
final int limit = (int) (_templatelist.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_templatelist.Get(_i)));
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// The "chF2" prefix routes these boxes' events to _chf2_checkedchange.
_ch.Initialize(mostCurrent.activityBA,"chF2");
_ch.setText(BA.ObjectToCharSequence(_m.Get((Object)("f2"))));
_ch.setTag(_m.Get((Object)("f2")));
_ch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_ch.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (0)});
_ch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile_Light.ttf"));
_ch.setTextColor(mostCurrent._seting._font_list_1(mostCurrent.activityBA));
_v.AddView((android.view.View)(_ch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*_i,_v.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
_v.setHeight((int) (_templatelist.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
return "";
}
// Fills the occasion tab with one check box per occasion of the chosen group.
public static String  _filloccasions() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ch = null;
anywheresoftware.b4a.objects.PanelWrapper _v = null;
mostCurrent._fitertabs.getTitles()[(int) (2)] = "مناسبتها ("+BA.NumberToString(_occasionlist.getSize())+")";
// hide and show again so the tab strip redraws the new title
mostCurrent._fitertabs.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._fitertabs.setVisible(anywheresoftware.b4a.keywords.Common.True);
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v = mostCurrent._occasionscroll.getPanel();
_v.RemoveAllViews();
{
final int step = 1;
final int limit = (int) (_occasionlist.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_occasionlist.Get(_i)));
_ch = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// The "chF3" prefix routes these boxes' events to _chf3_checkedchange.
_ch.Initialize(mostCurrent.activityBA,"chF3");
_ch.setText(BA.ObjectToCharSequence(_m.Get((Object)("f3"))));
_ch.setTag(_m.Get((Object)("f3")));
_ch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_ch.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (0)});
_ch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile_Light.ttf"));
_ch.setTextColor(mostCurrent._seting._font_list_1(mostCurrent.activityBA));
_v.AddView((android.view.View)(_ch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*_i,_v.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
_v.setHeight((int) (_occasionlist.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
return "";
}
/**
 * Resets every process-wide field to empty lists and empty strings, so the selection and result
 * lists can be used before any query fills them.
 */
public static String  _process_globals() throws Exception{
_exitonback = false;
_grouplist = new anywheresoftware.b4a.objects.collections.List();
_templatelist = new anywheresoftware.b4a.objects.collections.List();
_occasionlist = new anywheresoftware.b4a.objects.collections.List();
_selectedtemplates = new anywheresoftware.b4a.objects.collections.List();
_selectedoccasions = new anywheresoftware.b4a.objects.collections.List();
_results = new anywheresoftware.b4a.objects.collections.List();
_selectedgroup = "";
_query = "";
return "";
}
/**
 * Only changes made by the user seek the player; changes set from code are ignored, so updating
 * the bar from playback does not seek back.
 */
public static String  _seek_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._player._offplay_seek(_value);
 };
return "";
}
/**
 * Positions 0 to 3 save one of four font file names; any other position saves nothing.
 */
public static String  _spfont_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
mostCurrent._seting._savesetting(mostCurrent.activityBA,"iransansmobile(fanum).ttf");
 break; }
case 1: {
mostCurrent._seting._savesetting(mostCurrent.activityBA,"btitrbd.ttf");
 break; }
case 2: {
mostCurrent._seting._savesetting(mostCurrent.activityBA,"bmitrabd.ttf");
 break; }
case 3: {
mostCurrent._seting._savesetting(mostCurrent.activityBA,"bnazanb.ttf");
 break; }
}
;
return "";
}
/**
 * The stored size is 5 more than the control's value; for example, 10 saves 15.
 */
public static String  _spfontsize_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent._seting._set_fontsize(mostCurrent.activityBA,(int) (_value+5));
 };
return "";
}
public static String  _tool_backclick() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._vg_anim._playtransition((int) (2));
return "";
}
public static String  _tool_btnserchclick(String _txt) throws Exception{
return "";
}
/**
 * switchObjectToInt maps "new" to 0 and "filter" to 1; any other tag, including "search", matches
 * no case.
 */
public static String  _tool_menuitemclick(String _itemtag) throws Exception{
switch (BA.switchObjectToInt(_itemtag,"new","filter")) {
case 0: {
// insert an empty row and open it for editing
mostCurrent._sql._execnonquery("insert into tbl (sabk , feh , matn , f1 , f2 , f3) values (0 , '' , '' , '' , '' , '')");
// The id stored here tells the new-poem page which row to edit.
mostCurrent._page_newsher._selectedid = mostCurrent._sql.SelectTable("tbl");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._page_newsher.getObject()));
mostCurrent._vg_anim._playtransition((int) (1));
 break; }
case 1: {
// The "dial" prefix sends this dialog's events to _dial_customviewready and _dial_buttonpressed.
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"dial");
// The custom view is 70% of the screen height.
mostCurrent._dialogbuilder.CustomView(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._seting._set_dialog(mostCurrent.activityBA,mostCurrent._dialogbuilder);
mostCurrent._dialogbuilder.PositiveText(BA.ObjectToCharSequence("فهرست اشعار"));
mostCurrent._dialogbuilder.Show();
 break; }
}
;
return "";
}
/**
 * Closing search goes back to the newest 100 rows and reloads the list at once, without waiting
 * for a resume.
 */
public static String  _tool_searchclose() throws Exception{
_query = "select * from tbl order By id desc limit 100";
_results = mostCurrent._sql._selectmaps(_query);
_load_ulv();
return "";
}
public static String  _tool_searchenterpressed() throws Exception{
return "";
}
/**
 * Each text change reruns the search over matn and reloads the list. An empty text gives LIKE
 * '%%', which matches every row with a non-null matn, newest first and with no 100-row limit.
 */
public static String  _tool_searchtextchanged(String _txt) throws Exception{
// quotes in the search text are doubled so they stay inside the SQL string literal
String _escaped = (_txt == null) ? _txt : _txt.replace("'", "''");
_query = "select * from tbl where matn LIKE '%"+_escaped+"%' order By id desc ";
_results = mostCurrent._sql._selectmaps(_query);
_load_ulv();
return "";
}
public static String  _ui_end(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitm) throws Exception{
return "";
}
/**
 * Fills one row's three labels, created in this order by _ulist_layoutcreator: view 0 gets feh,
 * view 1 gets "f1 / f2 / f3", and view 2 is the sabk icon. The row's map is stored as the panel
 * tag so the row can be read back from the panel later.
 */
public static String  _ulist_contentfiller(long _itemid,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_txtvsa1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_txtvsa2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_txtvsa3 = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lblv_txtvsa1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblv_txtvsa1.setObject((android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_lblv_txtvsa2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblv_txtvsa2.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_lblv_txtvsa3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblv_txtvsa3.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
// _itemid is the index given by _load_ulv, so this row comes from _results at that position.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_results.Get((int) (_itemid))));
_panel.setTag((Object)(_m.getObject()));
_lblv_txtvsa1.setText(BA.ObjectToCharSequence(_m.Get((Object)("feh"))));
// the microphone label is shown only for rows that have a sabk
try {
// A null sabk makes equals throw; the catch below then hides the icon, the same as the value "0".
if (_m.Get((Object)("sabk")).equals((Object)("0")) == false) { 
_lblv_txtvsa2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblv_txtvsa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_lblv_txtvsa2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_lblv_txtvsa2.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(61744))));
_lblv_txtvsa2.setTextColor((int) (0xffff5252));
// The icon's tag carries the row's sabk so a tap on it knows what to play.
_lblv_txtvsa2.setTag(_m.Get((Object)("sabk")));
_lblv_txtvsa3.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("f1")))+" / "+BA.ObjectToString(_m.Get((Object)("f2")))+"  /  "+BA.ObjectToString(_m.Get((Object)("f3")))));
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
if (_m.Get((Object)("date"))!= null) { 
anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_m.Get((Object)("date")))).equals(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);};
return "";
}
/**
 * Builds the views of one 60 dip row. The main text fills the upper half and the title the lower
 * half, both starting 45 dip from the left. The icon label sits 10 dip from the left edge, 35 dip
 * wide and inset 16 dip top and bottom. Example: for a 60 dip panel the main label spans y 5 to 30
 * dip, the title y 30 to 55 dip, and the icon is 28 dip high.
 */
public static String  _ulist_layoutcreator(String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _m = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_txtmaintext = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lblv_left = null;
_m = new anywheresoftware.b4a.objects.PanelWrapper();
_lblv_txtmaintext = new anywheresoftware.b4a.objects.LabelWrapper();
_lblv_txtmaintext.Initialize(mostCurrent.activityBA,"");
_lblv_txtmaintext.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
_lblv_txtmaintext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblv_txtmaintext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0)});
_lblv_txtmaintext.setTextColor((int) (0xff40407a));
_lblv_txtmaintext.setEllipsize("END");
_lblv_txtmaintext.setTextSize((float) (18));
_lblv_txtmaintext.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_panel.AddView((android.view.View)(_lblv_txtmaintext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(int) (_panel.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lblv_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lblv_title.Initialize(mostCurrent.activityBA,"");
_lblv_title.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_litgh.getObject()));
_lblv_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblv_title.setTextColor((int) (0xff474787));
_lblv_title.setEllipsize("END");
_lblv_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblv_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0)});
_lblv_title.setTextSize((float) (14));
_panel.AddView((android.view.View)(_lblv_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(int) (_panel.getHeight()/(double)2),_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(int) (_panel.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lblv_left = new anywheresoftware.b4a.objects.LabelWrapper();
// The "btnSabk" prefix is the event name for taps on the icon.
_lblv_left.Initialize(mostCurrent.activityBA,"btnSabk");
_lblv_left.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblv_left.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(61744))));
_lblv_left.setTextColor((int) (0xffff5252));
_lblv_left.setTextSize((float) (30));
_lblv_left.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_panel.AddView((android.view.View)(_lblv_left.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
return "";
}
/**
 * Passes the whole result list and the tapped position, so the poem page opens on this row and can
 * move to neighbouring rows of the same list.
 */
public static String  _ulv_itemclick(long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
mostCurrent._page_matnmysher._poemlist = _results;
mostCurrent._page_matnmysher._currentpage = _position;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._page_matnmysher.getObject()));
mostCurrent._vg_anim._playtransition((int) (1));
return "";
}
}

/*
 * Shows a list of rows from the remote matlab table, fetched through _mysql, and lets the user
 * narrow it by one f1 group plus any number of f2 values chosen in a dialog, or by a text search,
 * before opening a row in page_matlab_matn. onCreate builds the process-wide processBA and polls
 * with WaitForLayout until the root layout has a size. afterFirstLayout then creates the
 * per-instance activityBA and runs the globals, and raises activity_create and activity_resume,
 * which the framework routes to the underscore-prefixed static handlers below. Every query is
 * asynchronous, and its result comes back in _mysql_jsundata under the tag given to _runquery. The
 * static lists and mostCurrent are the state shared between those handlers.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

public class page_matlab_feh extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it and onPause clears it; the
	 * static handlers below reach views only through it.
	 */
	public static page_matlab_feh mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset by each onCreate so the poll starts
	 * again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process is raised; passed to that handler as its
	 * firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and created only once per process. activityBA, by contrast, is
	 * rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so the next onCreate can
     * finish it and only one live instance remains.
     */
    public static WeakReference<Activity> previousOne;
    public page_matlab_feh() {
}
public static Class<?> getObject() {
		return page_matlab_feh.class;
	}
    /**
     * Cached answers of subExists for the key handlers; null until the first key event asks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
       mostCurrent = this; 
		// The first creation in the process builds processBA, loads the handler subs of this class
		// and records the screen density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matlab_feh");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A newer instance is being created while an older, paused one is still alive, so the
			// older one is finished.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (page_matlab_feh).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage switches this off.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the previous instance's activityBA from the shared state until afterFirstLayout
        // sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The 5 ms poll is posted here only when startFromActivity returns true; the same runnable
        // is also handed to that call.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
       
	}
	/**
	 * Re-posts itself every 5 ms while the layout still has zero width. After that it fixes the
	 * layout params to the measured pixel size and runs afterFirstLayout exactly once, guarded by
	 * the static flag.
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
        // An instance that was replaced before its first layout finished stops here without
        // raising any event.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matlab_feh");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised once per process, then CREATE with the runtime objects,
        // before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.page_matlab_feh", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Both globals steps run before activity_create, so _activity_create finds the process
        // lists, _mysql and the per-instance wrappers already constructed.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (page_matlab_feh) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or let another become current; in that
		// case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (page_matlab_feh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated reflectively, so items added during create
        // show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
					Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
				} catch (Exception e) {
					e.printStackTrace();
			}
		}
    }
	/**
	 * Items gathered here become Menu entries only when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, which onOptionsItemSelected raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        	// With no items the method returns false, and no options menu is shown.
        	if (menuItems == null)
        		return false;
        	for (B4AMenuItem bmi : menuItems) {
        		android.view.MenuItem mi = menu.add(bmi.title);
        		if (bmi.drawable != null)
        			mi.setIcon(bmi.drawable);
        		if (android.os.Build.VERSION.SDK_INT >= 11) {
        			try {
                        // Items flagged addToBar are asked to appear in the action bar when there
                        // is room; this is done reflectively for API 11 and later.
                        if (bmi.addToBar) {
			                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        		// The listener appends "_click" to the lowercased event name, so an item whose
        		// event name is Save raises save_click.
        		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        	}
		return true;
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
	/**
	 * Raises the item's click event with the menu title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName+"_click";
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName);
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    	// A hook returning true consumes the key before any handler is asked.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is answered with true at once and the activity_keypress
			// handler runs later from the handler queue; other keys are handled inline.
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// If the handler result does not consume the key, it falls through to the default
				// key handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * A null or true result from activity_keypress consumes the key. A false result on back
		 * finishes this activity; a false result on any other key is reported as not consumed.
		 * _activity_keypress below returns false for every key.
		 */
		public boolean runDirectly(int keyCode) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(page_matlab_feh.this._activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				page_matlab_feh.this.finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		// Same caching and null-or-true rule as onKeyDown, applied to activity_keyup.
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
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has nothing set up to notify.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (page_matlab_feh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes later ResumeMessage posts and WaitForLayout runs for this
        // instance do nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that a new onCreate can finish
        // it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so activity_resume runs after onResume
        	// returns. The message holds only a weak reference to the instance.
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
            page_matlab_feh mc = mostCurrent;
			// The message is skipped if another instance became current, or none is, between
			// posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (page_matlab_feh) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result first. The hook then gets only the request and result
		// codes; the intent data is not passed to it.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant code of 0 is Android's
        // PERMISSION_GRANTED. For example, two permissions with one granted give two events,
        // (name, true) and (name, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
			
    }
	/**
	 * Calls initializeProcessGlobals of the package's main class by reflection. Any failure, such
	 * as the class not being found, is rethrown unchecked and aborts the creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Row maps from the latest LoadFeh result. Each list item's position and value index into this
 * list.
 */
public static List _flv = null;
public main _main = null;
public seting _seting = null;
public firebasemessaging _firebasemessaging = null;
public userconter _userconter = null;
public page_newsher _page_newsher = null;
public startercode _startercode = null;
public pagematndoa _pagematndoa = null;
public jalasematn _jalasematn = null;
public page_matlab_matn _page_matlab_matn = null;
public page_list_amozesh _page_list_amozesh = null;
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
public page_poshtibani _page_poshtibani = null;
public page_eshtrakrayegan _page_eshtrakrayegan = null;
public page_eshterak _page_eshterak = null;
public playsabk _playsabk = null;
public b4a.example.vahid_animation _vg_anim = null;
/**
 * Rows holding f1, filled by the loadF1 result and shown in the filter spinner.
 */
public static anywheresoftware.b4a.objects.collections.List _f1list = null;
/**
 * Rows holding f2 for the chosen f1, filled by the loadF2 result and turned into checkboxes.
 */
public static anywheresoftware.b4a.objects.collections.List _f2list = null;
/**
 * Tags, which are the f2 values, of the currently checked boxes. _spf1_itemclick resets it when
 * the f1 choice changes.
 */
public static anywheresoftware.b4a.objects.collections.List _selectedf2 = null;
/**
 * The f1 value last picked in the spinner; _dial_buttonpressed filters on it.
 */
public static String _selectedf1 = "";
public static String _pendingtext = "";
public b4a.ultimatelistview.UltimateListViewWrapper _ulv = null;
public static b4a.example.vahid_mysql _mysql = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public b4a.example.vahidcodelibe _codelib = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Written by _tool_searchtextchanged and read when a search is run.
 */
public static String _searchtext = "";
public b4a.example.vahid_toolbar _tool = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialogbuilder = null;
public b4a.example.sinevahidcalendarevent _sinevahidcalendarevent = null;
public b4a.example.httpjob _httpjob = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;

/**
 * Resets the shared lists, binds _mysql to this activity with the device id, loads the PageFeh
 * layout and styles the toolbar. It then registers a 70dip row layout and requests the 50 newest
 * rows tagged LoadFeh. The progress dialog shown here stays up until _mysql_jsundata hides it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._vg_anim._initialize(processBA);
// Initialize replaces each list with an empty one on every create, including pagematn's selected
// items.
_flv.Initialize();
_f1list.Initialize();
mostCurrent._pagematn._selecteditems.Initialize();
_selectedf2.Initialize();
_mysql._initialize(processBA,page_matlab_feh.getObject(),"mySql",mostCurrent._seting._deviceid);
mostCurrent._codelib._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),"cods");
mostCurrent._activity.LoadLayout("PageFeh",mostCurrent.activityBA);
_applycolors();
mostCurrent._tool._addmenuitem("filter",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0b0))));
mostCurrent._tool._addmenuitem("Ser",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
mostCurrent._tool._setmenuitemcolor("Ser",0xffff6530);
mostCurrent._tool._setmenuitemlabel("filter","\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062c\u0645\u0648\u0639\u0647 \u06cc \u0645\u0637\u0627\u0644\u0628",mostCurrent._seting._colore_status,mostCurrent._seting._colore_tool_font_colore);
mostCurrent._tool._setdefaultfonts(mostCurrent._seting._font_bold);
// The creator and filler names route to _ulist_layoutcreator and _ulist_contentfiller for each
// row.
mostCurrent._ulv.AddLayout("Ulist","Ulist_LayoutCreator","Ulist_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent(70),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable_1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A solid divider in the status colour, with corner radius 0 and 1dip high.
_colordrawable_1.Initialize(mostCurrent._seting._colore_status,(int) (0));
mostCurrent._ulv.setDividerDrawable((android.graphics.drawable.Drawable)(_colordrawable_1.getObject()));
mostCurrent._ulv.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._ulv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"));
mostCurrent._tool._settitle("\u0641\u0647\u0631\u0633\u062a \u0645\u0637\u0627\u0644\u0628");
_mysql._runquery("select * from matlab order by id desc limit 50","LoadFeh");
return "";
}
/**
 * Applies the theme colours held in seting to the background, the toolbar, its font and the status
 * bar.
 */
public static String  _applycolors() throws Exception{
mostCurrent._activity.setColor(mostCurrent._seting._colore_zamine);
mostCurrent._tool._setbackgroundcolor(mostCurrent._seting._colore_zamine);
mostCurrent._seting._status_colore(mostCurrent.activityBA,mostCurrent._seting._colore_status);
mostCurrent._tool._setfontcolor(mostCurrent._seting._colore_tool_font_colore);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back finishes the activity and plays transition 2. The false result for every key is handled in
 * HandleKeyDelayed.runDirectly.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
mostCurrent._vg_anim._playtransition(2);
 };
return false;
}
/**
 * Sender is the CheckBox that fired. Its tag is the f2 value set in _fillf2checkboxes. Checking
 * adds that value, and unchecking removes its first occurrence.
 */
public static String  _chf2_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chf2 = null;
_chf2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chf2.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_checked) { 
_selectedf2.Add(_chf2.getTag());
 }else {
_selectedf2.RemoveAt(_selectedf2.IndexOf(_chf2.getTag()));
 };
return "";
}
/**
 * Only the positive button acts: it clears the rows, the list view and the pagematn selection,
 * then queries rows by f1 and any checked f2 values. The result comes back tagged LoadFeh.
 */
public static String  _dial_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
int _i = 0;
String _query = "";
if ((_action).equals(_dialog.ACTION_POSITIVE)) { 
_flv.Initialize();
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
mostCurrent._pagematn._selecteditems.Initialize();
if (_selectedf2.getSize()==0) { 
// With no f2 checked, every row of the chosen f1 is requested, with no row limit.
_mysql._runquery("select *  from matlab where   f1 = '"+_escapesql(_selectedf1)+"' order by id desc  ","LoadFeh");
 }else if(_selectedf2.getSize()!=0) { 
_query = "";
{
final int step = 1;
// The loop stops one short of the end so that the last value is added without a trailing or. For
// example, [a, b, c] gives limit 1 and the loop produces "f2 = 'a' or f2 = 'b' or"; then "f2 =
// 'c'" closes the group. With a single value, limit is -1, the loop is skipped and only that
// value's clause remains.
final int limit = (int) (_selectedf2.getSize()-2);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_query = _query+" f2 = '"+_escapesql(BA.ObjectToString(_selectedf2.Get(_i)))+"' or ";
 }
};
_query = _query+" f2 = '"+_escapesql(BA.ObjectToString(_selectedf2.Get((int) (_selectedf2.getSize()-1))))+"' ";
_mysql._runquery("select *  from matlab where   f1 = '"+_escapesql(_selectedf1)+"'  and  ("+_query+") order by id desc  ","LoadFeh");
 };
// The dialog is hidden when the LoadFeh result arrives in _mysql_jsundata.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"));
 };
return "";
}
/**
 * Builds the filter dialog's body: a 50dip spinner of f1 values at the top, with a scroll view
 * filling the remaining height. _fillf2checkboxes later fills that scroll view. The spinner's spF1
 * events go to _spf1_itemclick. If the loadF1 result has not arrived yet, the spinner starts
 * empty.
 */
public static String  _dial_customviewready(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,anywheresoftware.b4a.objects.PanelWrapper _panel1) throws Exception{
ir.amin.mn.SpinnerWrapper _sp = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp = new ir.amin.mn.SpinnerWrapper();
_sp.Initialize(mostCurrent.activityBA,"spF1");
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final int step = 1;
final int limit = (int) (_f1list.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Each _f1list element is a row map; only its f1 column is shown.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_f1list.Get(_i)));
_sp.Add(BA.ObjectToString(_m.Get((Object)("f1"))));
 }
};
_sp.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
_panel1.AddView((android.view.View)(_sp.getObject()),(int) (0),(int) (0),_panel1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The scroll view is re-initialized each time the dialog opens, with inner height 0, until
// _fillf2checkboxes sets it.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
_panel1.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_panel1.getWidth(),(int) (_panel1.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
return "";
}
/**
 * Fills a recycled row. Children 0 and 1 are the two labels added, in that order, by
 * _ulist_layoutcreator. For example, a row with f1 A and f2 B shows its feh text above "A / B".
 */
public static String  _ulist_contentfiller(long _itemindex,String _layoutname,anywheresoftware.b4a.objects.PanelWrapper _itemview,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _la = null;
anywheresoftware.b4a.objects.LabelWrapper _ld = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_la = new anywheresoftware.b4a.objects.LabelWrapper();
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_la.setObject((android.widget.TextView)(_itemview.GetView((int) (0)).getObject()));
_ld.setObject((android.widget.TextView)(_itemview.GetView((int) (1)).getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
// _itemindex is the position passed to AddItem, so it must stay within _flv's current size. _flv
// is emptied only together with the list (filter confirmed), or replaced in the LoadFeh branch,
// which clears and refills the list right after.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_flv.Get((int) (_itemindex))));
// The row's id becomes the panel tag.
_itemview.setTag(_m.Get((Object)("id")));
_la.setText(BA.ObjectToCharSequence(_m.Get((Object)("feh"))));
_ld.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("f1")))+" / "+BA.ObjectToString(_m.Get((Object)("f2")))));
return "";
}
/**
 * Builds a row panel: a title label in the upper half, a smaller label in the lower half, and a
 * square icon on the right. For a 70dip row, each label is width minus 80dip wide and 30dip high,
 * at y 5dip and 35dip. The icon sits at width minus 70dip and is 60dip square.
 */
public static String  _ulist_layoutcreator(String _listname,anywheresoftware.b4a.objects.PanelWrapper _itemview) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _la = null;
anywheresoftware.b4a.objects.LabelWrapper _ld = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_la = new anywheresoftware.b4a.objects.LabelWrapper();
_la.Initialize(mostCurrent.activityBA,"");
_la.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
_la.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_la.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0)});
_la.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (64),(int) (64),(int) (122)));
_la.setEllipsize("END");
_la.setTextSize((float) (18));
_la.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_itemview.AddView((android.view.View)(_la.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_itemview.getWidth()-(_itemview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))),(int) (_itemview.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_ld = new anywheresoftware.b4a.objects.LabelWrapper();
_ld.Initialize(mostCurrent.activityBA,"");
_ld.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_litgh.getObject()));
_ld.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_ld.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (71),(int) (71),(int) (135)));
_ld.setEllipsize("END");
_ld.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ld.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0)});
_ld.setTextSize((float) (14));
_itemview.AddView((android.view.View)(_ld.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_itemview.getHeight()/(double)2),(int) (_itemview.getWidth()-(_itemview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))),(int) (_itemview.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"open-book.png").getObject()));
_itemview.AddView((android.view.View)(_img.getObject()),(int) (_itemview.getWidth()-_itemview.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_itemview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_itemview.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * _value is the index that _refreshfehlist passed to AddItem, so it points into _flv, which
 * LoadFeh also stored as page_matlab_matn._pagedata. An unsubscribed user with a free count of 20
 * or more gets a dialog: the positive answer goes to page_eshterak, and any other answer shows a
 * toast. In both cases the row is not opened. Every other user goes on to page_matlab_matn.
 */
public static String  _ulv_itemclick(long _position,int _value,anywheresoftware.b4a.objects.PanelWrapper _itemview) throws Exception{
mostCurrent._page_matlab_matn._currentpage = _value;
if (mostCurrent._userconter._issubscribed==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._seting._userdata.free>=20) { 
int _f = 0;
_f = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0634\u0645\u0627 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\n\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0627\u0634\u0639\u0627\u0631 \u0648 \u0633\u0628\u06a9\u0647\u0627 \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647 \u062a\u0647\u06cc\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence(""),"\u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647","\u0628\u0627\u0632\u06af\u0634\u062a","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_f==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._page_eshterak.getObject()));
mostCurrent._vg_anim._playtransition(1);
if (true) return "";
 }else {
com.valvavel.customtoast.CustomToast _ts = null;
_ts = new com.valvavel.customtoast.CustomToast();
_ts.Initialize(processBA);
_ts.ShowBitmap(BA.ObjectToCharSequence("\u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647 \u062a\u0647\u06cc\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f"),(int) (3000),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"forbidden.png").getObject());
if (true) return "";
 };
 };
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._page_matlab_matn.getObject()));
mostCurrent._vg_anim._playtransition(1);
return "";
}
/**
 * Replaces the scroll panel's contents with one checkbox per _f2list row, placed 40dip apart, and
 * sizes the panel to fit. For example, 3 rows go at y 0, 40 and 80dip in a 120dip panel. Each
 * box's chF2 events go to _chf2_checkedchange, and its tag holds the f2 value.
 */
public static String  _fillf2checkboxes() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chf2 = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = mostCurrent._scrollview.getPanel();
_pnl.RemoveAllViews();
{
final int step = 1;
final int limit = (int) (_f2list.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_f2list.Get(_i)));
_chf2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chf2.Initialize(mostCurrent.activityBA,"chF2");
_chf2.setText(BA.ObjectToCharSequence(_m.Get((Object)("f2"))));
_chf2.setTag(_m.Get((Object)("f2")));
_chf2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_chf2.setPadding(new int[]{(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (0)});
_chf2.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
_chf2.setTextColor(mostCurrent._seting._font_list_1(mostCurrent.activityBA));
_pnl.AddView((android.view.View)(_chf2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }
};
_pnl.setHeight((int) (_f2list.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
return "";
}
/**
 * Creates the per-instance wrappers that afterFirstLayout needs to exist before activity_create
 * uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._vg_anim = new b4a.example.vahid_animation();
mostCurrent._ulv = new b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._codelib = new b4a.example.vahidcodelibe();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._searchtext = "";
mostCurrent._tool = new b4a.example.vahid_toolbar();
mostCurrent._dialogbuilder = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
return "";
}
/**
 * Creates the process-wide lists and the _mysql helper; _activity_create calls Initialize and
 * _initialize on them, so they must be non-null first.
 */
public static String  _process_globals() throws Exception{
_pendingtext = "";
_flv = new anywheresoftware.b4a.objects.collections.List();
_f1list = new anywheresoftware.b4a.objects.collections.List();
_f2list = new anywheresoftware.b4a.objects.collections.List();
_selectedf2 = new anywheresoftware.b4a.objects.collections.List();
_selectedf1 = "";
_mysql = new b4a.example.vahid_mysql();
_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Receives every query result, keyed by the tag given to _runquery; an unknown tag changes
 * nothing. The progress dialog is hidden for every tag.
 */
public static String  _mysql_jsundata(anywheresoftware.b4a.objects.collections.List _lid,Object _tagdata) throws Exception{
switch (BA.switchObjectToInt(_tagdata,(Object)("LoadFeh"),(Object)("loadF1"),(Object)("loadF2"))) {
case 0: {
// The same list object also becomes page_matlab_matn's page data, so item values stay valid
// indexes there.
_flv = _lid;
mostCurrent._page_matlab_matn._pagedata = _lid;
_refreshfehlist();
// Every LoadFeh result also reloads the f1 groups tagged loadF1, even though the progress dialog
// is hidden before that result arrives.
_mysql._runquery("SELECT DISTINCT f1 FROM matlab GROUP BY f1 order by id desc","loadF1");
 break; }
case 1: {
_f1list = _lid;
 break; }
case 2: {
_f2list = _lid;
_fillf2checkboxes();
 break; }
default: {
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Rebuilds the list with one Ulist item per _flv row, using the row index as the item value.
 * Exceptions are stored as the last exception rather than thrown, and the progress dialog is
 * hidden either way.
 */
public static String  _refreshfehlist() throws Exception{
try {
mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
{
final int step = 1;
final int limit = (int) (_flv.getSize()-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
mostCurrent._ulv.AddItem("Ulist",_i);
 }
};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
// Escapes a value for use inside a single-quoted SQL string literal.
private static String _escapesql(String _value) {
// null passes through unchanged. Otherwise backslashes and single quotes are both doubled; for
// example, O'Re\ becomes O''Re\\.
if (_value == null) return _value;
return _value.replace("\\", "\\\\").replace("'", "''");
}
/**
 * Shows a non-cancelable progress dialog while the f2 values of the picked group load. It clears
 * earlier f2 choices and records the picked f1 for _dial_buttonpressed.
 */
public static String  _spf1_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
_mysql._runquery("select DISTINCT  f2  from matlab where f1 = '"+_escapesql(BA.ObjectToString(_value))+"' order By f2 ","loadF2");
_selectedf2.Initialize();
_selectedf1 = BA.ObjectToString(_value);
return "";
}
/**
 * Leaves the page with transition 2, just as back does in _activity_keypress.
 */
public static String  _tool_backclick() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._vg_anim._playtransition(2);
return "";
}
public static String  _tool_btnserchclick(String _s) throws Exception{
_tool_searchenterpressed();
return "";
}
/**
 * Only the filter item opens a dialog; Ser and any other names do nothing here. The dialog's dial
 * events go to _dial_buttonpressed and _dial_customviewready, and its custom view is 70 percent of
 * the screen height.
 */
public static String  _tool_menuitemclick(String _itemname) throws Exception{
switch (BA.switchObjectToInt(_itemname,"filter")) {
case 0: {
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"dial");
mostCurrent._seting._set_dialog(mostCurrent.activityBA,mostCurrent._dialogbuilder);
mostCurrent._dialogbuilder.CustomView(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA)).PositiveText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628")).Title(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062c\u0645\u0648\u0639\u0647"));
mostCurrent._dialogbuilder.Show();
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Closing the search loads the 100 newest rows, not the 50 loaded at create.
 */
public static String  _tool_searchclose() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f . . ."));
_mysql._runquery("SELECT * FROM matlab order by id desc limit 100","LoadFeh");
return "";
}
/**
 * Matches the stored search text anywhere in the matn column and returns at most 1000 rows, newest
 * first.
 */
public static String  _tool_searchenterpressed() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f . . ."));
_mysql._runquery("SELECT * FROM matlab  where matn Like '%"+_escapesql(_searchtext)+"%' order by id desc limit 1000","LoadFeh");
return "";
}
/**
 * Only stores the text; the query runs on enter or when the search button is pressed.
 */
public static String  _tool_searchtextchanged(String _text) throws Exception{
mostCurrent._searchtext = _text;
return "";
}
}

/*
 * Shows the user's subscription status, lists purchasable plans and runs the purchase flow, with
 * most work done in static underscore methods that the BA object calls as events. The Android
 * callbacks at the top create one process-wide processBA, wait until the layout has a size, then
 * raise globals, activity_create and activity_resume. mostCurrent points at the live instance, and
 * the handlers reach their views through it. _loaduserdata starts a chain of database queries
 * whose replies return by tag to _mysql_jsundata: user data fills the status labels and requests
 * the plans, which fill a grid whose cells each carry a _plan in their tag. Clicking a plan sets
 * the shared _paying flag and starts a payment request; a matching owned purchase records the new
 * subscription, discounted when a code was confirmed.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.vahid_animation;
import b4a.example.vahidcodelibe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class page_eshterak extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers read every view
	 * through it, so they rely on it being non-null while they run.
	 */
	public static page_eshterak mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true once the layout has a width; it stops
	 * WaitForLayout from polling again or running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout passes it to the
	 * event and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept across later instances, so every event
	 * and hook in this class goes through the same object.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it, so only one
     * instance of this page stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * One subscription plan. _item_itempanel builds one per grid cell from a row of _planlist and
     * stores it as the cell panel's tag, where _item_itemclick reads it back.
     */
    public static class _plan{
public boolean IsInitialized;
public String Code;
public int mablagh;
public String market;
public int mah;
/**
 * A plan made with new but without Initialize has null strings, so rows are always initialized
 * before their fields are filled.
 */
public void Initialize() {
IsInitialized = true;
Code = "";
mablagh = 0;
market = "";
mah = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The plan last clicked; _bp_ownedproducts compares its Code with owned products, and
 * _new_eshtrak_hamrahpay reads its mablagh and mah.
 */
public static _plan _selectedplan = null;
public static b4a.example.vahid_mysql _mysql = null;
public static BillingManager3 _billing = null;
public main _main = null;
public seting _seting = null;
/**
 * Set with paychech._paying in _item_itemclick. It is cleared by the back key, by _activity_resume
 * and by _bp_ownedproducts, and while set the back key keeps the page open.
 */
public static boolean _paying = false;
/**
 * Rows of the last LoadPlan reply; _item_itempanel reads the map at a cell's index, so a cell
 * index must be valid in this list.
 */
public static List _planlist = null;
/**
 * Set by a successful checkCode reply; while true, the code field is disabled and
 * _new_eshtrak_hamrahpay lowers the price and sends the code.
 */
public static boolean _dis_code_ok = false;
public static String _dis_code = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnpay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltarikhee = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhadie = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _btncheckcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvazeiat = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltextpay1sal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneshtrakrayegan = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhelp = null;
public vahidcodelibe _codelib = null;
public vahid_animation _animation = null;
public ir.anamsoftware.persiandateultimate.ManamPDUltimate _pdu = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialog = null;
public b4a.example.vahid_toolbar _tool = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtcodemoaref = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
public b4a.example.vahid_griditems _gd = null;
public b4a.example.sinevahidcalendarevent _sinevahidcalendarevent = null;
public b4a.example.httpjob _httpjob = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public page_poshtibani _page_poshtibani = null;
public page_eshtrakrayegan _page_eshtrakrayegan = null;
public playsabk _playsabk = null;
public firebasemessaging _firebasemessaging = null;
public userconter _userconter = null;
public page_newsher _page_newsher = null;
public startercode _startercode = null;
public starter _starter = null;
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
public hamrahpay _hamrahpay = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA, loads the hook subs and records the
        // screen density; a later creation instead finishes the paused instance kept in
        // previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_eshterak");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (page_eshterak).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised create and resume, so events that come
        // earlier do not treat the page as active.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Removes the old instance's activity BA; afterFirstLayout publishes a new one through a
		// weak reference.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also handed to the starter helper; the first 5 ms poll is posted here only when
        // startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once for the current instance.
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
	/**
	 * Runs once per instance after measuring: builds the activity BA and ActivityWrapper, raises
	 * globals and activity_create, then resumes unless a newer instance has taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_eshterak");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.page_eshterak", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up by main through reflection before the page globals event; any
        // failure there is rethrown and ends the create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (page_eshterak) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may itself lead to another instance becoming current, and then this one
		// must not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (page_eshterak) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and up so that menu items added during
        // activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries, so
	 * items added later need the menu to be rebuilt.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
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
			if (bmi.drawable != null) {
				mi.setIcon(bmi.drawable);
			}
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises that name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick; other items go to the
    // superclass, because collected items use their own click listeners.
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
     * Raised only when the page defines activity_windowfocuschanged.
     */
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
    /**
     * Passed to the mysql helper, codelib and grid module as the class their events are sent to.
     */
    public static Class<?> getObject() {
		return page_eshterak.class;
	}
	/**
	 * Results of subExists, cached on the first key event; null means not looked up yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key. On API 18 and up, the back key is consumed at
        // once and activity_keypress runs on a later handler pass; other keys run the event now
        // and fall back to the superclass when it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
			// A null or true result consumes the key; false on the back key still finishes the
			// activity, and false on other keys lets default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            // the event returned False: the back key still closes the activity
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				page_eshterak.this.finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same order as onKeyDown: hook first, then activity_keyup when it exists, where a null or
		// true result consumes the key.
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
		// Replaces the stored intent so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (page_eshterak) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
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
		// The reference is dropped here, so a destroyed instance is never finished again by a
		// later onCreate.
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
     * Holds the instance weakly and does nothing if another instance became current before it
     * runs, so a resume that was overtaken is dropped.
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
            BA.LogInfo("** Activity (page_eshterak) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA, which routes them to the code that started the intent; the hook
		// gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * The globals event is sent to _globals, which creates this instance's view wrappers and
	 * resets the discount state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * One event per permission; a grant value of 0 is PERMISSION_GRANTED, so the boolean is true
     * when granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;

public static void initializeProcessGlobals() {
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * Sets up the helpers with their event prefixes, loads the layout, applies colors and fonts, then
 * starts the data chain with _loaduserdata.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The mysql prefix makes every query reply arrive at _mysql_jsundata with the tag given in
// _runquery.
mostCurrent._mysql._initialize(processBA,getObject(),"mysql",mostCurrent._seting._deviceid);
// Must run before the view calls below, since the label, button and scroll view wrappers get their
// views from this layout.
mostCurrent._activity.LoadLayout("Page_Eshtrak_HamrahPay",mostCurrent.activityBA);
mostCurrent._activity.setColor(mostCurrent._seting._colore_zamine);
mostCurrent._tool._setbackgroundcolor(mostCurrent._seting._colore_zamine);
mostCurrent._tool._settextcolor(mostCurrent._seting._colore_tool_font_colore);
mostCurrent._seting._status_colore(mostCurrent.activityBA,mostCurrent._seting._colore_status);
mostCurrent._codelib._set_hsv_hide_scroll((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(mostCurrent._hsv.getObject())));
// The dial prefix sends dialog button presses to _dial_buttonpressed.
mostCurrent._dialog.Initialize(mostCurrent.activityBA,"dial");
mostCurrent._tool._setfont(mostCurrent._seting._font_bold);
mostCurrent._codelib._initialize(mostCurrent.activityBA,getObject(),"code");
mostCurrent._animation._initialize(processBA);
mostCurrent._label2.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_bold.getObject()));
// label7 copies the bold typeface just set on label2.
mostCurrent._label7.setTypeface(mostCurrent._label2.getTypeface());
mostCurrent._label4.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._label6.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._label8.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._lbltarikhee.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._lblvazeiat.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._lblhadie.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._btncheckcode.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._btneshtrakrayegan.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._btnhelp.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
mostCurrent._txtcodemoaref.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
// The item prefix routes grid callbacks to _item_itempanel for cell building and _item_itemclick
// for taps.
mostCurrent._gd._initialize(mostCurrent.activityBA,getObject(),"item");
_loaduserdata();
return "";
}
/**
 * Back while paying clears both paying flags and returns true, so the page stays open. Back
 * otherwise finishes with animation 2 and returns false; any other key returns false and gets
 * default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_paying) { 
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
_paying = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._activity.Finish();
mostCurrent._animation._runanimation(2);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs each time the page resumes. When a payment was started, it shows a progress dialog, calls
 * _pay_status and clears _paying.
 */
public static String  _activity_resume() throws Exception{
if (_paying) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("کمی صبر کنید"));
_pay_status();
_paying = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _bp_billingsupported(boolean _isbillingsupported,String _errortext) throws Exception{
return "";
}
/**
 * Shows a progress dialog and scans the owned products for the selected plan's Code with purchase
 * state 0. The first match is consumed and recorded through _new_eshtrak_hamrahpay. If none
 * matches or the call failed, the user is marked not subscribed, the flags are cleared and a toast
 * is shown.
 */
public static String  _bp_ownedproducts(boolean _success,anywheresoftware.b4a.objects.collections.Map _products) throws Exception{
BA.IterableList _values = null;
int _i = 0;
BillingManager3.Prchase _p = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("بررسی خرید"));
// Sets the shared DateTime format that later DateTime.Date calls use.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
if (_success) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_products));
_values = _products.Values();
final int _size = _values.getSize();
for (_i = 0; _i < _size; _i++) {
_p = (BillingManager3.Prchase)(_values.Get(_i));
if (_p.getProductId().equals(_selectedplan.Code) && _p.getPurchaseState()==0) { 
_billing.ConsumeProduct(processBA,_p);
_new_eshtrak_hamrahpay();
mostCurrent._userconter._issubscribed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
_paying = anywheresoftware.b4a.keywords.Common.False;
// This early return skips the progress hide and toast below; the NewEshtrak reply in
// _mysql_jsundata hides the progress dialog.
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
 }
mostCurrent._userconter._issubscribed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
_paying = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._userconter._showremainingfreemessage(mostCurrent.activityBA);
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._userconter._issubscribed = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._userconter._showremainingfreemessage(mostCurrent.activityBA);
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
 };
_paying = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("پرداخت انجام نشده است"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The reply comes back under tag checkCode, case 2 of _mysql_jsundata.
 */
public static String  _btncheckcode_click() throws Exception{
// quotes and backslashes in the typed code are escaped for the SQL literal
mostCurrent._mysql._runquery("CALL `FreeCodeChech`('"+mostCurrent._userconter._getdeviceid(mostCurrent.activityBA)+"', '"+mostCurrent._txtcodemoaref.getText().replace("\\", "\\\\").replace("'", "''")+"');","checkCode");
return "";
}
public static String  _btneshtrakrayegan_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._page_eshtrakrayegan.getObject()));
mostCurrent._animation._runanimation(1);
return "";
}
public static String  _btnhelp_click() throws Exception{
// Reads the help text from an asset file on each click and hands it to the settings module's
// dialog.
mostCurrent._seting._help_dialog(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"h_13.txt"));
return "";
}
public static String  _btnpay_click() throws Exception{
return "";
}
/**
 * Requests the owned products, sets the paychech flag and starts its service; any exception is
 * stored with setLastException and not rethrown.
 */
public static String  _check_pay() throws Exception{
 try {
_billing.GetOwnedProducts(processBA);
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._paychech.getObject()));
 }
catch (Exception e8) {
			processBA.setLastException(e8); }
return "";
}
/**
 * Every button of the dialog reloads the user row, using the same query as _loaduserdata, so the
 * status labels refresh after a subscription.
 */
public static String  _dial_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
mostCurrent._mysql._runquery("select * from user_c1551 where id =  "+BA.NumberToString(mostCurrent._seting._userdata.id),"LoadUserData");
return "";
}
/**
 * Runs for each new instance. It creates fresh view wrappers and resets the discount to not
 * confirmed with code "0", while the process globals keep their values.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnpay = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltarikhee = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhadie = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvazeiat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltextpay1sal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btneshtrakrayegan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhelp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._codelib = new b4a.example.vahidcodelibe();
_dis_code_ok = anywheresoftware.b4a.keywords.Common.False;
_dis_code = "0";
mostCurrent._animation = new b4a.example.vahid_animation();
mostCurrent._pdu = new ir.anamsoftware.persiandateultimate.ManamPDUltimate();
mostCurrent._dialog = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._tool = new b4a.example.vahid_toolbar();
mostCurrent._txtcodemoaref = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._gd = new b4a.example.vahid_griditems();
return "";
}
/**
 * Reads the plan from the tapped cell's tag. A subscribed user only sees a toast. Otherwise both
 * paying flags are set, the paychech service starts and a payment request is sent for the plan
 * code; an exception is recorded and not rethrown.
 */
public static String  _item_itemclick(anywheresoftware.b4a.objects.PanelWrapper _tag,int _itemindex) throws Exception{
com.valvavel.customtoast.CustomToast _toast = null;
_selectedplan = (_plan)(_tag.getTag());
if (mostCurrent._userconter._issubscribed==anywheresoftware.b4a.keywords.Common.True) { 
_toast = new com.valvavel.customtoast.CustomToast();
_toast.Initialize(processBA);
_toast.ShowBitmap(BA.ObjectToCharSequence("اشتراک شما فعال می باشد"),(int) (3000),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"success.png").getObject());
 }else {
try { 
_paying = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._paychech.getObject()));
mostCurrent._hamrahpay._pay_request(mostCurrent.activityBA,_selectedplan.Code,getObject());
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
 };
 };
return "";
}
/**
 * Builds one grid cell: a square image in the top half, centred, and the plan's txt label in the
 * bottom half. For a 200 high, 150 wide panel at density 1, the image is 200/2-10 = 90 square at
 * left 150/2-45 = 30, top 10, and the label sits at y 100 with height 100.
 */
public static String  _item_itempanel(anywheresoftware.b4a.objects.PanelWrapper _panel,int _index) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
_plan _p = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setHeight((int) (_panel.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_img.setWidth(_img.getHeight());
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"7.png").getObject()));
_panel.AddView((android.view.View)(_img.getObject()),(int) (_panel.getWidth()/(double)2-_img.getHeight()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_img.getWidth(),_img.getHeight());
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.Initialize(mostCurrent.activityBA,"");
_lblname.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblname.setTypeface((android.graphics.Typeface)(mostCurrent._seting._font_normal.getObject()));
_item = new anywheresoftware.b4a.objects.collections.Map();
// Row _index of _planlist must be a map with the keys txt, code, mablagh, market and mah read
// below.
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_planlist.Get(_index)));
_lblname.setText(BA.ObjectToCharSequence(_item.Get((Object)("txt"))));
_lblname.setTextSize((float) (18));
// Padding is given as left, top, right, bottom; the top value is 2 raw pixels and the other sides
// are 10 dip.
_lblname.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
_panel.AddView((android.view.View)(_lblname.getObject()),(int) (0),(int) (_panel.getHeight()/(double)2),_panel.getWidth(),(int) (_panel.getHeight()/(double)2));
_p = new _plan();
_p.Initialize();
_p.Code /*String*/  = BA.ObjectToString(_item.Get((Object)("code")));
_p.mablagh /*int*/  = (int) (BA.ObjectToNumber(_item.Get((Object)("mablagh"))));
_p.market /*String*/  = BA.ObjectToString(_item.Get((Object)("market")));
_p.mah /*int*/  = (int) (BA.ObjectToNumber(_item.Get((Object)("mah"))));
// The plan is stored as the panel's tag so that _item_itemclick gets it back from the tapped
// panel.
_panel.setTag((Object)(_p));
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// HTTP job results are passed on to the hamrahpay module, which handles them.
mostCurrent._hamrahpay._jobdone(mostCurrent.activityBA,_job);
return "";
}
public static String  _loaduserdata() throws Exception{
// The reply arrives as tag LoadUserData, case 0 of _mysql_jsundata.
mostCurrent._mysql._runquery("select * from user_c1551 where id =  "+BA.NumberToString(mostCurrent._seting._userdata.id),"LoadUserData");
return "";
}
/**
 * Handles every query reply by its tag; an unknown tag does nothing. Any exception, such as an
 * empty reply list, is logged and shown as a message box, and the progress dialog is hidden after
 * every reply.
 */
public static String  _mysql_jsundata(anywheresoftware.b4a.objects.collections.List _list,Object _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jmap = null;
anywheresoftware.b4a.objects.collections.Map _jmap2 = null;
userconter._userdata _u = null;
try { 
// Maps the tag to 0 to 3 in the order listed, or to -1 when it matches none.
switch (BA.switchObjectToInt(_tag,"LoadUserData","LoadPlan","checkCode","NewEshtrak")) {
case 0: {
_jmap = new anywheresoftware.b4a.objects.collections.Map();
// Only the first row is read; the query selects a single id.
_jmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get((int) (0))));
_u = new userconter._userdata();
_u.Initialize();
_u.id /*int*/  = (int) (BA.ObjectToNumber(_jmap.Get((Object)("id"))));
_u.userID /*String*/  = BA.ObjectToString(_jmap.Get((Object)("tel")));
_u.free /*int*/  = (int) (BA.ObjectToNumber(_jmap.Get((Object)("free"))));
_u.StartEshtrak /*long*/  = BA.ObjectToLongNumber(_jmap.Get((Object)("Start_Esht")));
_u.EndEshtrak /*long*/  = BA.ObjectToLongNumber(_jmap.Get((Object)("End_Esht")));
_u.market /*String*/  = BA.ObjectToString(_jmap.Get((Object)("market")));
_u.stat /*int*/  = (int) (BA.ObjectToNumber(_jmap.Get((Object)("send_stat"))));
// The shared user data is replaced before _checksubscription runs, and _showuserinfo then compares
// EndEshtrak with userconter._currenttime.
mostCurrent._seting._userdata = _u;
mostCurrent._userconter._checksubscription(mostCurrent.activityBA);
_showuserinfo();
// Plans are requested only after the user row has loaded, so the grid is filled after the status
// labels.
_mysql._runquery("select * from tbl_eshtrak_plan where market = 'hamrah' ","LoadPlan");
 break; }
case 1: {
// Old cells are removed and the inner panel is made as tall as the scroll view before the grid is
// rebuilt; the list size is passed for both count arguments.
mostCurrent._hsv.getPanel().RemoveAllViews();
mostCurrent._hsv.getPanel().setHeight(mostCurrent._hsv.getHeight());
mostCurrent._gd._gride_to_panel(mostCurrent._hsv.getPanel(),_list.getSize(),_list.getSize(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_planlist = _list;
 break; }
case 2: {
_jmap2 = new anywheresoftware.b4a.objects.collections.Map();
_jmap2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get((int) (0))));
// The result field is compared as the string true, so any other value counts as a rejected code.
if (_jmap2.Get((Object)("result")).equals((Object)("true"))) { 
// A confirmed code locks the field and button and reloads the plans from market hamrahT, which
// replaces the cells built earlier.
mostCurrent._btncheckcode.setText(BA.ObjectToCharSequence("تایید شد"));
_dis_code = mostCurrent._txtcodemoaref.getText();
mostCurrent._txtcodemoaref.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncheckcode.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_dis_code_ok = anywheresoftware.b4a.keywords.Common.True;
_mysql._runquery("select * from tbl_eshtrak_plan where market = 'hamrahT' ","LoadPlan");
 }else {
// A rejected code clears the field and resets the discount state, so _new_eshtrak_hamrahpay
// charges the full amount.
mostCurrent._btncheckcode.setText(BA.ObjectToCharSequence("بررسی"));
mostCurrent._txtcodemoaref.setText(BA.ObjectToCharSequence(""));
_dis_code = "0";
_dis_code_ok = anywheresoftware.b4a.keywords.Common.False;
 };
// The server's msg is shown as a toast for both accepted and rejected codes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_jmap2.Get((Object)("msg"))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
// A NewEshtrak reply shows a dialog tagged exit that cannot be cancelled, with text from an asset;
// its button goes to _dial_buttonpressed.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._dialog.Tag((Object)("exit"));
mostCurrent._dialog.Title(BA.ObjectToCharSequence("پرداخت انجام شد")).Content(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"h_14.txt"))).TitleColor(anywheresoftware.b4a.keywords.Common.Colors.Green).ContentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._dialog.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile_Bold.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("IRANSansMobile_Light.ttf"));
mostCurrent._dialog.PositiveText(BA.ObjectToCharSequence("خروج")).PositiveColor(anywheresoftware.b4a.keywords.Common.Colors.Green).Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dialog.Show();
 break; }
}
;
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("خطا در ارتباط با سرور"),BA.ObjectToCharSequence("خطا"),mostCurrent.activityBA);
 };
// Runs after every reply, whether it succeeded, failed or had an unknown tag.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Records the subscription that was just bought. It starts at userconter._currenttime and ends mah
 * months later, the amount is lowered when a code was confirmed, and the reply returns as tag
 * NewEshtrak.
 */
public static String  _new_eshtrak_hamrahpay() throws Exception{
String _newstart = "";
int _mablagh = 0;
String _newend = "";
int _dis_c = 0;
_newstart = BA.NumberToString(mostCurrent._userconter._currenttime);
_mablagh = _selectedplan.mablagh /*int*/ ;
// DateTime.Add takes years, months and days, so mah = 3 gives an end three calendar months after
// the start tick.
_newend = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.Add(mostCurrent._userconter._currenttime,(int) (0),_selectedplan.mah /*int*/ ,(int) (0)));
if (_dis_code_ok==anywheresoftware.b4a.keywords.Common.True) { 
// 10% discount for a confirmed code
_mablagh = (int) (_mablagh-(_mablagh/(double)100*10));
_dis_c = 1;
 };
// Start and end are sent as tick numbers in strings; _newstart is sent twice, and dis_c is 1 only
// when a discount was applied.
_mysql._runquery("CALL `newEshterack_HamrahPay` ('"+mostCurrent._userconter._getdeviceid(mostCurrent.activityBA)+"' , '"+_newstart+"' , '"+_newend+"'  , "+BA.NumberToString(_mablagh)+"  , "+BA.NumberToString(_dis_c)+" , '"+_dis_code.replace("\\", "\\\\").replace("'", "''")+"' , '"+_newstart+"' , 0 ); ","NewEshtrak");
return "";
}
public static String  _pay_status() throws Exception{
// Asks the hamrahpay module whether the selected plan's code is paid, then clears the paychech
// flag.
if (mostCurrent._hamrahpay._ispaid(mostCurrent.activityBA,_selectedplan.Code)) { 
 };
mostCurrent._paychech._paying = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Runs once per process; these values outlive activity instances, so a plan selection and paying
 * state stay across recreation.
 */
public static String  _process_globals() throws Exception{
_selectedplan = new _plan();
_mysql = new b4a.example.vahid_mysql();
_billing = new BillingManager3();
_paying = anywheresoftware.b4a.keywords.Common.False;
_planlist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Fills the gift and status labels from the shared user data. The gift count is 20 minus free with
 * a floor of 0, so free = 5 shows 15 and free = 23 shows 0.
 */
public static String  _showuserinfo() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
if (20-mostCurrent._seting._userdata.free>0) { 
mostCurrent._lblhadie.setText(BA.ObjectToCharSequence(20-mostCurrent._seting._userdata.free));
 }else {
mostCurrent._lblhadie.setText(BA.ObjectToCharSequence(0));
 };
// The order of checks matters: a future end date means active, then 0 means never subscribed, then
// a past date means expired; an end equal to the current time matches none and leaves the labels
// unchanged.
if (mostCurrent._seting._userdata.EndEshtrak>mostCurrent._userconter._currenttime) { 
mostCurrent._lblvazeiat.setText(BA.ObjectToCharSequence("فعال"));
mostCurrent._lblvazeiat.setTextColor(-14443954);
mostCurrent._lbltarikhee.setTextColor(-14443954);
// DateTime.Date formats the ticks with the yyyy/MM/dd format set above, and the Persian date
// library then converts that string.
mostCurrent._lbltarikhee.setText(BA.ObjectToCharSequence(mostCurrent._pdu.GregorianToPersian(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._seting._userdata.EndEshtrak))));
 }else if(mostCurrent._seting._userdata.EndEshtrak==0) { 
mostCurrent._lblvazeiat.setText(BA.ObjectToCharSequence("غیر فعال"));
mostCurrent._lblvazeiat.setTextColor(mostCurrent._seting._font_color_red(mostCurrent.activityBA));
mostCurrent._lbltarikhee.setText(BA.ObjectToCharSequence(". . ."));
 }else if(mostCurrent._seting._userdata.EndEshtrak<mostCurrent._userconter._currenttime) { 
mostCurrent._lblvazeiat.setText(BA.ObjectToCharSequence("تمام شده"));
mostCurrent._lblvazeiat.setTextColor(mostCurrent._seting._font_color_red(mostCurrent.activityBA));
mostCurrent._lbltarikhee.setTextColor(mostCurrent._seting._font_color_red(mostCurrent.activityBA));
mostCurrent._lbltarikhee.setText(BA.ObjectToCharSequence(mostCurrent._pdu.GregorianToPersian(anywheresoftware.b4a.keywords.Common.DateTime.Date(mostCurrent._seting._userdata.EndEshtrak))));
 };
return "";
}
public static String  _tool_backclick() throws Exception{
// Finishes with animation 2 like the back key does, but does not clear the paying flags.
mostCurrent._activity.Finish();
mostCurrent._animation._runanimation(2);
return "";
}
}

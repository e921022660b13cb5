/*
 * Shows a swipeable pager of poems from the static _poemlist, one page per poem. For the current
 * poem it offers text resizing, sharing, editing, deleting, audio recording or download, and
 * copying into a session list in the SQLite database. Android lifecycle callbacks forward to the
 * BA runtime, which raises the lowercase event methods below. afterFirstLayout runs _globals, then
 * _activity_create, then _activity_resume, so helpers exist before the layout loads and the pager
 * is filled. Every per-poem action reads the map at _poemlist[_currentpage] and uses its id both
 * as the database key and as the audio file name in the default external folder.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import aria.gp.listview.array.adapter.AriaGalleryAdapterCustomLayout;
import aria.gp.listview.array.adapter.AriaGalleryViewWrapper;

import b4a.example.httpjob;
import b4a.example.sinevahidcalendarevent;
import b4a.example.vahid_animation;
import b4a.example.vahid_bottomdialogs;
import b4a.example.vahid_menubottom;
import b4a.example.vahid_recorder;
import b4a.example.vahid_sql;
import b4a.example.vahid_toolbar;
import b4a.example.vahidcodelibe;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class page_matnmysher extends Activity implements B4AActivity{
	/**
	 * Points to the visible instance. onCreate and onResume set it and onPause clears it. The
	 * static event methods reach every view and helper through it, so they must run only while an
	 * instance is current.
	 */
	public static page_matnmysher mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, which stops further polling runs; each
	 * onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the process raises its first activity_create; it is passed to _activity_create as
	 * the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across instances; events, hooks and
	 * the paused flag all go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the activity_keypress lookup; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * Index of the poem shown. It is static, so it survives recreation of the activity, and every
 * per-poem action reads it.
 */
public static int _currentpage = 0;
/**
 * Holds one map per pager page, with keys such as id, feh, matn, sabk and f2; its size sets the
 * pager's page count.
 */
public static List _poemlist = null;
/**
 * When true at pause, _activity_pause runs the edit action and allows playback to be stopped.
 */
public static boolean _editing = false;
/**
 * True when the current poem has a sabk value other than "0" but no audio file named by its id;
 * the rec action then downloads instead of recording.
 */
public static boolean _needsdownload = false;
public IME _ime = null;
public vahid_recorder _recorder = null;
public vahidcodelibe _codelib = null;
public vahid_animation _animation = null;
public vahid_sql _database = null;
public vahid_toolbar _tool = null;
/**
 * Autocomplete inputs used in the dial dialog; _loadfilterlists fills them with distinct f1, f2
 * and f3 values.
 */
public AutoCompleteEditTextWrapper _txtf3 = null;
public AutoCompleteEditTextWrapper _txtf2 = null;
public AutoCompleteEditTextWrapper _txtf1 = null;
public List _f1values = null;
public List _f2values = null;
public List _f3values = null;
public RuntimePermissions _permissions = null;
public vahid_menubottom _menubottom = null;
/**
 * Used only for its size: each pager page is laid out to this label's width and height.
 */
public LabelWrapper _lblpager = null;
public AriaGalleryViewWrapper _aria_page = null;
public AriaGalleryAdapterCustomLayout _aria_page_adapter = null;
public MaterialDialogBuilderWrapper _dialogbuilder = null;
public vahid_bottomdialogs _bottomdialogs = null;
public PanelWrapper _pnlmatn = null;
public sinevahidcalendarevent _sinevahidcalendarevent = null;
public httpjob _httpjob = null;
public httputils2service _httputils2service = null;
public main _main = null;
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
 * Raises activity_resume in a later handler run. The weak reference and the comparison with
 * mostCurrent make a message for a paused or replaced instance do nothing.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void run() {
        page_matnmysher mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (page_matnmysher) Resume **");
        if (mc != mostCurrent)
            return;

        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so the layout wait and any events target this instance.
		mostCurrent = this;
        // processBA is made only once per process. A later onCreate instead finishes the instance
        // that onPause stored, so only one copy stays alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matnmysher");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (page_matnmysher).");
				p.finish();
			}
		}
		// Stays marked paused until afterFirstLayout has raised create and resume.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so nothing uses the previous instance's activity BA before afterFirstLayout
        // builds a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; when that call returns true, wl is also posted here
        // with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
	 * to the measured size and calls afterFirstLayout exactly once.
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
        // An instance that was replaced before its layout finished does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matnmysher");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.page_matnmysher", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and then activity globals, which are raised as the globals event into
        // _globals, must exist before activity_create, because that method dereferences the
        // helpers _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (page_matnmysher) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances receive false.
		isFirst = false;
		// activity_create may have finished or replaced this instance; in that case no resume is
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (page_matnmysher) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with any items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	 public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
	        try {
	            // The action bar home button is enabled only when a handler for
	            // activity_actionbarhomeclick exists.
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
				e.printStackTrace();
			}
		// A hook that returns true takes over the whole menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises the lowercased event name plus _click, with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	 }	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return page_matnmysher.class;
	}
	/**
	 * Returns true when the key is consumed and null when Android's default handling should run;
	 * this method never returns false.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is reported as consumed at once and activity_keypress runs
            // in a later handler pass.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
				Build.VERSION.SDK_INT >= 18) {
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
		return null;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for Back and passes on any other key. _activity_keypress returns false
		 * after its own Finish on Back, so finish() is reached here as well.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A null result means no handler claimed the key, so the Activity default runs.
		Boolean res = onKeyDownHandler(keyCode, event);
		if (res == null)
			return super.onKeyDown(keyCode, event);
		return res;
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        // The activity_keyup lookup is done once and cached, as onKeyDownHandler does for
        // keypress.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with the finishing flag as UserClosed, then clears mostCurrent. An
     * instance that is not finishing is kept in previousOne so the next onCreate finishes it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (page_matnmysher) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to the BA runtime first; the hook receives only the codes, not the
		// Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission; a result of 0, Android's
        // PERMISSION_GRANTED, becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
            
    }

    /**
     * Calls main.initializeProcessGlobals through reflection and rethrows any failure unchecked,
     * so startup stops instead of continuing without process globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads page_MySherMatn, then sets up the pager inside _pnlmatn, the font-size dialog, the session
 * menu, the dial dialog and the toolbar items. Pages are not filled here; _activity_resume
 * attaches the adapter.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
List _list = null;
Object _row = null;
mostCurrent._seting._status_colore(mostCurrent.activityBA,-14520173);
// IME6 is the event prefix for keyboard height changes.
mostCurrent._ime.Initialize("IME6");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("page_MySherMatn",mostCurrent.activityBA);
mostCurrent._activity.setColor(mostCurrent._seting._colore_zamine);
mostCurrent._tool._setbackgroundcolor(mostCurrent._seting._colore_zamine);
mostCurrent._seting._status_colore(mostCurrent.activityBA,mostCurrent._seting._colore_status);
mostCurrent._tool._settextcolor(mostCurrent._seting._colore_tool_font_colore);
mostCurrent._aria_page.Initialize(mostCurrent.activityBA,"aria_page");
// The pager covers all of _pnlmatn, which needs the size the loaded layout gives the panel.
mostCurrent._pnlmatn.AddView(mostCurrent._aria_page.getObject(),(int) (0),(int) (0),mostCurrent._pnlmatn.getWidth(),mostCurrent._pnlmatn.getHeight());
mostCurrent._aria_page.PageTransformers().SetTransofrmer(mostCurrent._aria_page.PageTransformers().ZoomOutSlideTransformer);
// Sent to the back so other views in _pnlmatn stay above the pager.
mostCurrent._aria_page.SendToBack();
mostCurrent._tool._settypeface(mostCurrent._seting._font_bold);
mostCurrent._codelib._initialize(mostCurrent.activityBA,page_matnmysher.getObject(),"code");
mostCurrent._animation._initialize(processBA);
mostCurrent._database._initialize(processBA,page_matnmysher.getObject(),"sql","db.db");
mostCurrent._bottomdialogs._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),page_matnmysher.getObject(),"DialFontSize");
mostCurrent._bottomdialogs._settypeface(mostCurrent._seting._font_bold);
// Seekbar changes arrive in _dialfontsize_seekbarvalue through the DialFontSize prefix; the start
// value is the saved font size.
mostCurrent._bottomdialogs._addseekbar("سایز قلم",(int) (70),mostCurrent._seting._readfontsize(mostCurrent.activityBA));
mostCurrent._menubottom._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),page_matnmysher.getObject(),"mnuFish");
mostCurrent._menubottom._settitle("ذخیره در اشعار جلسه");
mostCurrent._menubottom._settypeface_title((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("IRANSansMobile_Bold.ttf")));
mostCurrent._menubottom._settypeface_item((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("IRANSansMobile.ttf")));
_list = new List();
// Each jalaseFeh row, in sort order, becomes a mnuFish item titled by column 1. Its column 0 comes
// back to _mnufish_itemclick as _idfeh.
_list = mostCurrent._database._selectrows("select * from jalaseFeh order by sort");
{
final int step8 = 1;
final int limit8 = (int) (_list.getSize()-1);
for (int i = (int) (0) ; (step8 > 0 && i <= limit8) || (step8 < 0 && i >= limit8); i = ((int)(0 + i + step8))  ) {
_row = _list.Get(i);
mostCurrent._menubottom._additem(BA.ObjectToString(((Object[])_row)[(int) (1)]),BA.ObjectToString(Common.Chr((int) (0xf104))),((Object[])_row)[(int) (0)],Common.False,Common.False);
 }
};
// The dialog's custom view is filled in _dial_customviewready through the dial prefix.
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"dial");
mostCurrent._seting._set_dialog(mostCurrent.activityBA,mostCurrent._dialogbuilder);
mostCurrent._dialogbuilder.Title(BA.ObjectToCharSequence("مجموعه و قالب شعر را تنظیم کنید")).PositiveText(BA.ObjectToCharSequence("ذخیره")).NegativeText(BA.ObjectToCharSequence("کنسل"));
// These titles are the keys that _tool_menuitemclick switches on, so renaming one means changing
// both places.
mostCurrent._tool._addmenuitem("ارسال",BA.ObjectToString(Common.Chr((int) (0xf1e0))));
mostCurrent._tool._addmenuitem("حذف",BA.ObjectToString(Common.Chr((int) (0xf014))));
mostCurrent._tool._addmenuitem("ویرایش",BA.ObjectToString(Common.Chr((int) (0xf040))));
mostCurrent._tool._addmenuitem("rec",BA.ObjectToString(Common.Chr((int) (0xf130))));
mostCurrent._tool._addmenuitem("ToJalase",BA.ObjectToString(Common.Chr((int) (0xf0f6))));
mostCurrent._tool._addmenuitem("font",BA.ObjectToString(Common.Chr((int) (0xf034))));
return "";
}
/**
 * Back closes the session menu if it is open, is blocked with a toast while recording, and
 * otherwise finishes with the exit animation. Every other key, and Back after finishing, returns
 * false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._menubottom._isshowing==Common.True) { 
mostCurrent._menubottom._hide();
return true;
 }else if(mostCurrent._recorder._isrecording==Common.True) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("در حال ضبط صدا هستید"),Common.False);
return true;
 }else {
mostCurrent._activity.Finish();
mostCurrent._animation._animatefinish((int) (2));
 };
 };
return Common.False;
}
/**
 * Playback stops only when editing or when the user closed the page; a pause without finishing and
 * without editing leaves it playing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// With _editing set, the edit action runs, which opens page_newsher for the current poem.
if (_editing==Common.True) { 
_tool_menuitemclick("ویرایش");
 };
if ((_editing==Common.True || _userclosed) && mostCurrent._recorder._isplaying()==Common.True) { 
mostCurrent._recorder._stop();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
Map _map = null;
// The adapter is rebuilt with one page per _poemlist entry, so the list must already hold entries;
// the pager then jumps to _currentpage without animation.
mostCurrent._aria_page_adapter.Initialize(processBA,_poemlist.getSize()).ToGalleryView(mostCurrent._aria_page.getObject());
mostCurrent._aria_page.SetCurrentItem(_currentpage,Common.False);
// Only page 0 is set up here. _gallery_onpageselected repeats these same steps when the page
// changes.
if (_currentpage==0) { 
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
mostCurrent._recorder._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),page_matnmysher.getObject(),"recorder",File.getDirDefaultExternal(),BA.ObjectToString(_map.Get((Object)("id"))));
mostCurrent._recorder._settypeface((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("digital-7 (mono italic).ttf")));
// A sabk of "0" means the poem has no audio and gets the record icon. Any other value with no file
// named by the id in the external folder sets _needsdownload and the download icon. If the file
// exists, the record icon is used.
if (_map.Get((Object)("sabk")).equals((Object)("0"))==Common.False) { 
if (File.Exists(File.getDirDefaultExternal(),BA.ObjectToString(_map.Get((Object)("id")))) == Common.False) { 
_needsdownload = Common.True;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf0ed))));
 }else {
_needsdownload = Common.False;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf130))));
 };
 }else {
_needsdownload = Common.False;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf130))));
 };
 };
return "";
}
/**
 * Builds page _index from _poemlist: the feh title at the top, a 1dip divider, and the matn text
 * in a vertical scroll view. The font size is read from settings on every call, which is why a
 * font change rebuilds the adapter.
 */
public static String  _aria_page_getview(PanelWrapper _ppage,int _index) throws Exception{
PanelWrapper _pmain = null;
Map _map = null;
LabelWrapper _lblfeh = null;
LabelWrapper _pline = null;
ScrollViewWrapper _matnscroll = null;
LabelWrapper _lblmatn = null;
_pmain = new PanelWrapper();
_pmain.Initialize(mostCurrent.activityBA,"");
// The page size comes from _lblpager, not from _ppage.
_ppage.AddView((View)(_pmain.getObject()),(int) (0),(int) (0),mostCurrent._lblpager.getWidth(),mostCurrent._lblpager.getHeight());
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_index)));
_lblfeh = new LabelWrapper();
_lblfeh.Initialize(mostCurrent.activityBA,"");
_lblfeh.setTypeface(mostCurrent._seting._font_bold.getObject());
_lblfeh.setTextSize(20);
_lblfeh.setTextColor(-5031623);
_lblfeh.setText(BA.ObjectToCharSequence(_map.Get((Object)("feh"))));
_lblfeh.setGravity(Common.Gravity.CENTER);
_lblfeh.setEllipsize("END");
_pmain.AddView((View)(_lblfeh.getObject()),(int) (0),Common.DipToCurrent((int) (10)),mostCurrent._lblpager.getWidth(),Common.DipToCurrent((int) (50)));
_pline = new LabelWrapper();
_pline.Initialize(mostCurrent.activityBA,"");
_pline.setColor(-3363230);
// The divider sits at 60dip and is inset 20dip on each side; for example, a 360dip-wide page gives
// a 320dip line.
_pmain.AddView((View)(_pline.getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (60)),_pmain.getWidth()-Common.DipToCurrent((int) (40)),Common.DipToCurrent((int) (1)));
_matnscroll = new ScrollViewWrapper();
_matnscroll.Initialize(mostCurrent.activityBA,(int) (1));
// The text scroll starts 60dip down, right where the title label ends (placed at 10dip with a
// 50dip height), and ends with the page.
_pmain.AddView((View)(_matnscroll.getObject()),(int) (0),Common.DipToCurrent((int) (60)),mostCurrent._lblpager.getWidth(),(int) (mostCurrent._lblpager.getHeight()-Common.DipToCurrent((int) (60))));
_lblmatn = new LabelWrapper();
_lblmatn.Initialize(mostCurrent.activityBA,"");
// _set_labeltosv puts _lblmatn inside _matnscroll, using the saved font size and the normal font.
mostCurrent._codelib._set_labeltosv(_lblmatn,_matnscroll,mostCurrent._seting._readfontsize(mostCurrent.activityBA),-12566406,mostCurrent._seting._font_normal,(int) (2),Common.True);
_lblmatn.setGravity((int) (49));
_lblmatn.setPadding(new int[]{Common.DipToCurrent((int) (10)),(int) (0),Common.DipToCurrent((int) (10)),(int) (0)});
// The shadow is applied to the title label _lblfeh, not to the text label.
mostCurrent._codelib._set_shadowtxt((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _lblfeh.getObject()),(float) Common.DipToCurrent((int) (1)),(float) Common.DipToCurrent((int) (0)),(float) Common.DipToCurrent((int) (1)),Common.Colors.White);
_lblmatn.setText(BA.ObjectToCharSequence(_map.Get((Object)("matn"))));
return "";
}
public static String  _btncopy_click() throws Exception{
return "";
}
/**
 * After a style download completes, the rec icon and _needsdownload are reset, and the rec action
 * runs again, now taking the record branch.
 */
public static String  _code_download_finish(String _dir,String _filename) throws Exception{
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf130))));
_needsdownload = Common.False;
_tool_menuitemclick("rec");
return "";
}
/**
 * The txtf fields are used after LoadLayout fills the custom view, and then receive their
 * suggestion lists.
 */
public static String  _dial_customviewready(MaterialDialogWrapper _dialog,PanelWrapper _customview) throws Exception{
_customview.LoadLayout("pnl_FF_NewSher",mostCurrent.activityBA);
mostCurrent._txtf1.setTypeface(mostCurrent._seting._font_normal.getObject());
mostCurrent._txtf2.setTypeface(mostCurrent._seting._font_normal.getObject());
mostCurrent._txtf3.setTypeface(mostCurrent._seting._font_normal.getObject());
_loadfilterlists();
return "";
}
/**
 * Saves the new size and rebuilds every page, because _aria_page_getview reads the size only when
 * a page is built, then returns to _currentpage.
 */
public static String  _dialfontsize_seekbarvalue(int _value) throws Exception{
mostCurrent._seting._set_fontsize(mostCurrent.activityBA,_value);
mostCurrent._aria_page_adapter.Initialize(processBA,_poemlist.getSize()).ToGalleryView(mostCurrent._aria_page.getObject());
mostCurrent._aria_page.SetCurrentItem(_currentpage,Common.False);
return "";
}
public static String  _gallery_onpageselected(String _gname,int _index) throws Exception{
Map _map = null;
// While the font dialog is open, the reported index is ignored, so the rebuild in
// _dialfontsize_seekbarvalue keeps _currentpage. The recorder setup below still runs for the kept
// page.
if (mostCurrent._bottomdialogs._isshowing==Common.False) { 
_currentpage = _index;
 };
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
// The recorder is re-initialized on each page change so its file is named by the new poem's id.
mostCurrent._recorder._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),page_matnmysher.getObject(),"recorder",File.getDirDefaultExternal(),BA.ObjectToString(_map.Get((Object)("id"))));
mostCurrent._recorder._settypeface((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("digital-7 (mono italic).ttf")));
if (_map.Get((Object)("sabk")).equals((Object)("0"))==Common.False) { 
if (File.Exists(File.getDirDefaultExternal(),BA.ObjectToString(_map.Get((Object)("id")))) == Common.False) { 
_needsdownload = Common.True;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf0ed))));
 }else {
_needsdownload = Common.False;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf130))));
 };
 }else {
_needsdownload = Common.False;
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf130))));
 };
return "";
}
/**
 * Creates fresh helpers and views for each new instance before activity_create uses them. The
 * static _editing and _needsdownload are reset here too, while _currentpage and _poemlist are left
 * as they are.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new IME();
mostCurrent._recorder = new vahid_recorder();
mostCurrent._codelib = new vahidcodelibe();
mostCurrent._animation = new vahid_animation();
mostCurrent._database = new vahid_sql();
_editing = Common.False;
_needsdownload = false;
mostCurrent._tool = new vahid_toolbar();
mostCurrent._txtf3 = new AutoCompleteEditTextWrapper();
mostCurrent._txtf2 = new AutoCompleteEditTextWrapper();
mostCurrent._txtf1 = new AutoCompleteEditTextWrapper();
mostCurrent._f1values = new List();
mostCurrent._f2values = new List();
mostCurrent._f3values = new List();
mostCurrent._permissions = new RuntimePermissions();
mostCurrent._menubottom = new vahid_menubottom();
mostCurrent._lblpager = new LabelWrapper();
mostCurrent._aria_page = new AriaGalleryViewWrapper();
mostCurrent._aria_page_adapter = new AriaGalleryAdapterCustomLayout();
mostCurrent._dialogbuilder = new MaterialDialogBuilderWrapper();
mostCurrent._bottomdialogs = new vahid_bottomdialogs();
mostCurrent._pnlmatn = new PanelWrapper();
return "";
}
/**
 * Fills the three suggestion lists with distinct f1, f2 and f3 values from tbl, using each row's
 * first column as a string. Initialize empties each list first, so reopening the dialog does not
 * duplicate entries.
 */
public static String  _loadfilterlists() throws Exception{
List _list = null;
int _i = 0;
Object[] _item = null;
String _newval = "";
List _list2 = null;
int _i2 = 0;
Object[] _item2 = null;
String _newval2 = "";
List _list3 = null;
int _i3 = 0;
Object[] _item3 = null;
String _newval3 = "";
mostCurrent._f1values.Initialize();
mostCurrent._f2values.Initialize();
mostCurrent._f3values.Initialize();
_list = new List();
_list = mostCurrent._database._selectrows("select Distinct f1 from tbl");
{
final int step5 = 1;
final int limit5 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))  ) {
_item = (Object[])(_list.Get(_i));
_newval = BA.ObjectToString(_item[(int) (0)]);
mostCurrent._f1values.Add((Object)(_newval));
 }
};
_list2 = new List();
_list2 = mostCurrent._database._selectrows("select Distinct f2 from tbl ");
{
final int step12 = 1;
final int limit12 = (int) (_list2.getSize()-1);
for (_i2 = (int) (0) ; (step12 > 0 && _i2 <= limit12) || (step12 < 0 && _i2 >= limit12); _i2 = ((int)(0 + _i2 + step12))  ) {
_item2 = (Object[])(_list2.Get(_i2));
_newval2 = BA.ObjectToString(_item2[(int) (0)]);
mostCurrent._f2values.Add((Object)(_newval2));
 }
};
_list3 = new List();
_list3 = mostCurrent._database._selectrows("select Distinct f3 from tbl ");
{
final int step19 = 1;
final int limit19 = (int) (_list3.getSize()-1);
for (_i3 = (int) (0) ; (step19 > 0 && _i3 <= limit19) || (step19 < 0 && _i3 >= limit19); _i3 = ((int)(0 + _i3 + step19))  ) {
_item3 = (Object[])(_list3.Get(_i3));
_newval3 = BA.ObjectToString(_item3[(int) (0)]);
mostCurrent._f3values.Add((Object)(_newval3));
 }
};
// f1 suggestions are right-aligned; f2 and f3 suggestions are centered.
mostCurrent._txtf1.SetItems2(processBA,mostCurrent._f1values,TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"),Common.Gravity.RIGHT,(float) (14),-1499549);
mostCurrent._txtf2.SetItems2(processBA,mostCurrent._f2values,TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"),Common.Gravity.CENTER,(float) (14),-1499549);
mostCurrent._txtf3.SetItems2(processBA,mostCurrent._f3values,TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"),Common.Gravity.CENTER,(float) (14),-1499549);
return "";
}
/**
 * Copies the current poem's matn and f2 into jalaseMatn under session _idfeh. The sort value is
 * the number of rows already in that session, so with 3 existing rows the new row gets sort 3 and
 * comes last.
 */
public static String  _mnufish_itemclick(String _titr,Object _idfeh) throws Exception{
Map _map = null;
String _query = "";
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
// single quotes in the text are doubled so the SQL literal stays intact
_query = ("insert into jalaseMatn (id_feh , matn , f2  , sort) VALUES ("+BA.ObjectToString(_idfeh)+" ,'"+BA.ObjectToString(_map.Get((Object)("matn"))).replace("'", "''")+"' , '"+BA.ObjectToString(_map.Get((Object)("f2"))).replace("'", "''")+"'  , (select count(*) from jalaseMatn where id_feh = "+BA.ObjectToString(_idfeh)+")) ");
mostCurrent._database._execute(_query);
Common.ToastMessageShow(BA.ObjectToCharSequence("این شعر به فیش جلسه "+_titr+" اضافه شد"),Common.True);
return "";
}
public static String  _pnlff_click() throws Exception{
return "";
}
/**
 * Runs once per process, starting at page 0 with an empty list. _poemlist must hold entries before
 * _activity_resume reads _currentpage from it.
 */
public static String  _process_globals() throws Exception{
_currentpage = (int) (0);
_poemlist = new List();
return "";
}
/**
 * Sets the row's sabk to the literal text sabk, so it is no longer "0". With the audio file now
 * present under the id, the next page setup chooses recording rather than download.
 */
public static String  _recorder_endrecord() throws Exception{
Map _map = null;
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
mostCurrent._database._execute("update tbl set sabk = '"+"sabk"+"' where id = "+BA.ObjectToString(_map.Get((Object)("id"))));
Common.Log(BA.NumberToString(0));
return "";
}
/**
 * Resets sabk to "0" and reloads the row so the cached map in _poemlist matches the database.
 */
public static String  _recorder_filedeleted() throws Exception{
Map _map = null;
_map = new Map();
_map.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
mostCurrent._database._execute("update tbl set sabk = '0' where id = "+BA.ObjectToString(_map.Get((Object)("id"))));
_reloadcurrentrow();
return "";
}
public static String  _recorder_hide() throws Exception{
return "";
}
/**
 * Re-reads the current poem by id and replaces its entry in _poemlist. It takes the first result,
 * so the row must still exist.
 */
public static String  _reloadcurrentrow() throws Exception{
Map _cachedrow = null;
Map _mapcurrent = null;
_cachedrow = new Map();
_cachedrow.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
_mapcurrent = new Map();
_mapcurrent.setObject((Map.MyMap)(mostCurrent._database._selectmaps("select * from tbl where id = "+BA.ObjectToString(_cachedrow.Get((Object)("id")))).Get((int) (0))));
_poemlist.Set(_currentpage,_mapcurrent.getObject());
return "";
}
public static String  _tool_backclick() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._animation._animatefinish((int) (2));
return "";
}
/**
 * Dispatches toolbar keys by their position in the switchObjectToInt list: font 0, ToJalase 1, rec
 * 2, send 3, edit 4, delete 5. A key not in the list matches no case and does nothing.
 */
public static String  _tool_menuitemclick(String _key) throws Exception{
Map _m = null;
_m = new Map();
_m.setObject((Map.MyMap)(_poemlist.Get(_currentpage)));
switch (BA.switchObjectToInt(_key,"font","ToJalase","rec","ارسال","ویرایش","حذف")) {
case 0:
mostCurrent._bottomdialogs._show();
 break;
case 1:
mostCurrent._menubottom._show();
 break;
case 2:
// When a download is needed, the sabk value is the download source and the file is saved under the
// poem id, the same name the recorder uses. The rec icon shows a waiting glyph until
// _code_download_finish resets it.
if (_needsdownload==Common.True) { 
mostCurrent._codelib._download_file(BA.ObjectToString(_m.Get((Object)("sabk"))),File.getDirDefaultExternal(),BA.ObjectToString(_m.Get((Object)("id"))),"درحال دانلود سبک","بحارالاشعار");
mostCurrent._tool._setmenuitemicon("rec",mostCurrent._seting._colore_tool_font_colore,BA.ObjectToString(Common.Chr((int) (0xf017))));
 }else {
// Without RECORD_AUDIO, the permission is requested and the recorder is not shown in this call.
if (mostCurrent._permissions.Check("android.permission.RECORD_AUDIO")) { 
mostCurrent._recorder._show();
 }else {
mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
 };
 };
 break;
case 3:
// Shares the poem text with a fixed tag line appended.
mostCurrent._codelib._sharetext(BA.ObjectToString(_m.Get((Object)("matn")))+"\n\n#بحارالاشعار\n@sample_channel");
 break;
case 4:
// The edit target is set on page_newsher before it starts, so it opens in edit mode for this
// poem's id.
mostCurrent._page_newsher._iseditmode = Common.True;
mostCurrent._page_newsher._selectedid = (int)(BA.ObjectToNumber(_m.Get((Object)("id"))));
Common.StartActivity(processBA,(Object)(mostCurrent._page_newsher.getObject()));
 break;
case 5:
// The row and its audio file are removed only when the answer is positive. The page then closes,
// because _poemlist still holds the deleted poem.
if (Common.Msgbox2(BA.ObjectToCharSequence("آیا میخواهید این شعر را حذف کنید"),BA.ObjectToCharSequence(""),"بله","خیر","",(Bitmap)(Common.Null),mostCurrent.activityBA)==Common.DialogResponse.POSITIVE) { 
mostCurrent._database._execute("delete from tbl where id = "+BA.ObjectToString(_m.Get((Object)("id"))));
if (File.Exists(File.getDirDefaultExternal(),BA.ObjectToString(_m.Get((Object)("id"))))) { 
File.Delete(File.getDirDefaultExternal(),BA.ObjectToString(_m.Get((Object)("id"))));
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("شعر با موفقیت حذف شد"),Common.False);
mostCurrent._activity.Finish();
mostCurrent._animation._animatefinish((int) (2));
 };
 break;
}
;
return "";
}
public static String  _vmp_endloading() throws Exception{
return "";
}
}

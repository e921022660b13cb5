/*
 * Runs an Android screen that lists rows of the sher table in pages of 25. The user can narrow the
 * list by the f1, f2 and f3 columns or by a text search, play an item's sabk value through
 * vahid_player, and open pagematn for a tapped row. The Activity callbacks wait for the first
 * layout, run _globals and then _activity_create, and pass keys, menus, pause and resume on under
 * event names that match the static underscore methods below. Queries go out through _mysql with a
 * tag; answers are handled in _mysql_jsundata by that tag, and failures in _mysql_error. State is
 * kept in static fields and in fields of mostCurrent, so every handler assumes mostCurrent is the
 * live instance.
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
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.httpjob;
import b4a.example.sinevahidcalendarevent;
import b4a.example.vahid_animation;
import b4a.example.vahid_mysql;
import b4a.example.vahid_player;
import b4a.example.vahid_toolbar;
import b4a.example.vahidcodelibe;

import com.valvavel.customtoast.CustomToast;
import com.salvadorjhai.widgets.JSDevLightNavTabStrip;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pagefeh extends Activity implements B4AActivity {
    /**
     * Set once WaitForLayout has seen a nonzero width. Every onCreate resets it, so each new
     * instance waits for its own first layout.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance the static handlers work on. It is set in onCreate and onResume and cleared in
     * onPause, so code running while the screen is paused sees null here.
     */
    public static pagefeh mostCurrent;
    /**
     * A paused instance that was not finishing, held weakly so it can still be collected. The next
     * onCreate finishes it if it is still alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * True only for the first activity_create in this process. It is passed to that handler and
     * cleared right after.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static vahid_mysql _mysql = null;
    /**
     * Chosen before this screen starts. A value of 4 loads the newest rows, and 5 loads rows
     * filtered by _selected_f1 and _url_filter. Any other value leaves the list empty until a
     * search or the filter dialog runs a query.
     */
    public static int _start_mode = 0;
    public static String _selected_f1 = "";
    /**
     * A URL-encoded SQL condition. In mode 5 it is decoded as UTF8 and pasted inside the WHERE
     * clause.
     */
    public static String _url_filter = "";
    /**
     * Initialized to tick every 1000 ms into _timer_tick, but only _vmp_endloading and _timer_tick
     * switch it on or off.
     */
    public static Timer _play_timer = null;
    public static String _toolbartitle = "";
    /**
     * Set when a page returns fewer than 25 rows, and cleared at the start of every _load_data.
     * While it is set, _ulv_scrolled asks for no further page.
     */
    public static boolean _no_more_data = false;
    /**
     * Each query stored here ends with an OFFSET keyword, so that _load_data can append the
     * current row count as the offset.
     */
    public static String _sql_query = "";
    /**
     * Size of _feh_list when the latest page was requested. Rows from this index up to the current
     * size form the page that _load_ulv adds.
     */
    public static int _loaded_count = 0;
    public static String _search_text = "";
    public static int _play_seconds = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches subExists for activity_keypress, looked up on the first key press. Null means it has
     * not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * One map per fetched row, grown page by page. A row's index here is also the value its list
     * item carries.
     */
    public List _feh_list = null;
    public List _f1_items = null;
    public List _f2_items = null;
    public List _f3_items = null;
    /**
     * Tags of the ticked f2 boxes, kept in the order they were ticked. _dial_buttonpressed joins
     * them into OR conditions.
     */
    public List _selected_f2 = null;
    public List _selected_f3 = null;
    public vahid_animation _vg_anim = null;
    public UltimateListViewWrapper _ulv = null;
    public vahidcodelibe _codelib = null;
    public ScrollViewWrapper _f1_scroll = null;
    public ScrollViewWrapper _f2_scroll = null;
    public ScrollViewWrapper _f3_scroll = null;
    public AHPageContainer _filter_pages = null;
    public vahid_player _player = null;
    /**
     * Label of the item last started, or a placeholder with tag 0 before any play. Its tag is the
     * sabk value that was passed to the player.
     */
    public LabelWrapper _play_button = null;
    public vahid_toolbar _tool = null;
    public JSDevLightNavTabStrip _fitertabs = null;
    public AHViewPager _vpfilter = null;
    public MaterialDialogBuilderWrapper _filterdialog = null;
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
    public page_matnmysher _page_matnmysher = null;
    public mysher _mysher = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app",
                    "melriria.hamrahpay.madeh.app.pagefeh");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pagefeh).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout resumes it. The shared activityBA reference
        // stays null until afterFirstLayout stores the new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The create handlers need a measured layout, so their work is handed to WaitForLayout. It
        // is posted after 5 ms, but only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once. It
     * stops without doing anything if the first layout already ran or if mostCurrent is null
     * because the activity paused meanwhile.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copies the measured pixel size into the layout params before afterFirstLayout builds
            // views on this layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds activityBA and the ActivityWrapper, runs the process globals and the globals event,
     * then activity_create, and finally the first activity_resume. This order matters because
     * _activity_create calls Initialize on lists and helpers that _globals allocates; with the
     * calls swapped, those fields would still be null.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it was waiting for its layout.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app",
                "melriria.hamrahpay.madeh.app.pagefeh");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.pagefeh", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Reaches the app's main class by reflection. Any failure there is rethrown as a
        // RuntimeException.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (pagefeh) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can finish or replace this activity. In that case the resume step is
        // skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pagefeh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection. It makes
        // onCreateOptionsMenu run again, so menu items collected by addMenuItem during
        // activity_create get shown.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first add and read later in onCreateOptionsMenu; if no item
        // is ever added, it stays null.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler named activity_actionbarhomeclick
            // exists. ActionBar is reached through reflection, and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu}))
            return true;
        // Returning false when no items were added leaves the options menu unshown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Only items flagged addToBar are asked to appear in the action bar, and only
                    // when there is room.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A click raises the item's event name in lower case with "_click" appended, using the
            // item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button goes to activity_actionbarhomeclick. Every other item falls
        // through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The event is raised only if a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return pagefeh.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: the hook first, then activity_keypress if a handler exists, then default
        // handling. On API 18 and above, the back key is posted to the handler and reported as
        // consumed at once, so its event runs after onKeyDown has returned.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * runDirectly treats a null or true result as consumed. A false result finishes the activity
     * when the key is back, and lets Android handle any other key. When the object is posted, the
     * boolean it computes is discarded.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook, then the cached activity_keyup check. Here a null or true
        // result consumes the key, and there is no special case for back.
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it, not the intent that first
        // started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips an instance whose creation never finished (_activity still null) or one that a
        // newer instance already replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pagefeh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets isFinishing as its UserClosed flag. After it returns, mostCurrent is
        // cleared; an instance that is paused but not finishing goes into previousOne, where the
        // next onCreate can finish it.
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
        // Dropping the reference here keeps a later onCreate from calling finish on a destroyed
        // activity.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Later resumes raise activity_resume through a posted ResumeMessage and not directly from
        // here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * mostCurrent when the message runs. The check is made once before and once after the activity
     * is unpaused.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            pagefeh current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pagefeh) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // Only the two codes are passed to the hook; the result Intent goes only to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Answered by _globals, which allocates the per-instance lists, wrappers and helpers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with true when its result is
        // 0, which is PackageManager.PERMISSION_GRANTED. For example, two permissions with results
        // {0, -1} raise (first, true) and then (second, false).
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[]{permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Any failure, such as the main class or its method being absent, becomes a
            // RuntimeException that stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Initializes what _globals allocated, loads the PageFeh layout, sets up the toolbar and the
     * row layout, then starts the first query that _start_mode selects. The event prefixes given
     * here match the handler names below: mySql for _mysql_error and _mysql_jsundata, timer for
     * _timer_tick, vMP for _vmp_endloading and _vmp_isplay, and btnSabk for _btnsabk_click.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._f1_items.Initialize();
        mostCurrent._feh_list.Initialize();
        // Cleared here as well, because _mysql_jsundata later replaces it with _feh_list itself.
        pagematn._matnitems.Initialize();
        mostCurrent._selected_f2.Initialize();
        mostCurrent._selected_f3.Initialize();
        _mysql._initialize(processBA, getObject(), "mySql", seting._deviceid);
        mostCurrent._f1_scroll.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._f2_scroll.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._f3_scroll.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._vg_anim._initialize(processBA);
        // Set up here but left off; it is switched on only once the player has finished loading,
        // in _vmp_endloading.
        _play_timer.Initialize(processBA, "timer", 1000L);
        mostCurrent._player._initialize(mostCurrent.activityBA, getObject(), "vMP");
        mostCurrent._codelib._initialize(mostCurrent.activityBA, mostCurrent._activity.getObject(), "cods");
        mostCurrent._activity.LoadLayout("PageFeh", mostCurrent.activityBA);
        _set_thame();
        // "filter" is the item name that _tool_menuitemclick matches to open the filter dialog.
        mostCurrent._tool._addicon("filter", BA.ObjectToString(Common.Chr(61616)));
        mostCurrent._tool._addicon("Ser", BA.ObjectToString(Common.Chr(61442)));
        mostCurrent._tool._seticoncolor("Ser", -39632);
        mostCurrent._tool._setitemtitle("filter",
                "\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062c\u0645\u0648\u0639\u0647 \u0648 \u0642\u0627\u0644\u0628 \u0627\u0634\u0639\u0627\u0631",
                seting._colore_tool_font_colore, seting._colore_zamine);
        // A placeholder label with tag 0, so _btnsabk_click has a tag to compare and a label to
        // reset before anything has been played.
        mostCurrent._play_button.Initialize(mostCurrent.activityBA, "btnSabk");
        mostCurrent._play_button.setTag(0);
        mostCurrent._tool._settypeface(seting._font_bold);
        // Every row uses the layout named Ulist, 70 dip high. _ulist_layoutcreator builds it and
        // _ulist_contentfiller fills it.
        mostCurrent._ulv.AddLayout("Ulist", "Ulist_LayoutCreator", "Ulist_ContentFiller",
                Common.DipToCurrent(70), true);
        ColorDrawable _c = new ColorDrawable();
        _c.Initialize(seting._colore_status, 0);
        mostCurrent._ulv.setDividerDrawable(_c.getObject());
        mostCurrent._ulv.setDividerHeight(Common.DipToCurrent(1));
        mostCurrent._ulv.setColor(Common.Colors.Transparent);
        // For each case below, _load_data appends the offset to the query. The first call sends 0,
        // because _feh_list was just initialized empty.
        switch (_start_mode) {
            case 4: {
                mostCurrent._tool._changetitle("\u0627\u0634\u0639\u0627\u0631 \u062c\u062f\u06cc\u062f");
                // Newest rows first. The first request ends in "limit 25 OFFSET 0".
                _sql_query = "SELECT * FROM sher order by id desc limit 25 OFFSET ";
                _load_data();
                break;
            }
            case 5: {
                mostCurrent._tool._changetitle(_toolbartitle);
                StringUtils _u1 = new StringUtils();
                // Example: with _selected_f1 = X and a decoded filter of f2 = 'A', the first
                // request ends in "where f1 = 'X' and (f2 = 'A') order by id desc limit 25 OFFSET
                // 0".
                _sql_query = "select DISTINCT feh , matn,hit , lik ,id , sabk , f1 , f2 , f3  from sher where   f1 = '"
                        + _selected_f1 + "'  and  (" + _u1.DecodeUrl(_url_filter, "UTF8")
                        + ") order by id desc limit 25  OFFSET   ";
                _load_data();
                break;
            }
            // Any other mode shows an empty list with the toolbar ready for a search or the filter
            // dialog.
            default:
                break;
        }
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back finishes the screen and plays exit animation 2. Every key, back included, gets
        // false as the result.
        if (_keycode == Common.KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            mostCurrent._vg_anim._playanimation(2);
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Leaving the screen stops any playback it started.
        if (mostCurrent._player._omp_isplay()) {
            mostCurrent._player._online_stop();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _badge_onclick(Object _tag) throws Exception {
        return "";
    }

    public static String _btnsabk_click() throws Exception {
        // The sender is the row's play label that was tapped. First the previous label is reset to
        // the idle glyph and color. If that label has the same tag and the player is playing, the
        // tap only stops playback. Otherwise the tapped label becomes _play_button, is registered
        // with the player along with two glyph and color pairs, and its tag is played as a URL.
        LabelWrapper _play = new LabelWrapper();
        _play.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        if (mostCurrent._play_button.IsInitialized()) {
            mostCurrent._play_button.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61744))));
            mostCurrent._play_button.setTextColor(-44462);
            // the same item was tapped again while it plays: stop playback
            if (mostCurrent._play_button.getTag().equals(_play.getTag()) && mostCurrent._player._omp_isplay()) {
                mostCurrent._player._online_stop();
                return BA.ObjectToString(true);
            }
        }
        // From here on, _timer_tick and later taps act on this label.
        mostCurrent._play_button = _play;
        mostCurrent._player._setplaybutton((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._play_button.getObject()), BA.ObjectToString(Common.Chr(61744)),
                -44462, BA.ObjectToString(Common.Chr(61745)), -14578572);
        // The tag is the sabk value that _ulist_contentfiller put on the label.
        mostCurrent._player._online_play_url(BA.ObjectToString(_play.getTag()));
        _play.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61463))));
        return "";
    }

    public static String _chf1_checkedchange(boolean _checked) throws Exception {
        // Unchecking a radio raises this handler too; only the newly checked radio goes on.
        if (!_checked) return "";
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"), false);
        CompoundButtonWrapper.RadioButtonWrapper _strf1 = new CompoundButtonWrapper.RadioButtonWrapper();
        _strf1.setObject((RadioButton) Common.Sender(mostCurrent.activityBA));
        // Asks for the f2 values of the chosen f1, tagged loadF2. The loadF2 case of
        // _mysql_jsundata then starts the f3 query, using _selected_f1 as set below.
        _mysql._executequery("select DISTINCT  F2  from CATS where F1 = '" + BA.ObjectToString(_strf1.getTag())
                + "' order By f2 ", "loadF2");
        // Earlier f2 and f3 picks and item lists belong to the previous f1, so they are emptied.
        mostCurrent._selected_f2.Initialize();
        mostCurrent._selected_f3.Initialize();
        _selected_f1 = BA.ObjectToString(_strf1.getTag());
        mostCurrent._f2_items.Initialize();
        mostCurrent._f3_items.Initialize();
        return "";
    }

    public static String _chf2_checkedchange(boolean _checked) throws Exception {
        CompoundButtonWrapper.CheckBoxWrapper _cb = new CompoundButtonWrapper.CheckBoxWrapper();
        _cb.setObject((CheckBox) Common.Sender(mostCurrent.activityBA));
        if (_checked) {
            mostCurrent._selected_f2.Add(_cb.getTag());
        } else {
            // Unchecking removes the tag at the position IndexOf finds, so it relies on the tag
            // having been added when the box was checked.
            mostCurrent._selected_f2.RemoveAt(mostCurrent._selected_f2.IndexOf(_cb.getTag()));
        }
        return "";
    }

    public static String _chf3_checkedchange(boolean _checked) throws Exception {
        CompoundButtonWrapper.CheckBoxWrapper _cb = new CompoundButtonWrapper.CheckBoxWrapper();
        _cb.setObject((CheckBox) Common.Sender(mostCurrent.activityBA));
        if (_checked) {
            mostCurrent._selected_f3.Add(_cb.getTag());
        } else {
            // Same rule as _chf2_checkedchange, applied to the f3 picks.
            mostCurrent._selected_f3.RemoveAt(mostCurrent._selected_f3.IndexOf(_cb.getTag()));
        }
        return "";
    }

    /**
     * Only the positive button acts. It empties the list and its shared copy, then builds a query
     * on _selected_f1 that is narrowed by the ticked f2 and f3 values, reloads from offset 0, and
     * sets the toolbar title to _selected_f1.
     */
    public static String _dial_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
        if (_action.equals(MaterialDialogWrapper.ACTION_POSITIVE)) {
            mostCurrent._feh_list.Initialize();
            pagematn._matnitems.Initialize();
            mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
            // Nothing ticked: every row of the chosen f1.
            if (mostCurrent._selected_f2.getSize() == 0 && mostCurrent._selected_f3.getSize() == 0) {
                _sql_query = "select DISTINCT feh ,matn,hit , lik ,id , sabk , f1 , f2 , f3  from sher where   f1 = '"
                        + _selected_f1 + "' order by id desc limit 25 offset  ";
                _load_data();
            } else if (mostCurrent._selected_f3.getSize() == 0 && mostCurrent._selected_f2.getSize() != 0) {
                String _str = "";
                // All but the last value get a trailing "or", and the last is added after the
                // loop. Ticked A and B give " f2 = 'A' or  f2 = 'B' ". A single value produces no
                // "or".
                for (int _i = 0; _i <= mostCurrent._selected_f2.getSize() - 2; _i++) {
                    _str = _str + " f2 = '" + BA.ObjectToString(mostCurrent._selected_f2.Get(_i)) + "' or ";
                }
                _str = _str + " f2 = '"
                        + BA.ObjectToString(mostCurrent._selected_f2.Get(mostCurrent._selected_f2.getSize() - 1)) + "' ";
                _sql_query = "select DISTINCT feh ,matn,hit , lik ,id , sabk , f1 , f2 , f3  from sher where   f1 = '"
                        + _selected_f1 + "'  and  (" + _str + ") order by id desc   limit 25 offset  ";
                _load_data();
            } else {
                // With f3 values ticked, their OR list comes first. Ticked f3 X with f2 A gives "(
                // f3 = 'X' ) and ( f2 = 'A' )" once the outer brackets are added.
                String _str = "";
                for (int _i = 0; _i <= mostCurrent._selected_f3.getSize() - 2; _i++) {
                    _str = _str + " f3 = '" + BA.ObjectToString(mostCurrent._selected_f3.Get(_i)) + "' or ";
                }
                _str = _str + " f3 = '"
                        + BA.ObjectToString(mostCurrent._selected_f3.Get(mostCurrent._selected_f3.getSize() - 1)) + "' ";
                // templates ticked as well: the poem must also be of one of them
                if (mostCurrent._selected_f2.getSize() != 0) {
                    // Closes the f3 group and opens the f2 group; the outer brackets added below
                    // complete both.
                    _str = _str + ") and (";
                    for (int _i = 0; _i <= mostCurrent._selected_f2.getSize() - 2; _i++) {
                        _str = _str + " f2 = '" + BA.ObjectToString(mostCurrent._selected_f2.Get(_i)) + "' or ";
                    }
                    _str = _str + " f2 = '"
                            + BA.ObjectToString(mostCurrent._selected_f2.Get(mostCurrent._selected_f2.getSize() - 1)) + "' ";
                }
                _sql_query = "select DISTINCT feh , matn ,hit , lik ,id , sabk , f1 , f2 , f3  from sher where   f1 = '"
                        + _selected_f1 + "' and (" + _str + ") order by id desc  limit 25 offset  ";
                _load_data();
            }
            mostCurrent._tool._changetitle(_selected_f1);
        }
        return "";
    }

    public static String _dial_customviewready(MaterialDialogWrapper _dialog, PanelWrapper _customview) throws Exception {
        // Fills the dialog's custom panel with the three filter tabs. Each tab title starts with a
        // count of 0 until _load_svf1, _load_svf2 and _load_svf3 rewrite it.
        _customview.setColor(Common.Colors.White);
        _customview.LoadLayout("pnl_dial_Filter", mostCurrent.activityBA);
        mostCurrent._fitertabs.setTitles(new String[]{"\u0645\u062c\u0645\u0648\u0639\u0647 \u0647\u0627 (0)",
                "\u0642\u0627\u0644\u0628 \u0634\u0639\u0631 (0)", "\u0645\u0646\u0627\u0633\u0628\u062a (0)"});
        mostCurrent._fitertabs.setTypeface(seting._font_bold.getObject());
        mostCurrent._fitertabs.setColor(Common.Colors.White);
        mostCurrent._fitertabs.setTitleSize(Common.DipToCurrent(12));
        mostCurrent._fitertabs.setActiveColor(seting._colore_status);
        mostCurrent._fitertabs.setInactiveColor(Common.Colors.LightGray);
        mostCurrent._fitertabs.setStripColor(seting._colore_status);
        mostCurrent._filter_pages.Initialize(mostCurrent.activityBA);
        // Page order F1, F2, F3 matches title indexes 0, 1 and 2, which the _load_svf methods
        // overwrite in place.
        mostCurrent._filter_pages.AddPage(mostCurrent._f1_scroll.getObject(), "");
        mostCurrent._filter_pages.AddPage(mostCurrent._f2_scroll.getObject(), "");
        mostCurrent._filter_pages.AddPage(mostCurrent._f3_scroll.getObject(), "");
        mostCurrent._vpfilter.setPageContainer(mostCurrent._filter_pages);
        mostCurrent._fitertabs.setViewPager(mostCurrent._vpfilter.getObject());
        // _f1_items already holds the loadF1 answer, since the dialog is built and shown only in
        // that case of _mysql_jsundata.
        _load_svf1();
        return "";
    }

    public static String _globals() throws Exception {
        // Allocates the per-instance objects without initializing them. The lists and helpers are
        // initialized later in _activity_create.
        mostCurrent._feh_list = new List();
        mostCurrent._f1_items = new List();
        mostCurrent._f2_items = new List();
        mostCurrent._f3_items = new List();
        mostCurrent._selected_f2 = new List();
        mostCurrent._selected_f3 = new List();
        _sql_query = "";
        _loaded_count = 0;
        _search_text = "";
        mostCurrent._vg_anim = new vahid_animation();
        mostCurrent._ulv = new UltimateListViewWrapper();
        mostCurrent._codelib = new vahidcodelibe();
        mostCurrent._f1_scroll = new ScrollViewWrapper();
        mostCurrent._f2_scroll = new ScrollViewWrapper();
        mostCurrent._f3_scroll = new ScrollViewWrapper();
        mostCurrent._filter_pages = new AHPageContainer();
        mostCurrent._player = new vahid_player();
        mostCurrent._play_button = new LabelWrapper();
        _play_seconds = 0;
        mostCurrent._tool = new vahid_toolbar();
        mostCurrent._fitertabs = new JSDevLightNavTabStrip();
        mostCurrent._vpfilter = new AHViewPager();
        mostCurrent._filterdialog = new MaterialDialogBuilderWrapper();
        return "";
    }

    public static String _load_data() throws Exception {
        // Appends the current row count to _sql_query as the offset and sends the request with tag
        // loadFeh. For example, after one full page the request ends in "limit 25 OFFSET 25".
        _no_more_data = false;
        Common.ProgressDialogShow(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0641\u0647\u0631\u0633\u062a \u0627\u0634\u0639\u0627\u0631"));
        // Recording the size before the request means _ulv_scrolled sees _loaded_count equal to
        // the size until the rows arrive. It therefore does not send a second request for the same
        // page.
        _loaded_count = mostCurrent._feh_list.getSize();
        // the current list size is the offset of the next page
        _mysql._executequery(_sql_query + BA.NumberToString(mostCurrent._feh_list.getSize()), "loadFeh");
        return "";
    }

    /**
     * Rebuilds the first filter page with one radio button per f1 row, labelled with its F1 value
     * and count, 40 dip apart, and rewrites title 0 with the row count. Example: 5 rows are placed
     * at y = 0, 40, 80, 120 and 160 dip on a panel 200 dip high.
     */
    public static String _load_svf1() throws Exception {
        mostCurrent._fitertabs.getTitles()[0] = "\u0645\u062c\u0645\u0648\u0639\u0647 \u0647\u0627 ("
                + BA.NumberToString(mostCurrent._f1_items.getSize()) + ")";
        PanelWrapper _p = mostCurrent._f1_scroll.getPanel();
        _p.RemoveAllViews();
        for (int _i = 0; _i <= mostCurrent._f1_items.getSize() - 1; _i++) {
            Map _temp = new Map();
            _temp.setObject((Map.MyMap) mostCurrent._f1_items.Get(_i));
            CompoundButtonWrapper.RadioButtonWrapper _x = new CompoundButtonWrapper.RadioButtonWrapper();
            _x.Initialize(mostCurrent.activityBA, "chF1");
            _x.setText(BA.ObjectToCharSequence(BA.ObjectToString(_temp.Get("F1")) + "  ("
                    + BA.ObjectToString(_temp.Get("count")) + ")"));
            _x.setTag(_temp.Get("F1"));
            // The first group starts out checked, so the radio group has a selection from the
            // start.
            if (_i == 0) {
                _x.setChecked(true);
            }
            _x.setGravity(Common.Gravity.RIGHT);
            _x.setPadding(new int[]{0, 0, Common.DipToCurrent(32), 0});
            _x.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"));
            _x.setTextColor(seting._font_list_1(mostCurrent.activityBA));
            _p.AddView(_x.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(40) * _i, _p.getWidth(),
                    Common.DipToCurrent(40));
        }
        // The panel height must be set by hand, because the buttons are placed at absolute
        // positions. Without it the scroll view would not scroll past the visible rows.
        _p.setHeight(mostCurrent._f1_items.getSize() * Common.DipToCurrent(40));
        return "";
    }

    /**
     * Same layout as _load_svf1, but with one checkbox per F2 value and no count and no default
     * tick; it rewrites title 1.
     */
    public static String _load_svf2() throws Exception {
        mostCurrent._fitertabs.getTitles()[1] = "\u0642\u0627\u0644\u0628 \u0627\u0634\u0639\u0627\u0631 ("
                + BA.NumberToString(mostCurrent._f2_items.getSize()) + ")";
        mostCurrent._fitertabs.setVisible(false);
        mostCurrent._fitertabs.setVisible(true);
        PanelWrapper _p = mostCurrent._f2_scroll.getPanel();
        _p.RemoveAllViews();
        for (int _i = 0; _i <= mostCurrent._f2_items.getSize() - 1; _i++) {
            Map _temp = new Map();
            _temp.setObject((Map.MyMap) mostCurrent._f2_items.Get(_i));
            CompoundButtonWrapper.CheckBoxWrapper _x = new CompoundButtonWrapper.CheckBoxWrapper();
            _x.Initialize(mostCurrent.activityBA, "chF2");
            _x.setText(BA.ObjectToCharSequence(_temp.Get("F2")));
            _x.setTag(_temp.Get("F2"));
            _x.setGravity(Common.Gravity.RIGHT);
            _x.setPadding(new int[]{0, 0, Common.DipToCurrent(32), 0});
            _x.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"));
            _x.setTextColor(seting._font_list_1(mostCurrent.activityBA));
            _p.AddView(_x.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(40) * _i, _p.getWidth(),
                    Common.DipToCurrent(40));
        }
        _p.setHeight(mostCurrent._f2_items.getSize() * Common.DipToCurrent(40));
        return "";
    }

    /**
     * Same layout as _load_svf2 for the F3 values; it rewrites title 2.
     */
    public static String _load_svf3() throws Exception {
        mostCurrent._fitertabs.getTitles()[2] = "\u0645\u0646\u0627\u0633\u0628\u062a\u0647\u0627 ("
                + BA.NumberToString(mostCurrent._f3_items.getSize()) + ")";
        mostCurrent._fitertabs.setVisible(false);
        mostCurrent._fitertabs.setVisible(true);
        PanelWrapper _p = mostCurrent._f3_scroll.getPanel();
        _p.RemoveAllViews();
        for (int _i = 0; _i <= mostCurrent._f3_items.getSize() - 1; _i++) {
            Map _temp = new Map();
            _temp.setObject((Map.MyMap) mostCurrent._f3_items.Get(_i));
            CompoundButtonWrapper.CheckBoxWrapper _x = new CompoundButtonWrapper.CheckBoxWrapper();
            _x.Initialize(mostCurrent.activityBA, "chF3");
            _x.setText(BA.ObjectToCharSequence(_temp.Get("F3")));
            _x.setTag(_temp.Get("F3"));
            _x.setGravity(Common.Gravity.RIGHT);
            _x.setPadding(new int[]{0, 0, Common.DipToCurrent(32), 0});
            _x.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile_Light.ttf"));
            _x.setTextColor(seting._font_list_1(mostCurrent.activityBA));
            _p.AddView(_x.getObject(), Common.DipToCurrent(16), Common.DipToCurrent(40) * _i, _p.getWidth(),
                    Common.DipToCurrent(40));
        }
        _p.setHeight(mostCurrent._f3_items.getSize() * Common.DipToCurrent(40));
        return "";
    }

    /**
     * Adds list items only for the rows of the latest page, from _loaded_count to the last index.
     * Each item carries its row index as value. Example: _loaded_count 25 and 50 rows add items 25
     * through 49.
     */
    public static String _load_ulv() throws Exception {
        try {
            Common.Log(BA.NumberToString(_loaded_count) + "\n"
                    + BA.NumberToString(mostCurrent._feh_list.getSize()));
            for (int _i = _loaded_count; _i <= mostCurrent._feh_list.getSize() - 1; _i++) {
                mostCurrent._ulv.AddItem("Ulist", _i);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        // The progress dialog is hidden even after an exception, so a failed page does not leave
        // it on screen.
        Common.ProgressDialogHide();
        return "";
    }

    public static String _mysql_error(int _err, int _state) throws Exception {
        // Hides the progress dialog and shows a short toast for any failed query. No retry is made
        // here.
        Common.ProgressDialogHide();
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a"),
                false);
        Common.Log("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a");
        return "";
    }

    public static String _mysql_jsundata(List _json_data, Object _tag) throws Exception {
        // Chooses the next step by the tag that was given with the query.
        switch (BA.switchObjectToInt(_tag, "loadFeh", "loadF1", "loadF2", "loadF3")) {
            case 0: {
                // 25 is the page size in every list query. A shorter page means the table is
                // exhausted, so scrolling stops asking.
                if (_json_data.getSize() < 25) {
                    _no_more_data = true;
                } else {
                    _no_more_data = false;
                }
                mostCurrent._feh_list.AddAll(_json_data);
                // Both names now refer to one List, so rows added later are seen through
                // pagematn._matnitems too.
                pagematn._matnitems = mostCurrent._feh_list;
                _load_ulv();
                break;
            }
            case 1: {
                mostCurrent._f1_items = _json_data;
                // The dialog's events use the prefix dial, which matches _dial_customviewready and
                // _dial_buttonpressed. Its custom view is 70 percent of the screen height.
                mostCurrent._filterdialog.Initialize(mostCurrent.activityBA, "dial");
                seting._set_dialog(mostCurrent.activityBA, mostCurrent._filterdialog);
                mostCurrent._filterdialog.CustomView(false, Common.PerYToCurrent(70.0F, mostCurrent.activityBA))
                        .PositiveText(BA.ObjectToCharSequence("\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0634\u0639\u0627\u0631"))
                        .NegativeText(BA.ObjectToCharSequence("\u06a9\u0646\u0633\u0644"));
                mostCurrent._filterdialog.Show();
                break;
            }
            case 2: {
                // The f3 query is sent before the f2 rows are stored and drawn. Rows whose F3 is a
                // single space are left out.
                _mysql._executequery("select DISTINCT F3 from CATS where   F1 = '" + _selected_f1
                        + "'    and F3 <> ' ' order by F3 ", "loadF3");
                mostCurrent._f2_items = _json_data;
                _load_svf2();
                break;
            }
            case 3: {
                mostCurrent._f3_items = _json_data;
                _load_svf3();
                break;
            }
            default:
                break;
        }
        // The progress dialog is hidden for every tag. After loadF2, this happens while the f3
        // query is still pending.
        Common.ProgressDialogHide();
        return "";
    }

    public static String _process_globals() throws Exception {
        // Process-wide values are set once per process and survive new instances of this screen.
        _mysql = new vahid_mysql();
        _start_mode = 0;
        _selected_f1 = "";
        _url_filter = "";
        _play_timer = new Timer();
        _toolbartitle = "";
        _no_more_data = false;
        return "";
    }

    public static String _set_thame() throws Exception {
        // Applies the colors from seting to the background, the toolbar and the status bar.
        mostCurrent._activity.setColor(seting._colore_zamine);
        mostCurrent._tool._setbackgroundcolor(seting._colore_zamine);
        seting._status_colore(mostCurrent.activityBA, seting._colore_status);
        mostCurrent._tool._settextcolor(seting._colore_tool_font_colore);
        return "";
    }

    /**
     * Runs each second while the timer is on. It counts seconds only while the player reports
     * playing, and otherwise resets the count and switches itself off. Example: after 60 playing
     * ticks the label gets another glyph and color, playback stops, and the count returns to 0.
     */
    public static String _timer_tick() throws Exception {
        if (mostCurrent._player._omp_isplay()) {
            _play_seconds++;
            // playback preview is limited to 60 seconds
            if (_play_seconds == 60) {
                mostCurrent._play_button.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61764))));
                mostCurrent._play_button.setTextColor(-12089601);
                mostCurrent._player._online_stop();
                _play_seconds = 0;
                _play_timer.setEnabled(false);
            }
        } else {
            _play_seconds = 0;
            _play_timer.setEnabled(false);
        }
        return "";
    }

    public static String _tool_backclick() throws Exception {
        // Same exit path as the back key: finish the screen and play animation 2.
        mostCurrent._activity.Finish();
        mostCurrent._vg_anim._playanimation(2);
        return "";
    }

    /**
     * The _text argument is not used; the query is built from _search_text, which
     * _tool_searchtextchanged keeps current.
     */
    public static String _tool_btnserchclick(String _text) throws Exception {
        _tool_searchenterpressed();
        return "";
    }

    public static String _tool_menuitemclick(String _itemname) throws Exception {
        // Only "filter" acts. It sends the grouped F1 count query tagged loadF1, whose answer
        // builds and shows the filter dialog.
        switch (BA.switchObjectToInt(_itemname, "filter")) {
            case 0:
                _mysql._executequery("SELECT F1 , sum(count)  as count FROM `CATS` GROUP BY F1 order by sort",
                        "loadF1");
                Common.ProgressDialogShow(mostCurrent.activityBA,
                        BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"));
                break;
            default:
                break;
        }
        return "";
    }

    public static String _tool_searchclose() throws Exception {
        // Closing the search returns to the newest rows from offset 0.
        mostCurrent._feh_list.Initialize();
        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
        _sql_query = "SELECT * FROM sher order by id desc limit 25 OFFSET ";
        _load_data();
        return "";
    }

    /**
     * Empties the list and searches matn for the last text typed, starting again from offset 0.
     */
    public static String _tool_searchenterpressed() throws Exception {
        mostCurrent._feh_list.Initialize();
        mostCurrent._ulv.ClearContent(mostCurrent.activityBA);
        // escape the user's text before placing it inside the SQL string literal
        String _safe_text = String.valueOf(_search_text).replace("\\", "\\\\").replace("'", "''");
        // Example: typing a'b gives "where matn LIKE '%a''b%'".
        _sql_query = "SELECT * FROM sher  where matn LIKE '%" + _safe_text
                + "%' order by id desc limit 25 OFFSET ";
        Common.Log(_search_text);
        _load_data();
        return "";
    }

    public static String _tool_searchtextchanged(String _text) throws Exception {
        // Only stored here; no query runs until search is pressed.
        _search_text = _text;
        return "";
    }

    /**
     * Fills a row from the map at _index in _feh_list. Views 0, 1 and 2 are the title, description
     * and play labels, in the order _ulist_layoutcreator adds them. The panel tag becomes the row
     * id, and the play label's tag becomes its sabk value.
     */
    public static String _ulist_contentfiller(long _index, String _layoutname, PanelWrapper _panel, int _position) throws Exception {
        LabelWrapper _titr = new LabelWrapper();
        _titr.setObject((TextView) _panel.GetView(0).getObject());
        LabelWrapper _playl = new LabelWrapper();
        _playl.setObject((TextView) _panel.GetView(2).getObject());
        LabelWrapper _dec = new LabelWrapper();
        _dec.setObject((TextView) _panel.GetView(1).getObject());
        Map _temp1 = new Map();
        _temp1.setObject((Map.MyMap) mostCurrent._feh_list.Get((int) _index));
        _panel.setTag(_temp1.Get("id"));
        _titr.setText(BA.ObjectToCharSequence(_temp1.Get("feh")));
        try {
            // A sabk of "0" hides the play label. If the value is missing and the call throws, the
            // label is hidden as well.
            if (!_temp1.Get("sabk").equals("0")) {
                _playl.setVisible(true);
            } else {
                _playl.setVisible(false);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            _playl.setVisible(false);
        }
        // Each fill resets the glyph and color, so a row filled again does not keep a playing look
        // set by _btnsabk_click.
        _playl.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61744))));
        _playl.setTextColor(-44462);
        _playl.setTag(_temp1.Get("sabk"));
        // The description is the row's f1, f2 and f3 values joined by slashes.
        _dec.setText(BA.ObjectToCharSequence(BA.ObjectToString(_temp1.Get("f1")) + " / "
                + BA.ObjectToString(_temp1.Get("f2")) + "  /  " + BA.ObjectToString(_temp1.Get("f3"))));
        try {
            DateTime.setDateFormat("MM/dd/yyyy");
            if (_temp1.Get("date") != null) {
                String _date = DateTime.Date(BA.ObjectToLongNumber(_temp1.Get("date")));
                // result is not used
                _date.equals(DateTime.Date(DateTime.getNow()));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    /**
     * Builds a row in three parts: a title in the top half, a description in the bottom half, and
     * a play label on the left. With a 70 dip row, the title spans y 5 to 35 dip and the
     * description y 35 to 65 dip. Both start 45 dip from the left, next to the 35 dip wide play
     * label at x 10.
     */
    public static String _ulist_layoutcreator(String _layoutname, PanelWrapper _panel) throws Exception {
        LabelWrapper _titr = new LabelWrapper();
        _titr.Initialize(mostCurrent.activityBA, "");
        _titr.setTypeface(seting._font_normal.getObject());
        _titr.setGravity(Common.Gravity.RIGHT + Common.Gravity.CENTER_VERTICAL);
        _titr.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _titr.setTextColor(-12566406);
        _titr.setEllipsize("END");
        _titr.setTextSize(18.0F);
        _titr.setSingleLine(true);
        _panel.AddView(_titr.getObject(), Common.DipToCurrent(45), Common.DipToCurrent(5),
                _panel.getWidth() - Common.DipToCurrent(45),
                (int) (_panel.getHeight() / 2.0 - Common.DipToCurrent(5)));
        LabelWrapper _dec = new LabelWrapper();
        _dec.Initialize(mostCurrent.activityBA, "");
        _dec.setTypeface(seting._font_litgh.getObject());
        _dec.setGravity(Common.Gravity.RIGHT + Common.Gravity.CENTER_VERTICAL);
        _dec.setTextColor(-12105849);
        _dec.setEllipsize("END");
        _dec.setSingleLine(true);
        _dec.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _dec.setTextSize(14.0F);
        _panel.AddView(_dec.getObject(), Common.DipToCurrent(45), (int) (_panel.getHeight() / 2.0),
                _panel.getWidth() - Common.DipToCurrent(45),
                (int) (_panel.getHeight() / 2.0 - Common.DipToCurrent(5)));
        LabelWrapper _playl = new LabelWrapper();
        // This label uses the btnSabk event, so a tap goes to _btnsabk_click and not to
        // _ulv_itemclick.
        _playl.Initialize(mostCurrent.activityBA, "btnSabk");
        _playl.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _playl.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61744))));
        _playl.setTextColor(-44462);
        _playl.setTextSize(30.0F);
        _playl.setGravity(Common.Gravity.CENTER);
        _panel.AddView(_playl.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(16), Common.DipToCurrent(35),
                _panel.getHeight() - Common.DipToCurrent(32));
        return "";
    }

    public static String _ulv_itemclick(long _index, int _value, PanelWrapper _pnl) throws Exception {
        // _value is the _feh_list index given to AddItem in _load_ulv.
        pagematn._selectedindex = _value;
        // users without a subscription may open a limited number of free items
        if (!userconter._issubscribed) {
            // Without a subscription, 20 or more counted free uses block the tap. The counter is
            // only read here, never raised. Choosing the positive answer closes this screen and
            // opens page_eshterak; any other answer shows a 3000 ms toast and stays on the list.
            if (seting._userdata.free >= 20) {
                if (Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u0634\u0639\u0627\u0631 \u0647\u062f\u06cc\u0647 \u0634\u0645\u0627 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\n\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a \u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0627\u0634\u0639\u0627\u0631 \u0648 \u0633\u0628\u06a9\u0647\u0627 \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647 \u062a\u0647\u06cc\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                        BA.ObjectToCharSequence(""),
                        "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647",
                        "\u0628\u0627\u0632\u06af\u0634\u062a", "", (Bitmap) Common.Null,
                        mostCurrent.activityBA) == Common.DialogResponse.POSITIVE) {
                    mostCurrent._activity.Finish();
                    Common.StartActivity(processBA, page_eshterak.getObject());
                    mostCurrent._vg_anim._playanimation(1);
                    return "";
                }
                CustomToast _toast = new CustomToast();
                _toast.Initialize(processBA);
                _toast.ShowBitmap(BA.ObjectToCharSequence("\u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u0627\u0647\u0627\u0646\u0647 \u062a\u0647\u06cc\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f"),
                        3000, Common.Gravity.CENTER, 0, 0,
                        Common.LoadBitmap(File.getDirAssets(), "forbidden.png").getObject());
                return "";
            }
        }
        // A subscribed user, or one under the free limit, opens pagematn with the entry animation.
        Common.StartActivity(processBA, pagematn.getObject());
        mostCurrent._vg_anim._playanimation(1);
        return "";
    }

    /**
     * Sends the next page only when the end was reached, the last request brought rows
     * (_loaded_count differs from the size), and _no_more_data is not set. Example: a request made
     * at 25 rows that returns nothing leaves the size at 25, so no further request is sent.
     */
    public static String _ulv_scrolled(int _visibleitemscount, int _firstvisibleitem, int _totalitemscount,
            boolean _reachedend, boolean _arrivedend) throws Exception {
        if (_arrivedend && _loaded_count != mostCurrent._feh_list.getSize() && !_no_more_data) {
            _load_data();
        }
        return "";
    }

    /**
     * The player has finished loading, so playback starts, and the timer begins counting toward
     * the 60 second stop in _timer_tick.
     */
    public static String _vmp_endloading() throws Exception {
        mostCurrent._player._online_play();
        _play_timer.setEnabled(true);
        return "";
    }

    /**
     * Only turns the flag into text; nothing on this screen changes with it.
     */
    public static String _vmp_isplay(boolean _isplay) throws Exception {
        return BA.ObjectToString(_isplay);
    }
}

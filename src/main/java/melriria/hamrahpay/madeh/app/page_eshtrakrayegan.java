/*
 * Runs one Android screen that shows the user's discount code, the credit earned from it and a
 * dated list of its uses, and lets the user turn credit into subscription days or request a
 * payout. Creation follows a fixed chain: onCreate builds the process-wide BA once and polls
 * through WaitForLayout until the root layout has a width, then afterFirstLayout raises globals
 * and activity_create, which styles the views and starts the Load query. Query results return
 * through _mysql_jsundata, keyed by the identifier string passed with each query, and each case
 * may start the next step, so Load leads to LoadUserUsed when a code already exists. The static
 * handlers share mostCurrent, _balance and _discountcode, and reach views only through
 * mostCurrent.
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

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.httpjob;
import b4a.example.sinevahidcalendarevent;
import b4a.example.vahid_animation;
import b4a.example.vahid_mysql;
import b4a.example.vahid_toolbar;
import b4a.example.vahidcodelibe;

import com.valvavel.customtoast.CustomToast;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.materialdialogs.MaterialDialogsActivity;
import de.amberhome.objects.appcompat.AppCompatBase;

import ir.anamsoftware.persiandateultimate.ManamPDUltimate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves as both the Android activity and the holder of this screen's state; the static handlers
 * read views through mostCurrent, so they assume an instance has already completed
 * afterFirstLayout.
 */
public class page_eshtrakrayegan extends MaterialDialogsActivity implements B4AActivity {
    /**
     * Set once WaitForLayout sees a non-zero width, and reset by every onCreate so the poll runs
     * again for each new instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance last marked active: onCreate and onResume set it and onPause clears it. Every
     * static handler dereferences it, so those handlers work only while this screen is in front.
     */
    public static page_eshtrakrayegan mostCurrent;
    /**
     * Kept by onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance and leave only one alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built by the first onCreate in the process and reused by later instances; events are
     * dispatched through it by lower-case sub name.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised, which receives it as firstTime;
     * afterwards it stays false for the rest of the process.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * The user's code, set by the Load reply or generated there when the user has none; the usage
     * query and the share text both read it, and it is empty until that reply arrives.
     */
    public static String _discountcode = "";
    /**
     * Credit read from the mojodi column of the Load reply; the conversion handler compares it
     * with 2000 and the payout handler with 10000.
     */
    public static int _balance = 0;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches the subExists lookup so it runs once per instance; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public vahid_toolbar _tool = null;
    public ScrollViewWrapper _sv = null;
    public MaterialDialogBuilderWrapper _dialogbuilder = null;
    public MaterialDialogWrapper _dialog = null;
    public vahidcodelibe _codelib = null;
    public vahid_animation _animation = null;
    public vahid_mysql _mysql = null;
    public LabelWrapper _lblcode = null;
    public ButtonWrapper _btnsend = null;
    public AppCompatBase _appcompat = null;
    public ManamPDUltimate _persiandate = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _lblmogodi = null;
    public ButtonWrapper _btntasvie = null;
    /**
     * Created in code by the payout dialog rather than by the layout file; it stays disabled until
     * all four payout fields are non-empty.
     */
    public CompoundButtonWrapper.CheckBoxWrapper _agreecheck = null;
    /**
     * The four payout fields are built inside the dialog's custom view, and
     * _dialtasvie_buttonpressed reads their text when the positive button is pressed.
     */
    public EditTextWrapper _bankedit = null;
    public EditTextWrapper _cardedit = null;
    public EditTextWrapper _phoneedit = null;
    public EditTextWrapper _nameedit = null;
    public ButtonWrapper _btn_mojoditoeshtrak = null;
    public LabelWrapper _label4 = null;
    public sinevahidcalendarevent _sinevahidcalendarevent = null;
    public httpjob _httpjob = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public seting _seting = null;
    public page_poshtibani _page_poshtibani = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and loads the handler subs;
        // later instances instead finish a stale instance left in previousOne.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app",
                    "melriria.hamrahpay.madeh.app.page_eshtrakrayegan");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            // Comparing against this keeps the instance now being created from finishing itself.
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (page_eshtrakrayegan).");
                activity.finish();
            }
        }
        // Stays paused until afterFirstLayout, so no event reaches views that do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so nothing is routed to the previous instance's activity BA while this one
        // starts.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout layout = new WaitForLayout();
        // When the starter helper returns true, polling begins after 5 ms; WaitForLayout then
        // reposts itself every 5 ms until the layout has a width.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    /**
     * Runs once per instance, from WaitForLayout; the guard skips it when another instance became
     * current during the wait.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app",
                    "melriria.hamrahpay.madeh.app.page_eshtrakrayegan");
            // Held weakly, so the process BA does not keep this activity alive after it is
            // destroyed.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the instance is handed over through the SHELL and CREATE events, and
            // the activity wrapper is rebuilt for that mode.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true,
                        "melriria.hamrahpay.madeh.app.page_eshtrakrayegan", processBA, activityBA, _activity,
                        Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters: process globals first, then this screen's globals, which create
            // the view wrappers, then activity_create, which loads the layout into those wrappers.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (page_eshtrakrayegan) Create, isFirst = " + isFirst + " **");
            // isFirst tells activity_create whether this is the first creation in the process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because the event handlers ran in between and could have changed
            // mostCurrent.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (page_eshtrakrayegan) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Called through reflection so the options menu is rebuilt on API 11 and later; a
                // failure is only printed.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button only when a home-click sub exists, so
            // onOptionsItemSelected has a handler to forward to.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu replaces the stored items; otherwise each stored item is
        // added in insertion order.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item moves to the
                            // action bar when there is space.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lower-cased because subs are looked up by lower-case name; a
                // click raises name_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // The menu is shown only when a hook handled it or stored items exist; with neither,
            // false is returned.
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home button is the only item handled here; all others go to the platform.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown whatever the hook did.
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
        // The event is raised only when a handler sub exists, which avoids a lookup miss on every
        // focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Passed to the helper libraries' initializers as the module that receives their events.
     */
    public static Class<?> getObject() {
        return page_eshtrakrayegan.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // The back key is handled after the current event on newer devices
                if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = kc;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys are handled immediately; a false result from the sub falls through to
                // the default handling.
                if (new HandleKeyDelayed().runDirectly(kc)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(kc, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            // Dismisses any open message box, so none stays attached to a window that is going
            // away.
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (page_eshtrakrayegan) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            processBA.setActivityPaused(true);
            mostCurrent = null;
            // A finishing activity is not remembered, so onCreate finishes only instances that
            // were paused without closing.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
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
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwarded to processBA, which routes the result to the waiting caller; the hook receives
        // only the two codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals below.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Delegates through reflection to the main module of this package, where process-wide globals
     * are set; any failure, including a missing method, is rethrown as a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the layout, applies the colours and fonts kept in seting, initializes the helper
     * objects, then starts the Load query, whose reply arrives in _mysql_jsundata.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // LoadLayout fills the wrapper fields created in _globals, so those wrappers must already
        // exist when this runs.
        mostCurrent._activity.LoadLayout("page_EshtrakRayegan", mostCurrent.activityBA);
        mostCurrent._activity.setColor(seting._colore_zamine);
        mostCurrent._tool._setbackgroundcolor(seting._colore_zamine);
        seting._status_colore(mostCurrent.activityBA, seting._colore_status);
        mostCurrent._tool._settitlecolor(seting._colore_tool_font_colore);
        // The event prefixes given here choose the receiving subs; the mysql prefix sends query
        // results to _mysql_jsundata.
        mostCurrent._codelib._initialize(mostCurrent.activityBA, getObject(), "code");
        mostCurrent._animation._initialize(processBA);
        mostCurrent._mysql._initialize(processBA, getObject(), "mysql", seting._deviceid);
        mostCurrent._tool._settypeface(seting._font_bold);
        // The item's name is help, which _tool_menuitemclick matches.
        mostCurrent._tool._addmenuitem("help", BA.ObjectToString(Common.Chr(62108)));
        mostCurrent._tool._setelevation(Common.DipToCurrent(4));
        // One font is loaded here and shared with the other views through getTypeface, so the
        // asset is read once in this method.
        mostCurrent._lblcode.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._lblmogodi.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._label1.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._label2.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._label3.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._btnsend.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._btntasvie.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._label4.setTypeface(mostCurrent._lblcode.getTypeface());
        mostCurrent._btn_mojoditoeshtrak.setTypeface(mostCurrent._lblcode.getTypeface());
        // Opens the progress dialog and sends the first query; the screen fills in as replies
        // arrive.
        _loaduserfreecodes();
        return "";
    }

    /**
     * Back runs the toolbar back action and returns true, so HandleKeyDelayed does not finish the
     * activity a second time; other keys return false and are left to default handling.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled;
        if (keyCode == Common.KeyCodes.KEYCODE_BACK) {
            _tool_backclick();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Nothing is saved on pause; the code and balance are reloaded from the server on the next
     * creation.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    /**
     * No work on resume; the data loaded at creation is kept.
     */
    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Converts credit into subscription days. It shows a toast when the user is already
     * subscribed, refuses when credit is below 2000, and otherwise asks for confirmation before
     * calling the stored procedure with a start time and an end time.
     */
    public static String _btn_mojoditoeshtrak_click() throws Exception {
        // Divisor that turns credit into days; a _requesttimeout of 3500 gives 100, so a balance
        // of 5000 buys 50 days.
        int _usecount = (int) (seting._requesttimeout / 35.0);
        if (userconter._issubscribed) {
            CustomToast _msg = new CustomToast();
            _msg.Initialize(processBA);
            _msg.ShowBitmap(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0634\u0645\u0627 \u0641\u0639\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f"),
                    3000, 17, 0, 0,
                    Common.LoadBitmap(File.getDirAssets(), "success.png").getObject());
        } else if (_balance >= 2000) {
            // The cast truncates the result: a balance of 2550 with a divisor of 100 gives 25
            // days.
            int _rozeshterak = (int) ((double) _balance / _usecount);
            // -1 is the positive-button result; cancelling or dismissing the box sends nothing.
            if (Common.Msgbox2(BA.ObjectToCharSequence("\u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 \u0642\u0627\u0628\u0644 \u062a\u0628\u062f\u06cc\u0644 \u0628\u0647 "
                    + BA.NumberToString(_rozeshterak)
                    + " \u0631\u0648\u0632 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0645\u06cc\u0628\u0627\u0634\u062f"),
                    BA.ObjectToCharSequence(""), "\u0627\u062f\u0627\u0645\u0647", "\u06a9\u0646\u0633\u0644", "",
                    (Bitmap) Common.Null, mostCurrent.activityBA) == -1) {
                // The start is the current time from userconter, and the end adds _rozeshterak
                // days through DateTime.Add(ticks, years, months, days); the reply arrives as case
                // 3.
                long _currenttime = userconter._currenttime;
                String _deviceid = userconter._getdeviceid(mostCurrent.activityBA);
                String _start = BA.NumberToString(_currenttime);
                mostCurrent._mysql._runquery("CALL `freeMojodiToEshtrak` ('" + _deviceid + "' , '" + _start + "' , '"
                        + BA.NumberToString(DateTime.Add(_currenttime, 0, 0, _rozeshterak)) + "' );", "freeMojodiToEshtrak");
            }
        } else {
            // Reached when the user is not subscribed and credit is below 2000; 2000 itself is
            // enough to convert.
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062a\u0628\u062f\u06cc\u0644 \u0645\u0648\u062c\u0648\u062f\u06cc \u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u060c \u0628\u0627\u06cc\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 2000 \u062a\u0648\u0645\u0627\u0646 \u0628\u0627\u0634\u062f"),
                    true);
        }
        return "";
    }

    /**
     * Shows a share message built from the poem count in seting and the user's code; the code part
     * is empty if the Load reply has not yet arrived.
     */
    public static String _btnsend_click() throws Exception {
        String _count = BA.NumberToString(seting._shercount);
        mostCurrent._codelib._showmessage("\u0645\u062f\u0627\u062d \u0639\u0632\u06cc\u0632 \u060c \u0622\u06cc\u0627 \u0645\u06cc\u062f\u0627\u0646\u06cc\u062f!\n\n\u0628\u0627 \u0646\u0635\u0628 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \n\u06a9\u062a\u0627\u0628\u062e\u0627\u0646\u0647 \u0627\u06cc \u0628\u0627 \u0628\u06cc\u0634 \u0627\u0632 "
                + _count
                + " \u0634\u0639\u0631 \u0648 \u0633\u0628\u06a9 \u062c\u062f\u06cc\u062f\n\u062f\u0631 \u062c\u06cc\u0628\u062a\u0627\u0646 \u0627\u0633\u062a!\n\n\u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0632 \u06a9\u0627\u0641\u0647 \u0628\u0627\u0632\u0627\u0631\nhttps://cafebazaar.ir/app/YOUR_PACKAGE_NAME/?l=fa\n\n\u0648\u0628\u0633\u0627\u06cc\u062a \u0646\u0645\u0648\u0646\u0647 \u0627\u0641\u0632\u0627\u0631\nhttps://www.poetry-app.example\n\n\u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06a9\u062f \u0628\u0627\u0644\u0627 10 \u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0628\u06af\u06cc\u0631\u06cc\u062f\n\n\u06a9\u062f \u0645\u0639\u0631\u0641 : "
                + _discountcode
                + "\n\u0628\u0627 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u06a9\u062f \u0628\u0627\u0644\u0627 10 \u062f\u0631\u0635\u062f \u062a\u062e\u0641\u06cc\u0641 \u0628\u06af\u06cc\u0631\u06cc\u062f");
        return "";
    }

    /**
     * Opens the payout dialog only when the balance is above 10000; exactly 10000 gets the toast.
     * The dialTasvie prefix sends the dialog's custom-view event to _dialtasvie_customviewready
     * and its button presses to _dialtasvie_buttonpressed.
     */
    public static String _btntasvie_click() throws Exception {
        if (_balance > 10000) {
            mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA, "dialTasvie");
            seting._set_dialog(mostCurrent.activityBA, mostCurrent._dialogbuilder);
            mostCurrent._dialogbuilder.Title(BA.ObjectToCharSequence("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062a\u0633\u0648\u06cc\u0647 \u062d\u0633\u0627\u0628"))
                    .NeutralText(BA.ObjectToCharSequence("\u06a9\u0646\u0633\u0644"))
                    .PositiveText(BA.ObjectToCharSequence("\u062b\u0628\u062a"));
            // Requests a custom view 300 dip tall, which _dialtasvie_customviewready fills once it
            // is ready.
            mostCurrent._dialogbuilder.CustomView(false, Common.DipToCurrent(300));
            mostCurrent._dialog = mostCurrent._dialogbuilder.Build();
            // Enabled once the entered data is confirmed
            mostCurrent._dialog.EnableActionButton("Positive", false);
            // Shown with the positive button off; only a ticked check box can turn it on.
            mostCurrent._dialog.Show();
        } else {
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u062a\u0633\u0648\u06cc\u0647 \u062d\u0633\u0627\u0628 \u0628\u0627\u06cc\u062f \u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 \u0627\u0632 10 \u0647\u0632\u0627\u0631 \u062a\u0648\u0645\u0627\u0646 \u0628\u06cc\u0634\u062a\u0631 \u0628\u0627\u0634\u062f"),
                    true);
        }
        return "";
    }

    /**
     * Raised by the check box through its chCheck prefix; the positive button follows the box's
     * state, so submitting requires ticking it.
     */
    public static String _chcheck_checkedchange(boolean _checked) throws Exception {
        mostCurrent._dialog.EnableActionButton("Positive", _checked);
        return "";
    }

    /**
     * Handles the dialog built in case 3, which has only a positive button and cannot be
     * cancelled; pressing that button exits the application.
     */
    public static String _dial_buttonpressed(MaterialDialogWrapper _dialog1, String _action) throws Exception {
        if (MaterialDialogWrapper.ACTION_POSITIVE.equals(_action)) {
            Common.ExitApplication();
        }
        return "";
    }

    /**
     * On the positive button, zeroes the local balance and sends the four fields with the device
     * id and the current time. The reply arrives as Tasvie, case 2, which then shows the zeroed
     * balance.
     */
    public static String _dialtasvie_buttonpressed(MaterialDialogWrapper _dialog, String _action) throws Exception {
        if (_action.equals(MaterialDialogWrapper.ACTION_POSITIVE)) {
            _balance = 0;
            String _deviceid = userconter._getdeviceid(mostCurrent.activityBA);
            String _name = mostCurrent._nameedit.getText();
            String _phone = mostCurrent._phoneedit.getText();
            String _card = mostCurrent._cardedit.getText();
            String _bank = mostCurrent._bankedit.getText();
            mostCurrent._mysql._runquery("CALL `sabt_Tasvie`('" + _deviceid + "', '" + _name + "', '" + _phone + "', '"
                    + _card + "', '" + _bank + "', '" + BA.NumberToString(userconter._currenttime) + "'); ", "Tasvie");
        }
        return "";
    }

    /**
     * Builds the payout form at fixed dip offsets: a label above each field, with name at 25,
     * phone at 95, card at 165, bank at 230 and the check box at 270. Each EditText gets an event
     * prefix (txtName, txtTel, txtCart, txtBank) that sends its changes to the matching
     * text-changed handler below.
     */
    public static String _dialtasvie_customviewready(MaterialDialogWrapper _dialog, PanelWrapper _view)
            throws Exception {
        _view.setColor(-13329957);
        LabelWrapper _namelabel = new LabelWrapper();
        _namelabel.Initialize(mostCurrent.activityBA, "");
        _namelabel.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        _namelabel.setTextSize(12.0F);
        _namelabel.setTextColor(-8056);
        _namelabel.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _namelabel.setText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc"));
        _namelabel.setGravity(Common.Gravity.RIGHT);
        // Widths copy _view.getWidth(), so each row spans the panel's current width.
        _view.AddView(_namelabel.getObject(), 0, 0, _view.getWidth(), Common.DipToCurrent(25));
        // Re-initializing on each opening attaches a new field to the same wrapper, and that field
        // is the one _dialtasvie_buttonpressed later reads.
        mostCurrent._nameedit.Initialize(mostCurrent.activityBA, "txtName");
        mostCurrent._nameedit.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._nameedit.setTextSize(16.0F);
        mostCurrent._nameedit.setSingleLine(true);
        mostCurrent._nameedit.setWrap(false);
        mostCurrent._nameedit.setTextColor(Common.Colors.White);
        mostCurrent._nameedit.setHint("\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f");
        mostCurrent._nameedit.setGravity(Common.Gravity.CENTER);
        _view.AddView(mostCurrent._nameedit.getObject(), 0, Common.DipToCurrent(25),
                _view.getWidth(), Common.DipToCurrent(40));
        LabelWrapper _phonelabel = new LabelWrapper();
        _phonelabel.Initialize(mostCurrent.activityBA, "");
        _phonelabel.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        _phonelabel.setTextSize(12.0F);
        _phonelabel.setTextColor(-8056);
        _phonelabel.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _phonelabel.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646"));
        _phonelabel.setGravity(Common.Gravity.RIGHT);
        _view.AddView(_phonelabel.getObject(), 0, Common.DipToCurrent(70), _view.getWidth(), Common.DipToCurrent(25));
        mostCurrent._phoneedit.Initialize(mostCurrent.activityBA, "txtTel");
        // Input type 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard offers digits.
        mostCurrent._phoneedit.setInputType(2);
        mostCurrent._phoneedit.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._phoneedit.setTextSize(16.0F);
        mostCurrent._phoneedit.setTextColor(Common.Colors.White);
        mostCurrent._phoneedit.setSingleLine(true);
        mostCurrent._phoneedit.setWrap(false);
        mostCurrent._phoneedit.setHint("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f");
        mostCurrent._phoneedit.setGravity(Common.Gravity.CENTER);
        _view.AddView(mostCurrent._phoneedit.getObject(), 0, Common.DipToCurrent(95),
                _view.getWidth(), Common.DipToCurrent(40));
        LabelWrapper _cardlabel = new LabelWrapper();
        _cardlabel.Initialize(mostCurrent.activityBA, "");
        _cardlabel.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        _cardlabel.setTextSize(12.0F);
        _cardlabel.setTextColor(-8056);
        _cardlabel.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _cardlabel.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u0628\u0627\u0646\u06a9\u06cc (\u0634\u062a\u0627\u067e)"));
        _cardlabel.setGravity(Common.Gravity.RIGHT);
        _view.AddView(_cardlabel.getObject(), 0, Common.DipToCurrent(140), _view.getWidth(),
                Common.DipToCurrent(25));
        mostCurrent._cardedit.Initialize(mostCurrent.activityBA, "txtCart");
        // Number input again, for the card digits.
        mostCurrent._cardedit.setInputType(2);
        mostCurrent._cardedit.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._cardedit.setTextSize(16.0F);
        mostCurrent._cardedit.setSingleLine(true);
        mostCurrent._cardedit.setWrap(false);
        mostCurrent._cardedit.setTextColor(Common.Colors.White);
        mostCurrent._cardedit.setHint("\u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0642\u062a \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f");
        mostCurrent._cardedit.setGravity(Common.Gravity.CENTER);
        _view.AddView(mostCurrent._cardedit.getObject(), 0, Common.DipToCurrent(165),
                _view.getWidth(), Common.DipToCurrent(40));
        LabelWrapper _banklabel = new LabelWrapper();
        _banklabel.Initialize(mostCurrent.activityBA, "");
        _banklabel.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        _banklabel.setTextSize(12.0F);
        _banklabel.setTextColor(-8056);
        _banklabel.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
        _banklabel.setText(BA.ObjectToCharSequence("\u0646\u0627\u0645 \u0628\u0627\u0646\u06a9"));
        _banklabel.setGravity(Common.Gravity.RIGHT);
        _view.AddView(_banklabel.getObject(), 0, Common.DipToCurrent(205), _view.getWidth(),
                Common.DipToCurrent(25));
        // Added before the bank field but positioned below it, at 270 dip, under the bank field
        // that occupies 230 to 270.
        mostCurrent._agreecheck.Initialize(mostCurrent.activityBA, "chCheck");
        mostCurrent._agreecheck.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._agreecheck.setTextSize(16.0F);
        mostCurrent._agreecheck.setTextColor(Common.Colors.White);
        mostCurrent._agreecheck.setText(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062b\u0628\u062a \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0627\u0633\u062a\u061f"));
        mostCurrent._agreecheck.setGravity(Common.Gravity.RIGHT);
        // Starts disabled; _txtbank_textchanged enables it once all four fields are non-empty.
        mostCurrent._agreecheck.setEnabled(false);
        // Inset by 16 dip on each side, hence the panel width minus 32.
        _view.AddView(mostCurrent._agreecheck.getObject(), Common.DipToCurrent(16),
                Common.DipToCurrent(270), _view.getWidth() - Common.DipToCurrent(32), Common.DipToCurrent(40));
        mostCurrent._bankedit.Initialize(mostCurrent.activityBA, "txtBank");
        mostCurrent._bankedit.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
        mostCurrent._bankedit.setTextSize(16.0F);
        mostCurrent._bankedit.setSingleLine(true);
        mostCurrent._bankedit.setWrap(false);
        mostCurrent._bankedit.setTextColor(Common.Colors.White);
        mostCurrent._bankedit.setHint("\u0628\u0627\u0646\u06a9 \u0645\u0644\u06cc \u060c \u0628\u0627\u0646\u06a9 \u0645\u0644\u062a \u060c \u0628\u0627\u0646\u06a9...");
        mostCurrent._bankedit.setGravity(Common.Gravity.CENTER);
        _view.AddView(mostCurrent._bankedit.getObject(), 0, Common.DipToCurrent(230),
                _view.getWidth(), Common.DipToCurrent(40));
        return "";
    }

    /**
     * Runs through the globals event on every afterFirstLayout, so each new instance gets fresh
     * wrappers, and the code and balance return to empty and 0 until the Load reply arrives.
     */
    public static String _globals() throws Exception {
        _discountcode = "";
        _balance = 0;
        mostCurrent._tool = new vahid_toolbar();
        mostCurrent._sv = new ScrollViewWrapper();
        mostCurrent._dialogbuilder = new MaterialDialogBuilderWrapper();
        mostCurrent._dialog = new MaterialDialogWrapper();
        mostCurrent._codelib = new vahidcodelibe();
        mostCurrent._animation = new vahid_animation();
        mostCurrent._mysql = new vahid_mysql();
        mostCurrent._lblcode = new LabelWrapper();
        mostCurrent._btnsend = new ButtonWrapper();
        mostCurrent._appcompat = new AppCompatBase();
        mostCurrent._persiandate = new ManamPDUltimate();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._lblmogodi = new LabelWrapper();
        mostCurrent._btntasvie = new ButtonWrapper();
        mostCurrent._agreecheck = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._bankedit = new EditTextWrapper();
        mostCurrent._cardedit = new EditTextWrapper();
        mostCurrent._phoneedit = new EditTextWrapper();
        mostCurrent._nameedit = new EditTextWrapper();
        mostCurrent._btn_mojoditoeshtrak = new ButtonWrapper();
        mostCurrent._label4 = new LabelWrapper();
        return "";
    }

    // Rejects text containing characters or words that are not allowed in queries
    public static boolean _input_is_ok(String _txt) throws Exception {
        boolean _ok = false;
        String[] _badmanage = {"\"", "'", "#", "/", "%", "*", "delete", "select", "tabel", "from", "\\", "|", "[", "]", "`",
                "~", "$", "!", "<", ">", ".", "_"};
        // Lower-casing first makes the word checks case-insensitive, so Select and SELECT both
        // match. Matching is by substring, so a listed word inside a longer word, or a single dot
        // anywhere, also fails the text; empty text passes.
        String _s = _txt.toLowerCase();
        int _last = _badmanage.length - 1;
        // Returns false at the first listed entry found, and true only when none occurs.
        for (int _i = 0; _i <= _last; _i++) {
            if (_s.contains(_badmanage[_i])) {
                return _ok;
            }
        }
        _ok = true;
        return _ok;
    }

    /**
     * Builds one 50 dip row per usage record inside the scroll view. Each row reuses the left edge
     * and width of the header labels so the columns line up. It then sets the inner panel height
     * to the row count times 50 dip, so 3 rows give 150 dip.
     */
    public static String _load_userused(List _l) throws Exception {
        // Sets the process-wide date format that DateTime.Date uses below; it stays set after this
        // method returns.
        DateTime.setDateFormat("yyyy/MM/dd");
        // The placeholder label4 is hidden only when rows exist; with none, it stays visible and
        // the loop does not run.
        if (_l.getSize() > 0) {
            mostCurrent._label4.setVisible(false);
        }
        int _last = _l.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(mostCurrent.activityBA, "");
            // Row i starts at 50 dip times i, so row 2 sits at 100 dip.
            mostCurrent._sv.getPanel()
                    .AddView(_p.getObject(), 0, Common.DipToCurrent(50) * _i, mostCurrent._sv.getWidth(),
                    Common.DipToCurrent(50));
            LabelWrapper _dateper = new LabelWrapper();
            _dateper.Initialize(mostCurrent.activityBA, "");
            _dateper.setGravity(Common.Gravity.RIGHT + Common.Gravity.CENTER_VERTICAL);
            _dateper.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
            _dateper.setTextColor(Common.Colors.DarkGray);
            _dateper.setTextSize(16.0F);
            _dateper.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
            // The date column takes label3's left edge and width; its height comes from the row
            // just added.
            _p.AddView(_dateper.getObject(), mostCurrent._label3.getLeft(), 0, mostCurrent._label3.getWidth(),
                    _p.getHeight());
            LabelWrapper _s = new LabelWrapper();
            _s.Initialize(mostCurrent.activityBA, "");
            _s.setGravity(Common.Gravity.CENTER);
            _s.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
            _s.setTextColor(Common.Colors.DarkGray);
            _s.setTextSize(16.0F);
            _s.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
            _p.AddView(_s.getObject(), mostCurrent._label2.getLeft(), 0, mostCurrent._label2.getWidth(),
                    _p.getHeight());
            LabelWrapper _famount = new LabelWrapper();
            _famount.Initialize(mostCurrent.activityBA, "");
            _famount.setGravity(Common.Gravity.CENTER);
            _famount.setTypeface(TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum).ttf"));
            _famount.setTextColor(Common.Colors.DarkGray);
            _famount.setTextSize(16.0F);
            _famount.setPadding(new int[]{Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0});
            // The amount column is placed at x 0 with label1's width, not at label1's left edge.
            _p.AddView(_famount.getObject(), 0, 0, mostCurrent._label1.getWidth(), _p.getHeight());
            Map _m = new Map();
            _m.setObject((Map.MyMap) _l.Get(_i));
            // The date field holds ticks, which are formatted with the date format set above and
            // then converted from Gregorian to Persian.
            _dateper.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.GregorianToPersian(DateTime.Date(BA.ObjectToLongNumber(_m.Get("date"))))));
            // The middle column shows sharghMode as stored, and the third shows it divided by ten,
            // so 5000 becomes 500; both get the same currency suffix.
            _s.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get("sharghMode"))
                    + " \u062a\u0648\u0645\u0627\u0646"));
            _famount.setText(BA.ObjectToCharSequence(BA.NumberToString(BA.ObjectToNumber(_m.Get("sharghMode")) / 10.0)
                    + " \u062a\u0648\u0645\u0627\u0646"));
        }
        mostCurrent._sv.getPanel().setHeight(_l.getSize() * Common.DipToCurrent(50));
        return "";
    }

    /**
     * Shows a progress dialog that stays open across the Load reply and, when a code exists,
     * across the following LoadUserUsed reply; case 0 or case 1 hides it.
     */
    public static String _loaduserfreecodes() throws Exception {
        Common.ProgressDialogShow(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."));
        // Looks up this device's code by its device id; the reply is handled as Load.
        mostCurrent._mysql._runquery("select * From UserFreeCode where userID = '"
                + userconter._getdeviceid(mostCurrent.activityBA) + "' ", "Load");
        return "";
    }

    /**
     * Reads this code's uses, newest first. It needs _discountcode to be set, which case 0 does
     * before calling it.
     */
    public static String _loaduserusage() throws Exception {
        mostCurrent._mysql._runquery("select * from userFreeCodeUse where freeCode = '" + _discountcode
                + "' order By date  desc ", "LoadUserUsed");
        return "";
    }

    /**
     * Receives every query result; the identifier picks the case: Load is 0, LoadUserUsed 1,
     * Tasvie 2 and freeMojodiToEshtrak 3, and any other identifier is ignored.
     */
    public static String _mysql_jsundata(List _l, Object _identifier) throws Exception {
        switch (BA.switchObjectToInt(_identifier, "Load", "LoadUserUsed", "Tasvie", "freeMojodiToEshtrak")) {
            case 0: {
                // An empty Load result means this device has no code yet.
                if (_l.getSize() == 0) {
                    // No code yet: create one and store it for this user
                    _discountcode = BA.NumberToString(Common.Rnd(100000, 999999))
                            + BA.NumberToString(Common.Rnd(1000, 9999));
                    // The code just built has ten digits: Rnd excludes its upper bound, so six
                    // digits from 100000 to 999998 are followed by four from 1000 to 9998; for
                    // example, 123456 and 7890 give 1234567890.
                    mostCurrent._lblcode.setText(BA.ObjectToCharSequence("\u06a9\u062f \u0627\u0646\u062d\u0635\u0627\u0631\u06cc \u0634\u0645\u0627 : "
                            + _discountcode));
                    mostCurrent._lblmogodi.setText(BA.ObjectToCharSequence("\u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 : 0"));
                    String _deviceid = userconter._getdeviceid(mostCurrent.activityBA);
                    // Stored with _runupdate, which carries no identifier, so no reply case
                    // follows it; the help text from h_12.txt is then shown.
                    mostCurrent._mysql._runupdate("insert into UserFreeCode (userID , freeCode ) values ('" + _deviceid
                            + "' , '" + _discountcode + "') ");
                    seting._help_dialog(mostCurrent.activityBA, File.ReadString(File.getDirAssets(), "h_12.txt"));
                    Common.ProgressDialogHide();
                    // Returns early, so no usage list is loaded for a fresh code, and the progress
                    // dialog is hidden here instead of in case 1.
                    return BA.ObjectToString(true);
                }
                Map _mapp = new Map();
                // Only the first row is read, and mojodi is truncated to an int.
                _mapp.setObject((Map.MyMap) _l.Get(0));
                _discountcode = BA.ObjectToString(_mapp.Get("freeCode"));
                mostCurrent._lblcode.setText(BA.ObjectToCharSequence("\u06a9\u062f \u0627\u0646\u062d\u0635\u0627\u0631\u06cc \u0634\u0645\u0627 : "
                        + _discountcode));
                _balance = (int) BA.ObjectToNumber(_mapp.Get("mojodi"));
                mostCurrent._lblmogodi.setText(BA.ObjectToCharSequence("\u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 : "
                        + BA.NumberToString(_balance) + " \u062a\u0648\u0645\u0627\u0646"));
                // Chains to the usage query; the progress dialog stays open until case 1 handles
                // its reply.
                _loaduserusage();
                break;
            }
            case 1: {
                _load_userused(_l);
                Common.ProgressDialogHide();
                break;
            }
            case 2: {
                Map _mapp = new Map();
                // Reads the first row's id and shows it as the request number in the message box.
                _mapp.setObject((Map.MyMap) _l.Get(0));
                Common.Msgbox(BA.ObjectToCharSequence("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062a\u0633\u0648\u06cc\u0647 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f\n\n\u0634\u0645\u0627\u0631\u0647 \u062b\u0628\u062a = "
                        + BA.ObjectToString(_mapp.Get("id"))
                        + "\n\n\u0631\u0633\u06cc\u062f\u06af\u06cc \u0628\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062a\u0633\u0648\u06cc\u0647 \u0628\u06cc\u0646 2 \u062a\u0627 3 \u0631\u0648\u0632 \u06a9\u0627\u0631\u06cc \u0627\u0646\u062c\u0627\u0645 \u062e\u0648\u0627\u0647\u062f \u0634\u062f\n\u0627\u0632 \u0627\u06cc\u0646\u06a9\u0647 \u062f\u0631 \u0645\u0639\u0631\u0641\u06cc \u0648 \u0627\u0646\u062a\u0634\u0627\u0631 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0645\u0627\u0631\u0627 \u06cc\u0627\u0631\u06cc \u06a9\u0631\u062f\u06cc\u062f \u0627\u0632 \u0634\u0645\u0627 \u0633\u067e\u0627\u0633\u06af\u0632\u0627\u0631\u06cc\u0645"),
                        BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645"),
                        mostCurrent.activityBA);
                // Shows _balance, which _dialtasvie_buttonpressed set to 0 before sending, so the
                // label now reads 0.
                mostCurrent._lblmogodi.setText(BA.ObjectToCharSequence("\u0645\u0648\u062c\u0648\u062f\u06cc \u0634\u0645\u0627 : "
                        + BA.NumberToString(_balance) + " \u062a\u0648\u0645\u0627\u0646"));
                break;
            }
            case 3: {
                // The dial prefix sends this dialog's buttons to _dial_buttonpressed, whose
                // positive action exits; with Cancelable(false), that button is the only way to
                // leave it.
                mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA, "dial");
                mostCurrent._dialogbuilder.Title(BA.ObjectToCharSequence("\u062a\u0628\u062f\u06cc\u0644 \u0645\u0648\u062c\u0648\u062f\u06cc \u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f"))
                        .Content(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644 \u0634\u062f\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f \u0648 \u0645\u062c\u062f\u062f\u0627 \u0622\u0646 \u0631\u0627 \u0628\u0627\u0632 \u06a9\u0646\u06cc\u062f"));
                seting._set_dialog(mostCurrent.activityBA, mostCurrent._dialogbuilder);
                mostCurrent._dialogbuilder.PositiveText(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"))
                        .Cancelable(false);
                mostCurrent._dialogbuilder.Show();
                break;
            }
            default:
                break;
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Finishes the activity and then plays the animation helper's transition 2; both the toolbar
     * back button and the back key, through _activity_keypress, end up here.
     */
    public static String _tool_backclick() throws Exception {
        mostCurrent._activity.Finish();
        mostCurrent._animation._playtransition(2);
        return "";
    }

    /**
     * Only help is handled; it shows the same help text that a newly created code shows.
     */
    public static String _tool_menuitemclick(String _button) throws Exception {
        switch (BA.switchObjectToInt(_button, "help")) {
            case 0: {
                seting._help_dialog(mostCurrent.activityBA, File.ReadString(File.getDirAssets(), "h_12.txt"));
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Shared check for the four payout fields. Rejected text shows an error and clears the bank
     * field; otherwise the check box is enabled only when all four fields are non-empty, and
     * disabled again when any becomes empty.
     */
    public static String _txtbank_textchanged(String _old, String _new) throws Exception {
        try {
            if (!_input_is_ok(_new)) {
                Common.Msgbox(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0627\u0632 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f"),
                        BA.ObjectToCharSequence("\u062e\u0637\u0627"), mostCurrent.activityBA);
                // Clearing the field raises this handler again with empty text, which passes the
                // check and disables the check box.
                mostCurrent._bankedit.setText(BA.ObjectToCharSequence(""));
            } else if (!mostCurrent._nameedit.getText().equals("")
                    && !mostCurrent._cardedit.getText().equals("")
                    && !mostCurrent._bankedit.getText().equals("")
                    && !mostCurrent._phoneedit.getText().equals("")) {
                mostCurrent._agreecheck.setEnabled(true);
            } else {
                mostCurrent._agreecheck.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception is stored as the last exception and logged, not rethrown, so a typing
            // event never fails.
            processBA.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
        }
        return "";
    }

    /**
     * Clears the card field when the text is rejected; otherwise it re-runs the shared check with
     * the card text as _new.
     */
    public static String _txtcart_textchanged(String _old, String _new) throws Exception {
        if (!_input_is_ok(_new)) {
            Common.Msgbox(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0627\u0632 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f"),
                    BA.ObjectToCharSequence("\u062e\u0637\u0627"), mostCurrent.activityBA);
            mostCurrent._cardedit.setText(BA.ObjectToCharSequence(""));
        } else {
            // the text passed the same check: the confirm box weighs all four fields again
            _txtbank_textchanged(_old, _new);
        }
        return "";
    }

    /**
     * Clears the name field when the text is rejected; otherwise it re-runs the shared check with
     * the name text as _new.
     */
    public static String _txtname_textchanged(String _old, String _new) throws Exception {
        if (!_input_is_ok(_new)) {
            Common.Msgbox(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0627\u0632 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f"),
                    BA.ObjectToCharSequence("\u062e\u0637\u0627"), mostCurrent.activityBA);
            mostCurrent._nameedit.setText(BA.ObjectToCharSequence(""));
        } else {
            // the text passed the same check: the confirm box weighs all four fields again
            _txtbank_textchanged(_old, _new);
        }
        return "";
    }

    /**
     * Clears the phone field when the text is rejected; otherwise it re-runs the shared check with
     * the phone text as _new.
     */
    public static String _txttel_textchanged(String _old, String _new) throws Exception {
        if (!_input_is_ok(_new)) {
            Common.Msgbox(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u0627\u0632 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u063a\u06cc\u0631 \u0645\u062c\u0627\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f"),
                    BA.ObjectToCharSequence("\u062e\u0637\u0627"), mostCurrent.activityBA);
            mostCurrent._phoneedit.setText(BA.ObjectToCharSequence(""));
        } else {
            // the text passed the same check: the confirm box weighs all four fields again
            _txtbank_textchanged(_old, _new);
        }
        return "";
    }

    /**
     * Raises activity_resume on a later loop pass, and only if the instance that posted it is
     * still current; the weak reference lets a finished activity be collected while the message
     * waits.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            page_eshtrakrayegan mostCurrent = page_eshtrakrayegan.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                page_eshtrakrayegan.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (page_eshtrakrayegan) Resume **");
                // Checked again right before raising, in case the current instance changed during
                // logging.
                if (mostCurrent == page_eshtrakrayegan.mostCurrent) {
                    page_eshtrakrayegan.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress either at once through runDirectly or on a later loop pass through
     * run; a false result for the back key finishes the activity, while null or true means
     * handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) page_eshtrakrayegan.processBA.raiseEvent2(page_eshtrakrayegan.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A false result for any key other than back leaves it unhandled, so onKeyDown passes
            // it to the platform.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    page_eshtrakrayegan.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Forwards a menu click as eventName_click, with the item title as sender, and always reports
     * it handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            page_eshtrakrayegan.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the current instance's layout has a non-zero width, then fixes its
     * layout params to the measured size and calls afterFirstLayout once; it stops when no
     * instance is current or setup has already run.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!page_eshtrakrayegan.afterFirstLayout && page_eshtrakrayegan.mostCurrent != null) {
                if (page_eshtrakrayegan.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the measured size into the layout params, so later layout passes keep
                    // that size.
                    page_eshtrakrayegan.mostCurrent.layout.getLayoutParams().height = page_eshtrakrayegan.mostCurrent.layout.getHeight();
                    page_eshtrakrayegan.mostCurrent.layout.getLayoutParams().width = page_eshtrakrayegan.mostCurrent.layout.getWidth();
                    page_eshtrakrayegan.afterFirstLayout = true;
                    page_eshtrakrayegan.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}

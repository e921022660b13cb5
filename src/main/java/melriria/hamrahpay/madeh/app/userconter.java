/*
 * Keeps process-wide user state in static fields and helpers: subscription status, a free-item
 * counter stored in seting's user record, and an app-version check. _checksubscription tests
 * _currenttime against the record's StartEshtrak to EndEshtrak window and sets _issubscribed,
 * which _showremainingfreemessage and _useFreeCredit then read. No method here sets _currenttime
 * or _latestversioncode beyond the reset in _process_globals, so callers must set them before
 * checking. getObject throws, so the module cannot be used as an object.
 */
package melriria.hamrahpay.madeh.app;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.vahidcodelibe;

public class userconter {
/**
 * Single instance through which the static methods reach other modules' fields, such as _seting,
 * _pagematn and _main.
 */
private static userconter mostCurrent = new userconter();
	
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static long _currenttime = 0L;
public static boolean _issubscribed = false;
public static int _latestversioncode = 0;
public static int _usernumber = 0;
public static anywheresoftware.b4a.objects.collections.List _pendingitems = null;
public static anywheresoftware.b4a.objects.collections.List _slideritems = null;
public static boolean _alreadychecked = false;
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
public melriria.hamrahpay.madeh.app.mysher _mysher = null;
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
 * Plain record type; Initialize zeroes or empties every field and marks the record initialized.
 * The code here reads free, StartEshtrak and EndEshtrak from the copy held in seting.
 */
public static class _userdata{
public boolean IsInitialized;
public int id;
public int free;
public String userID;
public String dateAdd;
public long StartEshtrak;
public long EndEshtrak;
public String market;
public int stat;
public void Initialize() {
            IsInitialized = true;
            id = 0;
            free = 0;
            userID = "";
            dateAdd = "";
            StartEshtrak = 0L;
            EndEshtrak = 0L;
            market = "";
            stat = 0;
        }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The window is inclusive at both ends: with StartEshtrak 100 and EndEshtrak 200, times 100 and
 * 200 count as subscribed, and 201 does not. When not subscribed, the remaining free count is
 * shown.
 */
public static String  _checksubscription(anywheresoftware.b4a.BA _ba) throws Exception{
if (_currenttime>=mostCurrent._seting._userdata.StartEshtrak && _currenttime<=mostCurrent._seting._userdata.EndEshtrak) { 
_issubscribed = Common.True;
return "";
 };
_issubscribed = Common.False;
_showremainingfreemessage(_ba);
return "";
}
/**
 * Remaining is 20 minus free. With free 17 it logs 3 and shows the toast; with free 19 it logs 1
 * and shows nothing, since only values above 1 are shown. The toast is also skipped while the
 * pagematn activity is paused.
 */
public static String  _showremainingfreemessage(anywheresoftware.b4a.BA _ba) throws Exception{
if (_issubscribed) { 
return BA.ObjectToString(Common.True);};
// 20 free items are granted without a subscription
Common.Log(BA.NumberToString((20-mostCurrent._seting._userdata.free)));
if ((20-mostCurrent._seting._userdata.free)>1) { 
if (Common.Not(Common.IsPaused(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._pagematn.getObject()))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0634\u0639\u0627\u0631 \u0647\u062f\u06cc\u0647 \u0628\u0627\u0642\u06cc\u0645\u0627\u0646\u062f\u0647  =  "+BA.NumberToString((20-mostCurrent._seting._userdata.free))),Common.False);
 };
 };
return "";
}
/**
 * Reads the device ID through the Phone library's PhoneId.
 */
public static String  _getdeviceid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneId _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneId();
return _p.GetDeviceId();
}
/**
 * Shows the remaining count before spending, then adds one to free only when not subscribed. With
 * free at 20, the next call makes it 21, so remaining becomes -1 and no toast appears.
 */
public static String  _useFreeCredit(anywheresoftware.b4a.BA _ba) throws Exception{
_showremainingfreemessage(_ba);
if (Common.Not(_issubscribed)) { 
mostCurrent._seting._userdata.free = (int) (mostCurrent._seting._userdata.free+1);
 };
return "";
}
/**
 * Resets the statics and creates the two lists empty; _usernumber keeps its value.
 */
public static String  _process_globals() throws Exception{
_currenttime = 0L;
_issubscribed = false;
_latestversioncode = 0;
_pendingitems = new anywheresoftware.b4a.objects.collections.List();
_slideritems = new anywheresoftware.b4a.objects.collections.List();
_alreadychecked = false;
return "";
}
/**
 * Returns true when _latestversioncode is not above the installed versionCode, so at its reset
 * value of 0 it returns true. Otherwise it shows a dialog: the positive button starts the APK
 * download through the updater, and any other result finishes all activities via seting. Either
 * way it then returns false.
 */
public static boolean  _checkforupdate(anywheresoftware.b4a.BA _ba) throws Exception{
vahidcodelibe _updater = null;
if (_latestversioncode>Common.Application.getVersionCode()) { 
_updater = new vahidcodelibe();
_updater._initialize(_ba,mostCurrent._main.getObject(),"");
if (Common.Msgbox2(BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0622\u0645\u0627\u062f\u0647 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u06cc\u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence(""),"\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc","","",(Bitmap)(Common.Null),_ba)==Common.DialogResponse.POSITIVE) { 
_updater._downloadapk("https://downloads.example/app/result.apk");
 }else { 
mostCurrent._seting._finishallactivities(_ba);
 };
return Common.False;
 };
return Common.True;
}
}

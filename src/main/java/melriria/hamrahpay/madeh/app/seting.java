/*
 * Holds process-wide look-and-feel and session state in static fields, with static helpers that
 * read or change it. _process_globals fills those fields: four parallel eight-entry color tables,
 * the current colors, the fonts, an empty user record and empty tokens. _set_them copies one
 * column of the tables into the current colors and stores its index, and _set_dialog and
 * _help_dialog style Material dialogs. _loaduserdata stores server user records in _userdata and
 * _admintoken and then calls userconter's subscription and update checks. Other helpers store the
 * font size and settings in internal storage, show a notification, tint the status bar and close
 * all activities.
 */
package melriria.hamrahpay.madeh.app;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.httpjob;
import b4a.example.sinevahidcalendarevent;

import barkernetdesign.customnotification.CustomNotification;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;

import wrap.Wrap;

public class seting {
private static seting mostCurrent = new seting();
/**
 * The four color tables are parallel: entry i of _themecolors, _themestatuscolors,
 * _themetoolfontcolors and _font_boldcolore together form theme i, so all four must keep the same
 * length and order. They stay null until _process_globals runs.
 */
public static int [] _themecolors=null;
public static int [] _themestatuscolors=null;
public static int [] _themetoolfontcolors=null;
public static int [] _font_boldcolore=null;
public static String _lasttoken = "";
public static String _admintoken = "";
public static int _shercount = 0;
/**
 * Starts as an empty record from _process_globals and is replaced by each record _loaduserdata
 * reads.
 */
public static userconter._userdata _userdata = null;
public static int _requesttimeout = 0;
public static String _deviceid = "";
public static int _fontsize = 0;
public static int _colore_dialog = 0;
public static TypefaceWrapper _font_normal = null;
public static TypefaceWrapper _font_bold = null;
public static TypefaceWrapper _font_litgh = null;
public static TypefaceWrapper _fonticon = null;
public static int _colore_zamine = 0;
public static int _colore_tool_font_colore = 0;
public static int _colore_status = 0;
public static int _colore_txt_title_bold = 0;
public Common __c = null;
public sinevahidcalendarevent _sinevahidcalendarevent = null;
public httpjob _httpjob = null;
public httputils2service _httputils2service = null;
public main _main = null;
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
 * A code module exposes only static members, so asking for an instance always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Closes every activity of the application task.
public static String  _finishallactivities(BA _ba) throws Exception{
JavaObject _jo = new JavaObject();
// Uses the process context when one exists, otherwise the given one, then calls finishAffinity
// through reflection with no arguments.
_jo.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_jo.RunMethod("finishAffinity",(Object[])(Common.Null));
return "";
}
public static int  _colore_narengi(BA _ba) throws Exception{
return (int) (-150451);
}
// Parses a "yyyy-MM-dd time" string into ticks.
public static long  _datetime_parse(BA _ba,String _s) throws Exception{
// Changes the process-wide DateTime date format, which stays in effect for later DateTime calls.
DateTime.setDateFormat("yyyy-MM-dd");
// The input needs at least one space. The part before the first space is the date and the part
// after it is the time, and any part after a second space is dropped. With no space, reading index
// 1 throws.
String _date = Regex.Split(" ",_s)[0];
String _time = Regex.Split(" ",_s)[1];
return DateTime.DateTimeParse(_date,_time);
}
public static int  _font_color_red(BA _ba) throws Exception{
return (int) (-368514);
}
public static int  _font_list_1(BA _ba) throws Exception{
return (int) (-11315366);
}
public static int  _font_list_2(BA _ba) throws Exception{
return (int) (-7104100);
}
public static int  _font_matn_icon(BA _ba) throws Exception{
return (int) (-2499362);
}
public static int  _font_sarbargabi(BA _ba) throws Exception{
return (int) (-12089601);
}
// Loads the font whose asset name is stored in the internal folder, falling back to the default asset.
public static TypefaceWrapper  _loadsavedfont(BA _ba) throws Exception{
TypefaceWrapper _result;
try {
// Any failure here, such as a missing file or font asset, is recorded as the last exception and
// handled by the fallback below.
_result = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets(File.ReadString(File.getDirInternal(),"")));
} catch (Exception e) {
(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// The fallback is outside the try, so a failure here reaches the caller.
_result = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets(""));
}
return _result;
}
// Reads the stored font size, creating it with the default of 14 when missing.
public static int  _readfontsize(BA _ba) throws Exception{
int _size;
if (File.Exists(File.getDirInternal(),"")) {
// The stored text is parsed as a double and truncated, so "14.5" gives 14. Non-numeric content
// throws NumberFormatException.
_size = (int)(Double.parseDouble(File.ReadString(File.getDirInternal(),"")));
} else {
// Writes the default so that later calls take the read branch.
File.WriteString(File.getDirInternal(),"","14");
_size = (int) (14);
}
return _size;
}
public static String  _help_dialog(BA _ba,String _text) throws Exception{
MaterialDialogBuilderWrapper _dialog = new MaterialDialogBuilderWrapper();
_dialog.Initialize(_ba,"helpDial");
Typeface _titlefont = TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Bold.ttf");
// The title uses the bold font loaded just above, and the content uses the second asset font.
_dialog.Typeface(_titlefont,TypefaceWrapper.LoadFromAssets(""));
// The dialog gets an empty title and a single positive button, with its buttons centred.
_dialog.Title(BA.ObjectToCharSequence("")).PositiveText(BA.ObjectToCharSequence("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645")).ButtonsGravity(MaterialDialogBuilderWrapper.GRAVITY_CENTER);
_dialog.TitleColor((int) (-15759919)).ContentColor(Colors.DarkGray).PositiveColor((int) (-39632));
_dialog.Content(BA.ObjectToCharSequence(_text));
_dialog.Show();
return "";
}
public static int  _ico_color(BA _ba) throws Exception{
return (int) (-2039067);
}
public static int  _matn_font_color(BA _ba) throws Exception{
return (int) (-15589336);
}
public static String  _showsupportnotification(BA _ba) throws Exception{
CustomNotification _notification = new CustomNotification();
// The same id 1 goes to Initialize and Notify, so a second call replaces the shown notification
// instead of adding another.
_notification.Initialize((int) (1));
_notification.setNumber((int) (1));
_notification.setIcon(_ba,"ic_typeenglish");
_notification.setTickerText("\u067e\u0627\u0633\u062e \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0646\u0645\u0648\u0646\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f");
// Auto-cancel removes the notification when it is tapped.
_notification.setAutoCancel(true);
_notification.SetTextColor(_ba,"title",(int) (-65536));
_notification.SetTextColor(_ba,"text",Colors.Yellow);
_notification.SetText(_ba,"title","");
_notification.SetText(_ba,"text","\u067e\u0627\u0633\u062e \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f");
_notification.SetTextSize(_ba,"title",(int) (16));
_notification.Notify(_ba,(int) (1));
return "";
}
public static String  _process_globals() throws Exception{
// Theme i is column i across the four tables. For example, index 2 gives background 0xff2c3e50,
// status 0xff1a252f, white toolbar font and bold color 0xff2c3e50.
seting._themecolors = new int[]{(int) (0xfff5f7fa),(int) (0xfffff8e1),(int) (0xff2c3e50),(int) (0xff8e44ad),(int) (0xffe0f7fa),(int) (0xfff1f8e9),(int) (0xffc0392b),(int) (0xff16a085)};
seting._themestatuscolors = new int[]{(int) (0xffbdbdbd),(int) (0xffffe082),(int) (0xff1a252f),(int) (0xff6c3483),(int) (0xff80deea),(int) (0xffaed581),(int) (0xff922b21),(int) (0xff117a65)};
seting._themetoolfontcolors = new int[(int) (8)];
seting._themetoolfontcolors[(int) (0)] = (int) (-11050897);
seting._themetoolfontcolors[(int) (1)] = (int) (-5406927);
seting._themetoolfontcolors[(int) (2)] = Colors.White;
seting._themetoolfontcolors[(int) (3)] = Colors.White;
seting._themetoolfontcolors[(int) (4)] = (int) (-13202015);
seting._themetoolfontcolors[(int) (5)] = (int) (-9522626);
seting._themetoolfontcolors[(int) (6)] = Colors.White;
seting._themetoolfontcolors[(int) (7)] = Colors.White;
seting._font_boldcolore = new int[]{(int) (0xff058baa),(int) (0xffad7f31),(int) (0xff2c3e50),(int) (0xff8e44ad),(int) (0xff368da1),(int) (0xff6eb23e),(int) (0xffc0392b),(int) (0xff16a085)};
seting._lasttoken = "";
seting._admintoken = "";
seting._shercount = (int) (0);
seting._userdata = new userconter._userdata();
seting._requesttimeout = (int) (1500);
seting._deviceid = BA.__b(new byte[]{},(int) (852491));
seting._fontsize = (int) (14);
seting._colore_dialog = (int) (-3027776);
seting._font_normal = new TypefaceWrapper();
seting._font_normal.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{},(int) (296993))));
seting._font_bold = new TypefaceWrapper();
seting._font_bold.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{},(int) (318730))));
seting._font_litgh = new TypefaceWrapper();
seting._font_litgh.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{},(int) (147249))));
seting._fonticon = new TypefaceWrapper();
seting._fonticon.setObject(TypefaceWrapper.LoadFromAssets(BA.__b(new byte[]{},(int) (913238))));
// These four defaults equal column 0 of the tables (-657414 is 0xfff5f7fa, -4342339 is
// 0xffbdbdbd), so the current colors start as theme 0.
seting._colore_zamine = (int) (-657414);
seting._colore_tool_font_colore = (int) (-11050897);
seting._colore_status = (int) (-4342339);
seting._colore_txt_title_bold = (int) (-16413782);
return "";
}
public static ColorDrawable  _set_cart(BA _ba) throws Exception{
ColorDrawable _cd = new ColorDrawable();
// White fill and a 1-pixel white border, with a corner radius of 3 dip converted to pixels for the
// current screen.
_cd.Initialize2(Colors.White,Common.DipToCurrent((int) (3)),(int) (1),Colors.White);
return _cd;
}
public static String  _set_dialog(BA _ba,MaterialDialogBuilderWrapper _dialog) throws Exception{
// Reads the module fonts, so _process_globals must have run first; otherwise _font_bold is still
// null.
_dialog.Typeface(_font_bold.getObject(),_font_normal.getObject());
// The dialog cannot be dismissed by back or an outside touch, only through its buttons.
_dialog.Cancelable(false);
_dialog.ContentColor(Colors.DarkGray).TitleColor((int) (-15759919)).PositiveColor((int) (-39632)).NeutralColor((int) (-39632)).NegativeColor((int) (-39632));
_dialog.BackgroundColor(Colors.White);
return "";
}
public static String  _set_fontsize(BA _ba,int _size) throws Exception{
File.WriteString(File.getDirInternal(),"",BA.NumberToString(_size));
return "";
}
// Applies the theme whose background color matches and stores its index.
public static String  _set_them(BA _ba,int _color) throws Exception{
// Linear search for an exact ARGB match. A color missing from _themecolors leaves every current
// color and the stored index unchanged.
final int limit = (int) (_themecolors.length-1);
for (int _i = 0;_i <= limit;_i++) {
if (_color != _themecolors[_i]) {
continue;
}
_colore_zamine = _themecolors[_i];
_colore_status = _themestatuscolors[_i];
_colore_tool_font_colore = _themetoolfontcolors[_i];
_colore_txt_title_bold = _font_boldcolore[_i];
// Stores the matched index as text, for example "2" for 0xff2c3e50, and the break keeps only the
// first match.
File.WriteString(File.getDirInternal(),"them",BA.NumberToString(_i));
break;
}
return "";
}
public static String  _savesetting(BA _ba,String _value) throws Exception{
File.WriteString(File.getDirInternal(),"",_value);
return "";
}
// Reads the user records from the server response and hands each one to userconter.
public static String  _loaduserdata(BA _ba,List _list) throws Exception{
Map _map = new Map();
_map.Initialize();
final int size = _list.getSize();
// One Map wrapper is pointed at each record in turn. After the loop it still refers to the last
// record, or stays empty when the list is empty.
for (int _i = 0;_i < size;_i++) {
// Each list element must be a map, otherwise this cast throws.
_map.setObject((Map.MyMap)(_list.Get(_i)));
userconter._userdata _user = new userconter._userdata();
_user.Initialize();
_user.id = (int)(BA.ObjectToNumber(_map.Get((Object)(""))));
_user.userID = BA.ObjectToString(_map.Get((Object)("")));
_user.free = (int)(BA.ObjectToNumber(_map.Get((Object)("free"))));
_user.StartEshtrak = BA.ObjectToLongNumber(_map.Get((Object)("Start_Esht")));
_user.EndEshtrak = BA.ObjectToLongNumber(_map.Get((Object)("End_Esht")));
_user.market = BA.ObjectToString(_map.Get((Object)("market")));
_user.stat = (int)(BA.ObjectToNumber(_map.Get((Object)("send_stat"))));
// The admin token and user record are overwritten for each record, so the last one wins. The
// subscription check runs once per record, against the record just stored.
_admintoken = BA.ObjectToString(_map.Get((Object)("admin_token")));
_userdata = _user;
userconter._checksubscription(_ba);
}
// Reads from the last record only, and assigns only when the value's text is numeric.
if (Common.IsNumber(BA.ObjectToString(_map.Get((Object)(""))))) {
userconter._usernumber = (int)(BA.ObjectToNumber(_map.Get((Object)(""))));
}
// Runs once after the loop, even for an empty list.
userconter._checkforupdate(_ba);
return "";
}
public static String  _status_colore(BA _ba,int _color) throws Exception{
// On SDK 19 or lower nothing happens.
if (Phone.getSdkVersion()>19) {
Wrap _wrap = new Wrap();
_wrap.Initialize(_ba);
_wrap.setStatusBarColor(_color);
}
return "";
}
}

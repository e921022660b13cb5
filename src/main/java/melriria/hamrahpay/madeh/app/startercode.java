/*
 * Builds three fixed six-entry arrays: bitmaps from assets, texts (one inline, five read from
 * asset text files) and titles taken from main._gridtitles. The arrays line up by position, and
 * banner file k.png sits at the same index as main._gridtitles[k-1]. Index 0 pairs the launcher
 * icon, the inline text and an empty title. Each method builds a new array on every call, and no
 * state is kept between calls.
 */
package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.httpjob;
import b4a.example.sinevahidcalendarevent;

import java.util.Arrays;

public class startercode {
private static startercode mostCurrent = new startercode();
public Common __c = null;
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
/**
 * Returns a new zero-length array, so callers get length 0 rather than null.
 */
public static int[]  _newintarray(anywheresoftware.b4a.BA _ba) throws Exception{
return new int[(int) (0)];
}
public static String  _process_globals() throws Exception{
return "";
}
public static CanvasWrapper.BitmapWrapper[]  _loadbannerbitmaps(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _banners = null;
_banners = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (6)];
{
// Fills every slot with an empty wrapper first, and each one is then overwritten by a loaded
// bitmap below.
int d0 = _banners.length;
for (int i0 = 0;i0 < d0;i0++) {
_banners[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// The order is launcher, then 1, 4, 5, 3, 6 rather than numeric, matching the title order in
// _gettitles. A missing asset makes LoadBitmap throw, and no array is returned.
_banners[(int) (0)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_launcher.png");
_banners[(int) (1)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png");
_banners[(int) (2)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"4.png");
_banners[(int) (3)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"5.png");
_banners[(int) (4)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"3.png");
_banners[(int) (5)] = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"6.png");
return _banners;
}
public static String[]  _loadwelcometexts(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
String[] _welcomelines = null;
_welcomelines = new String[(int) (6)];
// Pre-fills with empty strings. The switch below covers indexes 0 to 5, so every entry is
// replaced.
Arrays.fill(_welcomelines,"");
{
final int step3 = 1;
final int limit3 = (int) (_welcomelines.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
switch (_i) {
case 0: {
// Entry 0 is inline text, while entries 1 to 5 are whole asset files s1.txt to s5.txt, and a
// missing file throws.
_welcomelines[_i] = "\u0633\u0644\u0627\u0645 \u0645\u062f\u0627\u062d \u0639\u0632\u06cc\u0632\n\u0628\u0647 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f";
 break; }
case 1: {
_welcomelines[_i] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.txt");
 break; }
case 2: {
_welcomelines[_i] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s2.txt");
 break; }
case 3: {
_welcomelines[_i] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s3.txt");
 break; }
case 4: {
_welcomelines[_i] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s4.txt");
 break; }
case 5: {
_welcomelines[_i] = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s5.txt");
 break; }
}
;
 }
};
return _welcomelines;
}
public static String[]  _gettitles(anywheresoftware.b4a.BA _ba) throws Exception{
// Picks gridtitles 0, 3, 4, 2, 5 after an empty first entry. Reading index 5 needs
// main._gridtitles to hold at least six entries, otherwise this throws.
return new String[]{"",main._gridtitles[(int) (0)],main._gridtitles[(int) (3)],main._gridtitles[(int) (4)],main._gridtitles[(int) (2)],main._gridtitles[(int) (5)]};
}
}

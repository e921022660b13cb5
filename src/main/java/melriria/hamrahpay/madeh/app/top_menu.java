/*
 * Builds a custom top bar view from a base panel and a property map handed over by the designer.
 * The bar holds a right-aligned title label, an icon at the right edge and a transparent strip of
 * tappable icon labels on the left. _initialize must run first: it sets the BA context, callback
 * target and event prefix, and initializes the title and icon views that _designercreateview then
 * styles and adds. Taps on strip items reach _itemclick_click, which forwards them to the callback
 * module as <eventname>_BackClick or <eventname>_MenuItemClick through delayed sub calls. The
 * title, background colour and strip items (by tag) can be changed afterwards.
 */
package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class top_menu extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Shared by all instances. The first instance fills it from its BA via loadHtSubs, and every
     * later BA is built from it, so the sub lookup table is made only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    /**
     * Holds the designer base panel once _designercreateview has run; before that _getpanel and
     * _setbackcolor use the empty wrapper created in _class_globals.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    public int _backcolor = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _iconimage = null;
    public anywheresoftware.b4a.objects.collections.Map _mproperties = null;
    /**
     * Strip of icon labels; each child is a LabelWrapper added by _addiconbutton and found again
     * by its tag string.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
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
     * Creates the BA only on the first call, then runs _class_globals to reset the view fields, by
     * reflection in shell mode or as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "melriria.hamrahpay.madeh.app.top_menu");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", melriria.hamrahpay.madeh.app.top_menu.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
    /**
     * Each label reports taps as the itemClick event, which _itemclick_click handles; the tag is
     * what that handler and the ByTag setters match on. _menupanel must already be initialized, so
     * call this only after _designercreateview.
     */
    public String  _addiconbutton(String _tag,int _textsize,int _textcolor,String _icon) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"itemClick");
_lb.setTag((Object)(_tag));
_lb.setTypeface(__c.Typeface.getFONTAWESOME());
_lb.setText(BA.ObjectToCharSequence(_icon));
_lb.setTextColor(_textcolor);
_lb.setTextSize((float) (_textsize));
_lb.setGravity(__c.Gravity.CENTER);
// buttons are laid out side by side, 40dip each
_menupanel.AddView((android.view.View)(_lb.getObject()),_menupanel.getNumberOfViews()*__c.DipToCurrent(40),0,__c.DipToCurrent(40),__c.DipToCurrent(40));
return "";
}
    /**
     * Raises the same <eventname>_BackClick as the btnBack branch of _itemclick_click;
     * CallSubDelayed queues it, so the callback runs after this handler returns.
     */
    public String  _btnback_click() throws Exception{
__c.CallSubDelayed(ba,_callback,_eventname+"_BackClick");
return "";
}
    /**
     * Replaces every view field with a fresh, uninitialized wrapper; the title and icon wrappers
     * are initialized later in _initialize and the menu strip in _designercreateview.
     */
    public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_backcolor = (int) (-984833);
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_iconimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mproperties = new anywheresoftware.b4a.objects.collections.Map();
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
    /**
     * Designer hook that reads BackColore, TitleColore, TitleSize, Title and btnBackVisible from
     * the property map. Positions come from the base's current size: for a base 400 pixels wide
     * and 56 tall, the title spans x 200 to 400 minus 55dip, and the icon and strip sit at y 28
     * minus 20dip, centred vertically.
     */
    public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_panel = _base;
_mproperties = _props;
_base.setColor((int) (BA.ObjectToNumber(_mproperties.Get((Object)("BackColore")))));
_base.setElevation((float) (__c.DipToCurrent(4)));
_titlelabel.setTextColor((int) (BA.ObjectToNumber(_props.Get((Object)("TitleColore")))));
_titlelabel.setTextSize((float) (BA.ObjectToNumber(_props.Get((Object)("TitleSize")))));
_titlelabel.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
_titlelabel.setTypeface(__c.Typeface.LoadFromAssets("IRANSansMobile(FaNum)_Bold.ttf"));
_titlelabel.setText(BA.ObjectToCharSequence(_mproperties.Get((Object)("Title"))));
// The title fills the right half minus 55dip, which leaves a 5dip gap before the 40dip icon placed
// 50dip from the right edge.
_base.AddView((android.view.View)(_titlelabel.getObject()),(int) (_base.getWidth()/(double)2),(int) (0),(int) ((_base.getWidth()/(double)2)-__c.DipToCurrent(55)),_base.getHeight());
_iconimage.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_launcher.png").getObject()));
_iconimage.setGravity(__c.Gravity.FILL);
_base.AddView((android.view.View)(_iconimage.getObject()),(int) (_base.getWidth()-__c.DipToCurrent(50)),(int) ((_base.getHeight()/(double)2)-__c.DipToCurrent(20)),__c.DipToCurrent(40),__c.DipToCurrent(40));
_menupanel.Initialize(ba,"");
_menupanel.setColor(__c.Colors.Transparent);
// The strip starts 15dip from the left and takes its width from the title label's right edge, so
// the title must be added first.
_base.AddView((android.view.View)(_menupanel.getObject()),__c.DipToCurrent(15),(int) ((_base.getHeight()/(double)2)-__c.DipToCurrent(20)),_titlelabel.getLeft()+_titlelabel.getWidth(),__c.DipToCurrent(40));
// equals is called on the property value, so the map must contain btnBackVisible. When added, the
// back button is the strip's first item, at x 0.
if ((_props.Get((Object)("btnBackVisible"))).equals((Object)(__c.True))) { 
// FontAwesome arrow-left glyph
_addiconbutton("btnBack",(int) (18),(int) (BA.ObjectToNumber(_props.Get((Object)("TitleColore")))),BA.ObjectToString(__c.Chr((int) (0xf060))));
 };
return "";
}
    public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
    /**
     * Must be called before _designercreateview: it creates the BA and stores the callback target
     * and event prefix that every raised event uses.
     */
    public String  _initialize(BA _ba,Object _callbackmodule,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callbackmodule;
_titlelabel.Initialize(ba,"");
_iconimage.Initialize(ba,"");
return "";
}
    /**
     * The sender is the tapped strip label. A btnBack tag raises <eventname>_BackClick and returns
     * early; any other tag raises <eventname>_MenuItemClick with the tag as its argument. equals
     * is called on the view's tag, so every strip item needs a non-null tag.
     */
    public String  _itemclick_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lb.setObject((android.view.View)(__c.Sender(ba)));
if ((_lb.getTag()).equals((Object)("btnBack"))) { 
__c.CallSubDelayed(ba,_callback,_eventname+"_BackClick");
return BA.ObjectToString(__c.True);
 };
__c.CallSubDelayed2(ba,_callback,_eventname+"_MenuItemClick",(Object)(_lb.getTag()));
return "";
}
    /**
     * Updates every strip item whose tag equals the given tag, so duplicate tags all change, and
     * no match changes nothing. One wrapper is pointed at each child in turn; the TextView cast
     * holds for the labels that _addiconbutton adds.
     */
    public String  _setitemtextbytag(String _tag,int _textcolor,String _newtext) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
{
final BA.IterableList group = _menupanel;
final int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_lb.setObject((android.widget.TextView)(group.Get(index)));
if ((_lb.getTag()).equals((Object)(_tag))) { 
_lb.setText(BA.ObjectToCharSequence(_newtext));
_lb.setTextColor(_textcolor);
 };
 }
};
return "";
}
    /**
     * Shows or hides every matching item over a 300 ms animation. Hidden items keep their slot,
     * because each item's position was fixed when it was added.
     */
    public String  _setitemvisiblebytag(String _tag,boolean _visible) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final BA.IterableList group = _menupanel;
final int groupLen = group.getSize();
for (int index = 0; index < groupLen; index++) {
_lb.setObject((android.view.View)(group.Get(index)));
if ((_lb.getTag()).equals((Object)(_tag))) { 
_lb.SetVisibleAnimated((int) (300),_visible);
 };
 }
};
return "";
}
    public String  _settitle(String _title) throws Exception{
_titlelabel.setText(BA.ObjectToCharSequence(_title));
return "";
}
    public String  _setbackcolor(int _color) throws Exception{
_panel.setColor(_color);
return "";
}
    /**
     * Leaves sub dispatch to the shared htSubs table: it only records the sender for Sender(ba)
     * and reports that no sub was handled here.
     */
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

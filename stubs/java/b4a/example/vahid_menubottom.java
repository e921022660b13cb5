// Stands in for the b4a.example library class vahid_menubottom: a bottom sheet with a title and a list of items.
package b4a.example;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** A tap on an item closes the sheet and raises <ev>_ItemClick(title, value). */
public class vahid_menubottom extends B4AClass.ImplB4AClass {
    public boolean _isshowing;
    private Object _callback;
    private String _eventname = "";
    private Context _ctx;
    private FrameLayout _dim;
    private LinearLayout _items;
    private TextView _title;
    private Typeface _itemfont;

    public String _initialize(BA _ba, Object _activityroot, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_menubottom");
        _ctx = _ba.context;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        PanelWrapper root = new PanelWrapper();
        root.setObject((ViewGroup) _activityroot);
        _dim = new FrameLayout(_ctx);
        _dim.setBackgroundColor(0x88000000);
        _dim.setOnClickListener(v -> _hide());
        LinearLayout sheet = new LinearLayout(_ctx);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFFFFFFF);
        sheet.setClickable(true);
        _title = line("");
        sheet.addView(_title, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        _items = new LinearLayout(_ctx);
        _items.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(_ctx);
        scroll.addView(_items);
        sheet.addView(scroll);
        _dim.addView(sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        _dim.setVisibility(View.GONE);
        root.AddView(_dim, 0, 0, root.getWidth(), root.getHeight());
        return "";
    }

    private TextView line(String s) {
        TextView t = new TextView(_ctx);
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int pad = Common.DipToCurrent(16);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    public String _settitle(String _text) {
        _title.setText(_text);
        return "";
    }
    public String _settypeface_title(TypefaceWrapper _tf) {
        _title.setTypeface(_tf.getObject());
        return "";
    }
    public String _settypeface_item(TypefaceWrapper _tf) {
        _itemfont = _tf.getObject();
        return "";
    }

    /** A row "title  glyph" (FontAwesome glyph); the two flags (False in the app) are not used. */
    public String _additem(String _text, String _glyph, Object _value, boolean _flag1, boolean _flag2) {
        TextView t = line(_text), icon = line(_glyph);
        if (_itemfont != null) t.setTypeface(_itemfont);
        icon.setTypeface(TypefaceWrapper.getFONTAWESOME());
        icon.setGravity(Gravity.CENTER);
        LinearLayout row = new LinearLayout(_ctx);
        row.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
        row.addView(icon, new LinearLayout.LayoutParams(Common.DipToCurrent(48), -1));
        row.setOnClickListener(v -> {
            _hide();
            Common.CallSubDelayed3(ba, _callback, _eventname + "_ItemClick", _text, _value);
        });
        _items.addView(row, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        return "";
    }

    public String _show() {
        _dim.bringToFront();
        _dim.setVisibility(View.VISIBLE);
        _isshowing = true;
        return "";
    }

    public String _hide() {
        _dim.setVisibility(View.GONE);
        _isshowing = false;
        return "";
    }
}

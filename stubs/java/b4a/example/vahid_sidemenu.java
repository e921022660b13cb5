// Stands in for the b4a.example library class vahid_sidemenu: a right-hand navigation drawer of headers, items and dividers.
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
import java.util.ArrayList;

public class vahid_sidemenu extends B4AClass.ImplB4AClass {
    public boolean _isopen;
    public TypefaceWrapper _itemfont = new TypefaceWrapper();
    public TypefaceWrapper _headerfont = new TypefaceWrapper();
    public int _listfont = 0xff53575a;
    private Object _callback;
    private String _eventname = "";
    private Context _ctx;
    private FrameLayout _dim;
    private LinearLayout _list;
    private final ArrayList<View> _rows = new ArrayList<>();
    private Typeface _icons;

    /** The drawer covers the activity's root view; a tap outside it closes it. */
    public String _initialize(BA _ba, Object _activityroot, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_sidemenu");
        _ctx = _ba.context;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        PanelWrapper root = new PanelWrapper();
        root.setObject((ViewGroup) _activityroot);
        _icons = TypefaceWrapper.LoadFromAssets("MaterialIcons-Regular.ttf");
        _dim = new FrameLayout(_ctx);
        _dim.setBackgroundColor(0x88000000);
        _dim.setOnClickListener(v -> _close());
        _list = new LinearLayout(_ctx);
        _list.setOrientation(LinearLayout.VERTICAL);
        ScrollView drawer = new ScrollView(_ctx);
        drawer.setBackgroundColor(0xFFFFFFFF);
        drawer.setClickable(true);
        drawer.addView(_list);
        _dim.addView(drawer, new FrameLayout.LayoutParams(root.getWidth() * 4 / 5, -1, Gravity.RIGHT));
        _dim.setVisibility(View.GONE);
        root.AddView(_dim, 0, 0, root.getWidth(), root.getHeight());
        return "";
    }

    public String _open() {
        _dim.bringToFront();
        _dim.setVisibility(View.VISIBLE);
        _isopen = true;
        return "";
    }

    public String _close() {
        _dim.setVisibility(View.GONE);
        _isopen = false;
        return "";
    }

    public String _clear() {
        _rows.clear();
        return "";
    }

    private TextView label(String text, int color, TypefaceWrapper font) {
        TextView t = new TextView(_ctx);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(14);
        if (font.getObject() != null) t.setTypeface(font.getObject());
        t.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int pad = Common.DipToCurrent(16);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private void add(View v, int heightdip) {
        v.setLayoutParams(new LinearLayout.LayoutParams(-1, Math.max(1, Common.DipToCurrent(heightdip))));
        _rows.add(v);
    }

    public String _addheader(int _color, String _text) {
        add(label(_text, _color, _headerfont), 40);
        return "";
    }

    /** A row "title  glyph" (glyph in the Material Icons font, on the right); clickable rows raise
     *  <ev>_ItemClick(title, tag) after closing the drawer. */
    public String _additem(String _glyph, int _glyphcolor, String _tag, boolean _clickable, String _title) {
        TextView icon = new TextView(_ctx);
        icon.setText(_glyph);
        icon.setTextColor(_glyphcolor);
        icon.setTextSize(20);
        icon.setTypeface(_icons);
        icon.setGravity(Gravity.CENTER);
        LinearLayout line = new LinearLayout(_ctx);
        line.addView(label(_title, _listfont, _itemfont), new LinearLayout.LayoutParams(0, -1, 1));
        line.addView(icon, new LinearLayout.LayoutParams(Common.DipToCurrent(48), -1));
        line.setTag(_tag);
        if (_clickable) line.setOnClickListener(v -> {
            _close();
            Common.CallSubDelayed3(ba, _callback, _eventname + "_ItemClick", _title, _tag);
        });
        add(line, 48);
        return "";
    }

    public String _adddivider(int _color) {
        View v = new View(_ctx);
        v.setBackgroundColor(_color);
        add(v, 1);
        return "";
    }

    /** Puts the rows added since _clear into the drawer. */
    public String _build() {
        _list.removeAllViews();
        for (View v : _rows) _list.addView(v);
        return "";
    }
}

// Stands in for the b4a.example library class vahid_toolbar: the app bar custom view (nav button, title, icon items, search field).
package b4a.example;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.LinkedHashMap;

/** Designer props (placeholder's contentDescription): Title=text; SideMenu=true makes the nav button
 *  a menu button raising SideMenuClick instead of a back arrow raising BackClick. */
public class vahid_toolbar extends B4AClass.ImplB4AClass {
    private Object _callback;
    private String _eventname = "";
    private Context _ctx;
    private PanelWrapper _base;
    private final LinkedHashMap<String, TextView> _items = new LinkedHashMap<>();
    private LinearLayout _itembar, _searchbar;
    private TextView _title, _nav;
    private EditText _search;
    private boolean _searching;
    private int _textcolor = 0xFF57606F;

    public String _initialize(BA _ba, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_toolbar");
        _ctx = _ba.context;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        return "";
    }

    public String _designercreateview(PanelWrapper _basepanel, LabelWrapper _lbl, Map _props) {
        _base = _basepanel;
        int h = _base.getHeight();
        boolean sidemenu = Boolean.TRUE.equals(_props.Get("SideMenu"));
        _itembar = new LinearLayout(_ctx);
        _title = text(_props.Get("Title") == null ? "" : String.valueOf(_props.Get("Title")), 18);
        _title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        _title.setSingleLine(true);
        _title.setEllipsize(android.text.TextUtils.TruncateAt.END);
        _nav = icon(sidemenu ? "\uf0c9" : "\uf061");
        _nav.setOnClickListener(v -> Common.CallSubDelayed(ba, _callback, _eventname + (sidemenu ? "_SideMenuClick" : "_BackClick")));
        LinearLayout bar = new LinearLayout(_ctx);
        bar.addView(_itembar, new LinearLayout.LayoutParams(-2, -1));
        bar.addView(_title, new LinearLayout.LayoutParams(0, -1, 1));
        // the nav button keeps its own place at the right edge; the title, then the items, give way
        _base.AddView(bar, 0, 0, _base.getWidth() - h, h);
        _base.AddView(_nav, _base.getWidth() - h, 0, h, h);

        _search = new EditText(_ctx);
        _search.setSingleLine(true);
        _search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        _search.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        _search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                if (_searching) Common.CallSubDelayed2(ba, _callback, _eventname + "_SearchTextChanged", s.toString());
            }
        });
        _search.setOnEditorActionListener((v, action, ev) -> {
            Common.CallSubDelayed(ba, _callback, _eventname + "_SearchEnterPressed");
            return true;
        });
        TextView find = icon("\uf002"), close = icon("\uf00d");
        find.setOnClickListener(v -> Common.CallSubDelayed2(ba, _callback, _eventname + "_BtnSerchClick", _search.getText().toString()));
        close.setOnClickListener(v -> _closesearch());
        _searchbar = new LinearLayout(_ctx);
        _searchbar.addView(close, new LinearLayout.LayoutParams(h, -1));
        _searchbar.addView(_search, new LinearLayout.LayoutParams(0, -1, 1));
        _searchbar.addView(find, new LinearLayout.LayoutParams(h, -1));
        _searchbar.setVisibility(View.GONE);
        _base.AddView(_searchbar, 0, 0, _base.getWidth(), h);
        return "";
    }

    private TextView text(String s, float size) {
        TextView t = new TextView(_ctx);
        t.setText(s);
        t.setTextSize(size);
        t.setTextColor(_textcolor);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private TextView icon(String glyph) {
        TextView t = text(glyph, 20);
        t.setTypeface(TypefaceWrapper.getFONTAWESOME());
        return t;
    }

    private void _opensearch() {
        _searching = true;
        _searchbar.setVisibility(View.VISIBLE);
        _search.requestFocus();
        ((InputMethodManager) _ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(_search, 0);
    }

    private void _closesearch() {
        _searching = false;
        _search.setText("");
        _searchbar.setVisibility(View.GONE);
        ((InputMethodManager) _ctx.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_search.getWindowToken(), 0);
        Common.CallSubDelayed(ba, _callback, _eventname + "_SearchClose");
    }

    // ---- colours and fonts (each operation under every name the app uses)
    public String _setbackgroundcolor(int _color) {
        _base.setColor(_color);
        _searchbar.setBackgroundColor(_color);
        return "";
    }
    public String _setbackcolor(int _color) { return _setbackgroundcolor(_color); }

    public String _settextcolor(int _color) {
        _textcolor = _color;
        _title.setTextColor(_color);
        _nav.setTextColor(_color);
        _search.setTextColor(_color);
        return "";
    }
    public String _settitlecolor(int _color) { return _settextcolor(_color); }
    public String _setfontcolor(int _color) { return _settextcolor(_color); }

    public String _setfont(TypefaceWrapper _tf) {
        _title.setTypeface(_tf.getObject());
        _search.setTypeface(_tf.getObject());
        return "";
    }
    public String _settypeface(TypefaceWrapper _tf) { return _setfont(_tf); }
    public String _setdefaultfonts(TypefaceWrapper _tf) { return _setfont(_tf); }

    public String _setelevation(int _px) {
        _base.setElevation(_px);
        return "";
    }

    public String _settitle(String _text) {
        _title.setText(_text);
        return "";
    }
    public String _changetitle(String _text) { return _settitle(_text); }

    // ---- icon items, identified by tag; "Ser"/"search" opens the search field
    public String _addmenuitem(String _tag, String _glyph) {
        TextView t = icon(_glyph);
        t.setTag(_tag);
        t.setOnClickListener(v -> {
            if (_tag.equals("Ser") || _tag.equals("search")) _opensearch();
            else Common.CallSubDelayed2(ba, _callback, _eventname + "_MenuItemClick", _tag);
        });
        // at most 44dip wide, so more items fit beside the title
        _itembar.addView(t, new LinearLayout.LayoutParams(Math.min(_base.getHeight(), Common.DipToCurrent(44)), -1));
        _items.put(_tag, t);
        return "";
    }
    public String _addicon(String _tag, String _glyph) { return _addmenuitem(_tag, _glyph); }

    public String _setmenuitemcolor(String _tag, int _color) {
        _items.get(_tag).setTextColor(_color);
        return "";
    }
    public String _seticoncolor(String _tag, int _color) { return _setmenuitemcolor(_tag, _color); }

    /** Shows a text chip beside the item's icon; tapping it acts as the item. */
    public String _setmenuitemlabel(String _tag, String _text, int _textcolor, int _backcolor) {
        TextView item = _items.get(_tag), chip = text(_text, 12);
        chip.setTextColor(_textcolor);
        chip.setBackgroundColor(_backcolor);
        int pad = Common.DipToCurrent(6);
        chip.setPadding(pad, 0, pad, 0);
        chip.setTypeface(_title.getTypeface());
        chip.setOnClickListener(v -> item.performClick());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER_VERTICAL;
        _itembar.addView(chip, _itembar.indexOfChild(item) + 1, lp);
        return "";
    }
    public String _setitemtitle(String _tag, String _text, int _textcolor, int _backcolor) { return _setmenuitemlabel(_tag, _text, _textcolor, _backcolor); }

    public String _setmenuitemicon(String _tag, int _color, String _glyph) {
        TextView t = _items.get(_tag);
        t.setText(_glyph);
        t.setTextColor(_color);
        return "";
    }
}

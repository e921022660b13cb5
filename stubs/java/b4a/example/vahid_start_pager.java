// Stands in for the b4a.example library class vahid_start_pager: the first-run pages (image, title, description) over the activity.
package b4a.example;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** The round button goes to the next page; on the last page it raises <ev>_BtnFinishClick(). */
public class vahid_start_pager extends B4AClass.ImplB4AClass {
    private Object _callback;
    private String _eventname = "";
    private Context _ctx;
    private PanelWrapper _root;
    private LinearLayout _panel;
    private ImageView _image;
    private TextView _title, _description, _dots, _next;
    private CanvasWrapper.BitmapWrapper[] _pages = new CanvasWrapper.BitmapWrapper[0];
    private String[] _titles = new String[0], _descriptions = new String[0];
    private int _page;

    public String _initialize(BA _ba, ActivityWrapper _activity, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_start_pager");
        _ctx = _ba.context;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        _root = new PanelWrapper();
        _root.setObject((ViewGroup) _activity.getObject());
        _panel = new LinearLayout(_ctx);
        _panel.setOrientation(LinearLayout.VERTICAL);
        _panel.setGravity(Gravity.CENTER_HORIZONTAL);
        _panel.setBackgroundColor(0xFF227093);
        _panel.setClickable(true);
        int m = Common.DipToCurrent(24);
        _panel.setPadding(m, m, m, m);
        _image = new ImageView(_ctx);
        _image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        _panel.addView(_image, new LinearLayout.LayoutParams(-1, 0, 1));
        _title = text(22, -2);
        _description = text(15, -2);
        _dots = text(14, Common.DipToCurrent(32));
        _next = text(24, Common.DipToCurrent(56));
        _next.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _next.setOnClickListener(v -> {
            if (_page < _pages.length - 1) _showpage(_page + 1);
            else Common.CallSubDelayed(ba, _callback, _eventname + "_BtnFinishClick");
        });
        return "";
    }

    private TextView text(float size, int height) {
        TextView t = new TextView(_ctx);
        t.setTextSize(size);
        t.setTextColor(0xFFFFFFFF);
        t.setGravity(Gravity.CENTER);
        _panel.addView(t, new LinearLayout.LayoutParams(-1, height));
        return t;
    }

    public String _setpages(CanvasWrapper.BitmapWrapper[] _bitmaps) {
        _pages = _bitmaps;
        return "";
    }
    public String _settitles(String[] _text) {
        _titles = _text;
        return "";
    }
    public String _setdescriptions(String[] _text) {
        _descriptions = _text;
        return "";
    }
    public String _setfont(TypefaceWrapper _tf) {
        Typeface f = _tf.getObject();
        _title.setTypeface(f, Typeface.BOLD);
        _description.setTypeface(f);
        return "";
    }
    public String _settextcolor(int _color) {
        for (TextView t : new TextView[] {_title, _description, _dots, _next}) t.setTextColor(_color);
        return "";
    }

    public String _show() {
        _root.AddView(_panel, 0, 0, _root.getWidth(), _root.getHeight());
        _showpage(0);
        return "";
    }

    public String _close() {
        _root.getObject().removeView(_panel);
        return "";
    }

    private void _showpage(int _index) {
        _page = _index;
        _image.setImageBitmap(_index < _pages.length ? _pages[_index].getObject() : null);
        _title.setText(_index < _titles.length ? _titles[_index] : "");
        _description.setText(_index < _descriptions.length ? _descriptions[_index] : "");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < _pages.length; i++) dots.append(i == _index ? " \u25CF" : " \u25CB");
        _dots.setText(dots.toString().trim());
        _next.setText(_index < _pages.length - 1 ? "\uf053" : "\uf00c");
    }
}

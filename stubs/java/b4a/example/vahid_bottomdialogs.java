// Stands in for the b4a.example library class vahid_bottomdialogs: a bottom sheet over the activity (a button or a seek bar).
package b4a.example;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/** Raises <ev>_Click() for the button, <ev>_SeekBarValue(value) as the seek bar moves, <ev>_Hide() when it closes. */
public class vahid_bottomdialogs extends B4AClass.ImplB4AClass {
    public boolean _isshowing;
    private Object _callback;
    private String _eventname = "";
    private Context _ctx;
    private FrameLayout _dim;
    private LinearLayout _sheet;
    private Typeface _titlefont, _buttonfont;
    private boolean _cancelable = true;

    public String _initialize(BA _ba, Object _activityroot, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_bottomdialogs");
        _ctx = _ba.context;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        PanelWrapper root = new PanelWrapper();
        root.setObject((ViewGroup) _activityroot);
        _dim = new FrameLayout(_ctx);
        _dim.setBackgroundColor(0x88000000);
        _dim.setOnClickListener(v -> { if (_cancelable) _hide(); });
        _sheet = new LinearLayout(_ctx);
        _sheet.setOrientation(LinearLayout.VERTICAL);
        _sheet.setBackgroundColor(0xFFFFFFFF);
        _sheet.setClickable(true);
        int pad = Common.DipToCurrent(16);
        _sheet.setPadding(pad, pad, pad, pad);
        _dim.addView(_sheet, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        _dim.setVisibility(View.GONE);
        root.AddView(_dim, 0, 0, root.getWidth(), root.getHeight());
        return "";
    }

    public String _settitlefont(TypefaceWrapper _tf) {
        _titlefont = _tf.getObject();
        return "";
    }
    public String _setbuttonfont(TypefaceWrapper _tf) {
        _buttonfont = _tf.getObject();
        return "";
    }
    public String _settypeface(TypefaceWrapper _tf) {
        _titlefont = _buttonfont = _tf.getObject();
        return "";
    }

    private TextView text(String s, Typeface font, int heightdip) {
        TextView t = new TextView(_ctx);
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        if (font != null) t.setTypeface(font);
        _sheet.addView(t, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(heightdip)));
        return t;
    }

    /** A title and one button of the given colour; cancelable lets a tap outside close the sheet. */
    public String _build(String _title, String _buttontext, int _color, boolean _cancelable) {
        this._cancelable = _cancelable;
        text(_title, _titlefont, 48);
        TextView b = text(_buttontext, _buttonfont, 48);
        b.setBackgroundColor(_color);
        b.setOnClickListener(v -> {
            Common.CallSubDelayed(ba, _callback, _eventname + "_Click");
            _hide();
        });
        return "";
    }

    /** A title, the current value and a seek bar from 0 to max. */
    public String _addseekbar(String _title, int _max, int _value) {
        text(_title, _titlefont, 40);
        TextView shown = text(String.valueOf(_value), _titlefont, 32);
        SeekBar bar = new SeekBar(_ctx);
        bar.setMax(_max);
        bar.setProgress(_value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean user) {
                shown.setText(String.valueOf(progress));
                Common.CallSubDelayed2(ba, _callback, _eventname + "_SeekBarValue", progress);
            }
            public void onStartTrackingTouch(SeekBar s) {}
            public void onStopTrackingTouch(SeekBar s) {}
        });
        _sheet.addView(bar, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(48)));
        return "";
    }

    public String _show() {
        _dim.bringToFront();
        _dim.setVisibility(View.VISIBLE);
        _isshowing = true;
        return "";
    }

    private void _hide() {
        _dim.setVisibility(View.GONE);
        _isshowing = false;
        Common.CallSubDelayed(ba, _callback, _eventname + "_Hide");
    }
}

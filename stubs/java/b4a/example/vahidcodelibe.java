// Stands in for the b4a.example library class vahidcodelibe: URL and share intents, a file download, and small view tweaks.
package b4a.example;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Raises <ev>_Download_Finish(dir, fileName) when _download_file has saved its file. */
public class vahidcodelibe extends B4AClass.ImplB4AClass {
    private Object _callback;
    private String _eventname = "";

    public String _initialize(BA _ba, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahidcodelibe");
        _callback = _callbackmodule;
        this._eventname = _eventname;
        return "";
    }

    /** From the module's current activity, else as a new task. */
    private void _start(Intent _intent) {
        Context c = ba.currentActivity();
        if (c == null) {
            c = ba.context;
            _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(_intent);
    }

    public String _openurl(String _url) {
        _start(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
        return "";
    }

    /** The browser fetches the update and offers to install it. */
    public String _downloadapk(String _url) { return _openurl(_url); }

    public String _sharetext(String _text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, _text);
        _start(Intent.createChooser(send, null));
        return "";
    }
    /** The invitation text is offered to the share sheet. */
    public String _showmessage(String _text) { return _sharetext(_text); }

    /** Shares the app's store page. */
    public String _shareapp() {
        return _sharetext("https://cafebazaar.ir/app/" + ba.context.getPackageName());
    }

    /** Downloads url (host rewritten by BA.serverUrl) to dir/fileName on a worker thread. */
    public String _download_file(String _url, String _dir, String _filename, String _title, String _description) {
        new Thread(() -> {
            java.io.File target = new java.io.File(_dir, _filename), part = new java.io.File(_dir, _filename + ".part");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(BA.serverUrl(_url)).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    in.transferTo(out);
                }
                if (!part.renameTo(target)) throw new java.io.IOException("cannot write " + target);
                Common.CallSubDelayed3(ba, _callback, _eventname + "_Download_Finish", _dir, _filename);
            } catch (Exception e) {
                part.delete();
                BA.LogInfo("vahidcodelibe download " + _title + ": " + e);
            }
        }).start();
        return "";
    }

    public String _set_hsv_hide_scroll(ConcreteViewWrapper _hsv) {
        ((HorizontalScrollView) _hsv.getObject()).setHorizontalScrollBarEnabled(false);
        return "";
    }

    public String _set_shadowtxt(ConcreteViewWrapper _view, float _radius, float _dx, float _dy, int _color) {
        ((TextView) _view.getObject()).setShadowLayer(_radius, _dx, _dy, _color);
        return "";
    }

    /** Puts the label into the scroll view's panel with the given style and extra line spacing (dip);
     *  with _fittext the label and panel heights follow its text, also when set later. */
    public String _set_labeltosv(LabelWrapper _lbl, ScrollViewWrapper _sv, float _textsize, int _textcolor, TypefaceWrapper _tf,
                                 int _linespacing, boolean _fittext) {
        TextView t = (TextView) _lbl.getObject();
        t.setTextSize(_textsize);
        t.setTextColor(_textcolor);
        t.setTypeface(_tf.getObject());
        t.setLineSpacing(Common.DipToCurrent(_linespacing), 1);
        PanelWrapper panel = _sv.getPanel();
        int w = _sv.getWidth();
        panel.AddView(t, 0, 0, w, panel.getHeight());
        if (_fittext) t.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) {
                t.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                t.getLayoutParams().height = t.getMeasuredHeight();
                t.requestLayout();
                panel.setHeight(t.getMeasuredHeight());
            }
        });
        return "";
    }
}

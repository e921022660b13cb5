// Stands in for the b4a.example library class vahid_recorder: a panel that records dir/file, plays it back and deletes it.
package b4a.example;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import com.valvavel.audiorecorder.AudioRecorder;

/** Buttons: record/stop, play/stop, delete, close. Raises <ev>_EndRecord() when a recording is saved,
 *  <ev>_FileDeleted() after delete, <ev>_Hide() when the panel closes. */
public class vahid_recorder extends B4AClass.ImplB4AClass {
    public boolean _isrecording;
    private BA _parent;
    private Object _callback;
    private String _eventname = "", _dir, _file;
    private Context _ctx;
    private FrameLayout _dim;
    private TextView _clock, _rec, _play;
    private AudioRecorder _recorder;
    private MediaPlayer _player;
    private long _start;
    private final Runnable _tick = new Runnable() {
        public void run() {
            long s = (System.currentTimeMillis() - _start) / 1000;
            _clock.setText(String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60));
            if (_isrecording || _isplaying()) BA.handler.postDelayed(this, 1000);
        }
    };

    /** Called again for each page: the panel is made once, the file changes. */
    public String _initialize(BA _ba, Object _activityroot, Object _callbackmodule, String _eventname, String _dirname, String _filename) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_recorder");
        _parent = _ba;
        _callback = _callbackmodule;
        this._eventname = _eventname;
        _dir = _dirname;
        _file = _filename;
        if (_dim != null) return "";
        _ctx = _ba.context;
        PanelWrapper root = new PanelWrapper();
        root.setObject((ViewGroup) _activityroot);
        _dim = new FrameLayout(_ctx);
        _dim.setBackgroundColor(0x88000000);
        _dim.setClickable(true);
        LinearLayout card = new LinearLayout(_ctx);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        _clock = button("00:00", null);
        _clock.setTextSize(40);
        card.addView(_clock, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(80)));
        LinearLayout row = new LinearLayout(_ctx);
        row.addView(button("\uf00d", v -> _close()), new LinearLayout.LayoutParams(0, Common.DipToCurrent(56), 1));
        row.addView(button("\uf1f8", v -> _delete()), new LinearLayout.LayoutParams(0, Common.DipToCurrent(56), 1));
        row.addView(_play = button("\uf04b", v -> _toggleplay()), new LinearLayout.LayoutParams(0, Common.DipToCurrent(56), 1));
        row.addView(_rec = button("\uf130", v -> _togglerecord()), new LinearLayout.LayoutParams(0, Common.DipToCurrent(56), 1));
        card.addView(row);
        _dim.addView(card, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        _dim.setVisibility(View.GONE);
        root.AddView(_dim, 0, 0, root.getWidth(), root.getHeight());
        return "";
    }

    private TextView button(String glyph, View.OnClickListener click) {
        TextView t = new TextView(_ctx);
        t.setText(glyph);
        t.setTextSize(24);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        t.setTypeface(TypefaceWrapper.getFONTAWESOME());
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    /** The clock's font. */
    public String _settypeface(TypefaceWrapper _tf) {
        _clock.setTypeface(_tf.getObject());
        return "";
    }

    public String _show() {
        _clock.setText("00:00");
        _dim.bringToFront();
        _dim.setVisibility(View.VISIBLE);
        return "";
    }

    private void _close() {
        _stop();
        _dim.setVisibility(View.GONE);
        Common.CallSubDelayed(ba, _callback, _eventname + "_Hide");
    }

    private void _togglerecord() {
        if (_isrecording) { _stoprecord(); return; }
        _stopplay();
        try {
            if (_recorder == null) _recorder = new AudioRecorder();
            _recorder.Initialize(_parent);
            _recorder.setAudioSource(_recorder.AS_MIC);
            _recorder.setOutputFormat(_recorder.OF_MPEG_4);
            _recorder.setAudioEncoder(_recorder.AE_AAC);
            _recorder.setOutputFile(_dir, _file);
            _recorder.prepare();
            _recorder.start();
        } catch (Exception e) {
            BA.LogInfo("vahid_recorder: " + e);
            return;
        }
        _isrecording = true;
        _rec.setText("\uf04d");
        _starttimer();
    }

    private void _stoprecord() {
        _isrecording = false;
        _rec.setText("\uf130");
        _recorder.stop();
        Common.CallSubDelayed(ba, _callback, _eventname + "_EndRecord");
    }

    private void _toggleplay() {
        if (_isplaying()) { _stopplay(); return; }
        if (_isrecording || !File.Exists(_dir, _file)) return;
        try {
            _player = new MediaPlayer();
            _player.setDataSource(new java.io.File(_dir, _file).getPath());
            _player.setOnCompletionListener(mp -> _stopplay());
            _player.prepare();
            _player.start();
        } catch (Exception e) {
            BA.LogInfo("vahid_recorder: " + e);
            _player = null;
            return;
        }
        _play.setText("\uf04d");
        _starttimer();
    }

    private void _stopplay() {
        if (_player == null) return;
        _player.release();
        _player = null;
        _play.setText("\uf04b");
    }

    private void _starttimer() {
        _start = System.currentTimeMillis();
        BA.handler.removeCallbacks(_tick);
        BA.handler.post(_tick);
    }

    private void _delete() {
        _stopplay();
        if (_isrecording || !File.Exists(_dir, _file)) return;
        File.Delete(_dir, _file);
        _clock.setText("00:00");
        Common.CallSubDelayed(ba, _callback, _eventname + "_FileDeleted");
    }

    public boolean _isplaying() {
        return _player != null && _player.isPlaying();
    }

    /** Stops playing, and recording (which saves it). */
    public String _stop() {
        _stopplay();
        if (_isrecording) _stoprecord();
        return "";
    }
}

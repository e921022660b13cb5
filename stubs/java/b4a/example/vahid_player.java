// Stands in for the b4a.example library class vahid_player: streams a melody URL (host rewritten by BA.serverUrl) with MediaPlayer.
package b4a.example;

import android.media.MediaPlayer;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/** Raises <ev>_EndLoading() once a stream is prepared and <ev>_IsPlay(playing) when playback starts or stops;
 *  the play button label shows the idle or the playing glyph. */
public class vahid_player extends B4AClass.ImplB4AClass {
    private Object _callback;
    private String _eventname = "";
    private MediaPlayer _player;
    private boolean _prepared;
    private TextView _button;
    private String _idleglyph, _playglyph;
    private int _idlecolor, _playcolor;

    public String _initialize(BA _ba, Object _callbackmodule, String _eventname) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_player");
        _callback = _callbackmodule;
        this._eventname = _eventname;
        return "";
    }

    public String _setplaybutton(ConcreteViewWrapper _label, String _idle, int _idlecolor, String _playing, int _playingcolor) {
        _button = (TextView) _label.getObject();
        _idleglyph = _idle;
        this._idlecolor = _idlecolor;
        _playglyph = _playing;
        _playcolor = _playingcolor;
        return "";
    }

    private void _showstate(boolean _playing) {
        if (_button != null) {
            _button.setText(_playing ? _playglyph : _idleglyph);
            _button.setTextColor(_playing ? _playcolor : _idlecolor);
        }
        Common.CallSubDelayed2(ba, _callback, _eventname + "_IsPlay", _playing);
    }

    /** Prepares the stream asynchronously; EndLoading follows. */
    public String _online_play_url(String _url) {
        _online_stop();
        _player = new MediaPlayer();
        _player.setOnPreparedListener(mp -> {
            _prepared = true;
            Common.CallSubDelayed(ba, _callback, _eventname + "_EndLoading");
        });
        _player.setOnCompletionListener(mp -> _online_stop());
        _player.setOnErrorListener((mp, what, extra) -> {
            _online_stop();
            return true;
        });
        try {
            _player.setDataSource(BA.serverUrl(_url));
            _player.prepareAsync();
        } catch (Exception e) {
            BA.LogInfo("vahid_player: " + e);
            _online_stop();
        }
        return "";
    }

    public String _online_play() {
        if (!_prepared) return "";
        _player.start();
        _showstate(true);
        return "";
    }

    public String _online_stop() {
        if (_player == null) return "";
        _player.release();
        _player = null;
        _prepared = false;
        _showstate(false);
        return "";
    }

    public boolean _omp_isplay() {
        return _prepared && _player.isPlaying();
    }

    /** Seeks the loaded melody; nothing when none is loaded. */
    public String _offplay_seek(int _position) {
        if (_prepared) _player.seekTo(_position);
        return "";
    }
}

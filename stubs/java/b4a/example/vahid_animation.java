// Stands in for the b4a.example library class vahid_animation: the transition played right after StartActivity or Finish.
package b4a.example;

import android.app.Activity;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class vahid_animation extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "b4a.example.vahid_animation");
        return "";
    }

    /** 1 = forward (after StartActivity), 2 = back (after Finish), on the module's current activity. */
    public String _playtransition(int _mode) {
        Activity act = ba.currentActivity();
        if (act == null) return "";
        if (_mode == 1) act.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        else act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return "";
    }
    public String _animateactivity() { return _playtransition(1); }
    public String _runanimation(int _mode) { return _playtransition(_mode); }
    public String _animatefinish(int _mode) { return _playtransition(_mode); }
    public String _playanimation(int _mode) { return _playtransition(_mode); }
}

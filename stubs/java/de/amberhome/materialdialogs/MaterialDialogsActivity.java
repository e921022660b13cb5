// Stand-in for the MaterialDialogs library's activity base: a plain Activity whose MDManager receives the colour and
// file chooser results and raises <ev>_colorselected(dialog, color) / <ev>_fileselected(dialog, folder, name).
package de.amberhome.materialdialogs;

import android.app.Activity;
import anywheresoftware.b4a.BA;

public class MaterialDialogsActivity extends Activity {
    MDManager manager;

    /** The manager of the chooser's activity (null when none was initialized). */
    static MDManager manager(BA ba) {
        return ba.activity instanceof MaterialDialogsActivity ? ((MaterialDialogsActivity) ba.activity).manager : null;
    }

    public static class MDManager {
        private BA ba;
        private String eventName;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            ((MaterialDialogsActivity) ba.activity).manager = this;
        }

        void raise(String event, Object... args) {
            ba.raiseEvent(this, eventName + "_" + event, args);
        }
    }
}

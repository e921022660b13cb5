// Stand-in for the MaterialDialogs library's colour chooser dialog (the sender of <manager ev>_colorselected).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorChooserDialogWrapper extends AbsObjectWrapper<AlertDialog> {
}

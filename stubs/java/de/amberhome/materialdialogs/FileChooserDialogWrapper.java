// Stand-in for the MaterialDialogs library's file chooser dialog (the sender of <manager ev>_fileselected).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import anywheresoftware.b4a.AbsObjectWrapper;

public class FileChooserDialogWrapper extends AbsObjectWrapper<AlertDialog> {
}

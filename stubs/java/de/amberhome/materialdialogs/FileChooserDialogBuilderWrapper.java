// Stand-in for the MaterialDialogs library's file chooser: an AlertDialog listing the files of InitialPath with
// the given extensions; a pick raises <MDManager ev>_fileselected(dialog, folder, name) through the activity's MDManager.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileChooserDialogBuilderWrapper {
    private BA ba;
    private String path = "";
    private final ArrayList<String> extensions = new ArrayList<>();

    public void Initialize(BA ba) { this.ba = ba; }

    public FileChooserDialogBuilderWrapper InitialPath(String dir) { path = dir; return this; }

    public FileChooserDialogBuilderWrapper ExtensionsFilter(List list) {
        extensions.clear();
        for (int i = 0; i < list.getSize(); i++) extensions.add(String.valueOf(list.Get(i)).toLowerCase(BA.cul));
        return this;
    }

    public FileChooserDialogWrapper Show() {
        File dir = new File(path);
        String folder = dir.getAbsolutePath();
        ArrayList<String> names = new ArrayList<>();
        String[] all = dir.list();
        if (all != null) {
            Arrays.sort(all);
            for (String n : all) {
                String ext = n.substring(n.lastIndexOf('.') + 1).toLowerCase(BA.cul);
                // Only the files directly in this one folder are listed, with no subfolders to
                // open. The library's file chooser, unlike this stub, lets the user browse into
                // folders.
                if (new File(dir, n).isFile() && (extensions.isEmpty() || extensions.contains(ext))) names.add(n);
            }
        }
        FileChooserDialogWrapper d = new FileChooserDialogWrapper();
        d.setObject(new AlertDialog.Builder(ba.context).setTitle(folder).setItems(names.toArray(new String[0]), (di, which) -> {
            MaterialDialogsActivity.MDManager m = MaterialDialogsActivity.manager(ba);
            if (m != null) m.raise("fileselected", d, folder, names.get(which));
        }).create());
        d.getObject().show();
        return d;
    }
}

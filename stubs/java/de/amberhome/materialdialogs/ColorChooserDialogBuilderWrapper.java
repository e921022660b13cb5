// Stand-in for the MaterialDialogs library's colour chooser: an AlertDialog with a grid of the given colours;
// a pick raises <MDManager ev>_colorselected(dialog, color) through the activity's MDManager.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ColorChooserDialogBuilderWrapper {
    private BA ba;
    private int[] colors = new int[0];

    public void Initialize(BA ba) { this.ba = ba; }

    /** subColors (shades per colour) are not offered by the stand-in. */
    public ColorChooserDialogBuilderWrapper CustomColors(int[] colors, int[][] subColors) { this.colors = colors; return this; }
    /**
     * The flag is ignored in this stub, unlike MaterialDialogs, where it makes the dialog's action
     * buttons take the colour being selected.
     */
    public ColorChooserDialogBuilderWrapper DynamicButtonColor(boolean value) { return this; }
    /**
     * The flag is ignored in this stub, so the grid never offers a custom colour entry, unlike
     * MaterialDialogs, where it lets the user enter their own colour.
     */
    public ColorChooserDialogBuilderWrapper AllowUserColorInput(boolean value) { return this; }

    public ColorChooserDialogWrapper Show() {
        ColorChooserDialogWrapper d = new ColorChooserDialogWrapper();
        GridLayout grid = new GridLayout(ba.context);
        grid.setColumnCount(4);
        int size = Common.DipToCurrent(48), margin = Common.DipToCurrent(8);
        grid.setPadding(margin, margin, margin, margin);
        for (int color : colors) {
            View swatch = new View(ba.context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                d.getObject().dismiss();
                MaterialDialogsActivity.MDManager m = MaterialDialogsActivity.manager(ba);
                if (m != null) m.raise("colorselected", d, color);
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, lp);
        }
        d.setObject(new AlertDialog.Builder(ba.context).setView(grid).create());
        d.getObject().show();
        return d;
    }
}

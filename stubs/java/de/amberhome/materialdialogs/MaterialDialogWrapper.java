// Stand-in for the MaterialDialogs library's dialog object, on android.app.AlertDialog.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.HashMap;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
    public static final String ACTION_POSITIVE = "POSITIVE", ACTION_NEGATIVE = "NEGATIVE", ACTION_NEUTRAL = "NEUTRAL";
    Object tag;
    Runnable onShow;
    private final HashMap<Integer, Boolean> enabled = new HashMap<>();

    static int button(String action) {
        return action.equalsIgnoreCase(ACTION_POSITIVE) ? DialogInterface.BUTTON_POSITIVE
                : action.equalsIgnoreCase(ACTION_NEGATIVE) ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
    }

    public Object getTag() { return tag; }

    /** which: "Positive", "Negative" or "Neutral"; kept until the dialog shows its buttons. */
    public void EnableActionButton(String which, boolean enable) {
        enabled.put(button(which), enable);
        Button b = getObject().getButton(button(which));
        if (b != null) b.setEnabled(enable);
    }

    public void Show() {
        getObject().show();
        enabled.forEach((w, e) -> getObject().getButton(w).setEnabled(e));
        if (onShow != null) onShow.run();
    }
}

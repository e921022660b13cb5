// Stand-in for the MaterialDialogs library's dialog builder, on android.app.AlertDialog. Buttons raise
// <ev>_buttonpressed(dialog, action); a CustomView raises <ev>_customviewready(dialog, panel) once the dialog
// shows, with the panel already sized (dialog width x the given height).
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.util.HashMap;

public class MaterialDialogBuilderWrapper {
    public static final int GRAVITY_CENTER = android.view.Gravity.CENTER;
    private BA ba;
    private String eventName;
    private CharSequence title, content;
    private final HashMap<Integer, CharSequence> buttons = new HashMap<>();
    private final HashMap<Integer, Integer> buttonColors = new HashMap<>();
    private Integer titleColor, contentColor, background, buttonsGravity;
    private Typeface titleFont, contentFont;
    private boolean cancelable, wrapInScrollView;
    private Object tag;
    private int customHeight;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        title = content = null;
        buttons.clear();
        buttonColors.clear();
        titleColor = contentColor = background = buttonsGravity = null;
        titleFont = contentFont = null;
        cancelable = true;
        tag = null;
        customHeight = -1;
    }

    public MaterialDialogBuilderWrapper Title(CharSequence text) { title = text; return this; }
    public MaterialDialogBuilderWrapper Content(CharSequence text) { content = text; return this; }
    public MaterialDialogBuilderWrapper PositiveText(CharSequence text) { buttons.put(DialogInterface.BUTTON_POSITIVE, text); return this; }
    public MaterialDialogBuilderWrapper NegativeText(CharSequence text) { buttons.put(DialogInterface.BUTTON_NEGATIVE, text); return this; }
    public MaterialDialogBuilderWrapper NeutralText(CharSequence text) { buttons.put(DialogInterface.BUTTON_NEUTRAL, text); return this; }
    public MaterialDialogBuilderWrapper TitleColor(int color) { titleColor = color; return this; }
    public MaterialDialogBuilderWrapper ContentColor(int color) { contentColor = color; return this; }
    public MaterialDialogBuilderWrapper PositiveColor(int color) { buttonColors.put(DialogInterface.BUTTON_POSITIVE, color); return this; }
    public MaterialDialogBuilderWrapper NegativeColor(int color) { buttonColors.put(DialogInterface.BUTTON_NEGATIVE, color); return this; }
    public MaterialDialogBuilderWrapper NeutralColor(int color) { buttonColors.put(DialogInterface.BUTTON_NEUTRAL, color); return this; }
    public MaterialDialogBuilderWrapper BackgroundColor(int color) { background = color; return this; }
    public MaterialDialogBuilderWrapper Typeface(Typeface titleTypeface, Typeface contentTypeface) { titleFont = titleTypeface; contentFont = contentTypeface; return this; }
    public MaterialDialogBuilderWrapper Cancelable(boolean value) { cancelable = value; return this; }
    public MaterialDialogBuilderWrapper ButtonsGravity(int gravity) { buttonsGravity = gravity; return this; }
    public MaterialDialogBuilderWrapper Tag(Object value) { tag = value; return this; }

    /** A panel of heightPx under the content, given in <ev>_customviewready. */
    public MaterialDialogBuilderWrapper CustomView(boolean wrapInScrollView, int heightPx) {
        this.wrapInScrollView = wrapInScrollView;
        customHeight = heightPx;
        return this;
    }

    private static CharSequence style(CharSequence text, Integer color, Typeface font) {
        SpannableString s = new SpannableString(text);
        if (color != null) s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        if (font != null) s.setSpan(new TypefaceSpan(font), 0, s.length(), 0);
        return s;
    }

    public MaterialDialogWrapper Build() {
        MaterialDialogWrapper d = new MaterialDialogWrapper();
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setCancelable(cancelable);
        if (title != null && title.length() > 0) b.setTitle(style(title, titleColor, titleFont));
        if (content != null) b.setMessage(style(content, contentColor, contentFont));
        DialogInterface.OnClickListener click = (di, which) -> ba.raiseEvent(d, eventName + "_buttonpressed", d,
                which == DialogInterface.BUTTON_POSITIVE ? MaterialDialogWrapper.ACTION_POSITIVE
                        : which == DialogInterface.BUTTON_NEGATIVE ? MaterialDialogWrapper.ACTION_NEGATIVE : MaterialDialogWrapper.ACTION_NEUTRAL);
        buttons.forEach((w, text) -> {
            if (w == DialogInterface.BUTTON_POSITIVE) b.setPositiveButton(text, click);
            else if (w == DialogInterface.BUTTON_NEGATIVE) b.setNegativeButton(text, click);
            else b.setNeutralButton(text, click);
        });
        PanelWrapper panel = new PanelWrapper();
        int height = customHeight;
        if (height >= 0) {
            panel.Initialize(ba, "");
            FrameLayout box = new FrameLayout(ba.context);
            box.addView(panel.getObject(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
            View v = box;
            if (wrapInScrollView) {
                v = new ScrollView(ba.context);
                ((ScrollView) v).addView(box);
            }
            b.setView(v);
        }
        d.setObject(b.create());
        d.tag = tag;
        if (background != null) d.getObject().getWindow().setBackgroundDrawable(new ColorDrawable(background));
        Integer gravity = buttonsGravity;
        HashMap<Integer, Integer> colors = new HashMap<>(buttonColors);
        Typeface font = titleFont;
        d.onShow = () -> {
            for (int w : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button btn = d.getObject().getButton(w);
                if (colors.containsKey(w)) btn.setTextColor(colors.get(w));
                if (font != null) btn.setTypeface(font);
                if (gravity != null) ((LinearLayout) btn.getParent()).setGravity(gravity);
            }
            if (height >= 0) {
                View p = panel.getObject();
                // The panel is measured and laid out here at a fixed 85% of the screen width, not
                // at the dialog's own width. The library instead sizes a custom view in the
                // dialog's normal layout pass.
                int width = (int) (p.getResources().getDisplayMetrics().widthPixels * 0.85);
                p.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                p.layout(0, 0, width, height);
                ba.raiseEvent(d, eventName + "_customviewready", d, panel);
            }
        };
        return d;
    }

    public MaterialDialogWrapper Show() {
        MaterialDialogWrapper d = Build();
        d.Show();
        return d;
    }
}

// Stand-in for B4A's CustomListView class: a vertical ScrollView of item panels, created by a layout (custom view
// protocol). _v0 clears the list; _v7 is the list's base view.
package anywheresoftware.b4a.samples.customlistview;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * _initialize must run before _designercreateview, which puts the vertical item column in a
 * ScrollView that fills base; each item spans the full width at the given height.
 */
public class customlistview {
    private PanelWrapper base;
    private LinearLayout items;

    public String _initialize(BA ba, Object callback, String eventName) {
        items = new LinearLayout(ba.context);
        items.setOrientation(LinearLayout.VERTICAL);
        return "";
    }

    public String _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) {
        this.base = base;
        ScrollView sv = new ScrollView(base.getObject().getContext());
        sv.addView(items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        base.getObject().addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    public String _add(PanelWrapper pnl, int height, Object value) {
        return _insertat(items.getChildCount(), pnl, height, value);
    }

    public String _insertat(int index, PanelWrapper pnl, int height, Object value) {
        items.addView(pnl.getObject(), index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return "";
    }

    /** Clear */
    public String _v0() {
        items.removeAllViews();
        return "";
    }

    /** AsView */
    public PanelWrapper _v7() { return base; }
}

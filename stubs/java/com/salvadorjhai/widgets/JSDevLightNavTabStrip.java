// Stand-in for the JSDevLightNavTabStrip library (NavigationTabStrip wrapper): a row of titles over a pager with a
// strip under the active one; a tap on a title shows that page. Created by a layout (custom view protocol).
// getTitles() is the live array: after writing into it, setVisible(true) shows the new titles.
package com.salvadorjhai.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import de.amberhome.viewpager.AHViewPager;

public class JSDevLightNavTabStrip extends ViewWrapper<JSDevLightNavTabStrip.Strip> {

    public void _initialize(BA ba, Object module, String eventName) {
        setObject(new Strip(ba.context));
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        base.getObject().addView(getObject(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitles(String[] titles) { getObject().titles = titles; getObject().refresh(); }
    public String[] getTitles() { return getObject().titles; }
    public void setTypeface(Typeface typeface) { getObject().typeface = typeface; getObject().refresh(); }
    public void setTitleSize(float size) { getObject().size = size; getObject().refresh(); }
    public void setActiveColor(int color) { getObject().active = color; getObject().refresh(); }
    public void setInactiveColor(int color) { getObject().inactive = color; getObject().refresh(); }
    public void setStripColor(int color) { getObject().paint.setColor(color); getObject().invalidate(); }

    public void setViewPager(AHViewPager.Pager pager) {
        getObject().pager = pager;
        pager.listeners.add(i -> getObject().refresh());
        getObject().refresh();
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) getObject().refresh();
    }

    public static class Strip extends LinearLayout {
        String[] titles = new String[0];
        Typeface typeface;
        float size = Common.DipToCurrent(12);
        int active = 0xFFFFFFFF, inactive = 0xFFAAAAAA;
        final Paint paint = new Paint();
        AHViewPager.Pager pager;

        Strip(Context context) { super(context); }

        int selected() { return pager == null ? 0 : Math.max(0, pager.getCurrent()); }

        void refresh() {
            while (getChildCount() > titles.length) removeViewAt(getChildCount() - 1);
            while (getChildCount() < titles.length) {
                TextView t = new TextView(getContext());
                int i = getChildCount();
                t.setGravity(Gravity.CENTER);
                t.setOnClickListener(v -> { if (pager != null) pager.setCurrent(i); });
                addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            for (int i = 0; i < titles.length; i++) {
                TextView t = (TextView) getChildAt(i);
                t.setText(titles[i]);
                t.setTypeface(typeface);
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                t.setTextColor(i == selected() ? active : inactive);
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas c) {
            super.dispatchDraw(c);
            View v = getChildAt(selected());
            // The strip is redrawn at once under the active title, unlike the NavigationTabStrip
            // library, which animates it sliding from the old title to the new one.
            if (v != null) c.drawRect(v.getLeft(), getHeight() - Common.DipToCurrent(3), v.getRight(), getHeight(), paint);
        }
    }
}

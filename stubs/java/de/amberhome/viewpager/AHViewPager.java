// Stand-in for the AHViewPager library (support ViewPager wrapper): a plain FrameLayout that shows one page at a
// time, pages turned by a horizontal swipe or setCurrent. Created by a layout (custom view protocol).
package de.amberhome.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public class AHViewPager extends ViewWrapper<AHViewPager.Pager> {

    public void _initialize(BA ba, Object module, String eventName) {
        setObject(new Pager(ba.context));
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        base.getObject().addView(getObject(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Pager.fit(getObject(), base.getObject().getWidth(), base.getObject().getHeight());
    }

    /** Every page is laid out at the pager's size at once, so a page filled before it shows has its width. */
    public void setPageContainer(AHPageContainer container) {
        for (View page : container.pages) Pager.fit(page, getObject().getWidth(), getObject().getHeight());
        getObject().setPages(container.pages.size(), container.pages::get);
    }

    /** The pager view: pages come from a source (made once each), the current one fills the pager. */
    public static class Pager extends FrameLayout {
        public final ArrayList<IntConsumer> listeners = new ArrayList<>();
        private final HashMap<Integer, View> made = new HashMap<>();
        private IntFunction<View> source;
        private int count, current = -1;
        private float downX;
        private final int slop;

        public Pager(Context context) {
            super(context);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /** Lays v out now at w x h, so sizes read right after (before any layout pass) are real. */
        public static void fit(View v, int w, int h) {
            if (w <= 0 || h <= 0) return;
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
        }

        /** New pages: shows page 0 without a page-selected call, as ViewPager.setAdapter does. */
        public void setPages(int count, IntFunction<View> source) {
            this.count = count;
            this.source = source;
            made.clear();
            current = -1;
            removeAllViews();
            if (count > 0) show(0);
        }

        public int getCount() { return count; }
        public int getCurrent() { return current; }

        public void setCurrent(int index) {
            if (index < 0 || index >= count || index == current) return;
            show(index);
            for (IntConsumer l : new ArrayList<>(listeners)) l.accept(index);
        }

        private void show(int index) {
            current = index;
            View page = made.computeIfAbsent(index, source::apply);
            removeAllViews();
            if (page.getParent() instanceof ViewGroup) ((ViewGroup) page.getParent()).removeView(page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            fit(page, getWidth(), getHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
            return e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > slop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
            if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > slop)
                setCurrent(current + (e.getX() < downX ? 1 : -1));
            return true;
        }
    }
}

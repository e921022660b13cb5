// Stand-in for the Aria gallery library (a ViewPager gallery): pages are built by the adapter through
// <ev>_getview(panel, index); a page change raises gallery_onpageselected(eventName, index).
package aria.gp.listview.array.adapter;

import android.content.Context;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import de.amberhome.viewpager.AHViewPager;

public class AriaGalleryViewWrapper extends AbsObjectWrapper<AriaGalleryViewWrapper.GalleryView> {
    private final Transformers transformers = new Transformers();

    public void Initialize(BA ba, String eventName) {
        GalleryView g = new GalleryView(ba.context, eventName);
        g.listeners.add(i -> ba.raiseEvent(g, "gallery_onpageselected", eventName, i));
        setObject(g);
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        parent.removeView(getObject());
        parent.addView(getObject(), 0, lp);
    }

    public void SetCurrentItem(int index, boolean smoothScroll) { getObject().setCurrent(index); }

    public Transformers PageTransformers() { return transformers; }

    /** Page animations are not drawn by the stand-in. */
    public static class Transformers {
        public int ZoomOutSlideTransformer = 1;
        public void SetTransofrmer(int transformer) { }
    }

    public static class GalleryView extends AHViewPager.Pager {
        final String eventName;

        GalleryView(Context context, String eventName) {
            super(context);
            this.eventName = eventName.toLowerCase(BA.cul);
        }
    }
}

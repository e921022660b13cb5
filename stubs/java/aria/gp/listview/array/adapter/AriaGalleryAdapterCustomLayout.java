// Stand-in for the Aria gallery's custom-layout adapter: page i is an empty panel filled by the module's
// <gallery ev>_getview(panel, i), built when it is first shown.
package aria.gp.listview.array.adapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

public class AriaGalleryAdapterCustomLayout {
    private BA ba;
    private int count;

    public AriaGalleryAdapterCustomLayout Initialize(BA ba, int pageCount) {
        this.ba = ba;
        count = pageCount;
        return this;
    }

    public void ToGalleryView(AriaGalleryViewWrapper.GalleryView gallery) {
        gallery.setPages(count, i -> {
            PanelWrapper page = new PanelWrapper();
            page.setObject(new BALayout(gallery.getContext()));
            ba.raiseEvent(gallery, gallery.eventName + "_getview", page, i);
            return page.getObject();
        });
    }
}

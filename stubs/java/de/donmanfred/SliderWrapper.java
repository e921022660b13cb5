// Stand-in for the image slider library (SliderLayout wrapper): slides (image from its URL through BA.serverUrl,
// description below) on a swipe pager, auto cycle every 4 s; raises <ev>_onpageselected(position) and
// <ev>_onsliderclick(). Page transformers are not drawn.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import de.amberhome.viewpager.AHViewPager;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class SliderWrapper extends AbsObjectWrapper<AHViewPager.Pager> {
    private final ArrayList<FrameLayout> slides = new ArrayList<>();
    private final Runnable cycle = this::next;
    private BA ba;
    private String ev;

    public void Initialize(BA ba, String eventName) {
        stopAutoCycle();
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
        slides.clear();
        AHViewPager.Pager p = new AHViewPager.Pager(ba.context);
        p.listeners.add(i -> ba.raiseEvent(p, ev + "_onpageselected", i));
        setObject(p);
    }

    public ImageView.ScaleType getFit() { return ImageView.ScaleType.FIT_XY; }

    public String getAccordion() { return "Accordion"; }

    /**
     * The transformer name is ignored, so a page change is never animated, unlike the image slider
     * library, whose SliderLayout applies the named preset transformer to page changes.
     */
    public void setPresetTransformer2(String transformer) { }

    public void addSliderUrl(String description, String url, ImageView.ScaleType scaleType) {
        FrameLayout slide = new FrameLayout(ba.context);
        ImageView image = new ImageView(ba.context);
        image.setScaleType(scaleType);
        slide.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView text = new TextView(ba.context);
        text.setText(description);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0x77000000);
        text.setPadding(16, 8, 16, 8);
        slide.addView(text, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        slide.setOnClickListener(v -> ba.raiseEvent(getObject(), ev + "_onsliderclick"));
        slides.add(slide);
        getObject().setPages(slides.size(), slides::get);
        new Thread(() -> {
            try (InputStream in = new URL(BA.serverUrl(url)).openStream()) {
                Bitmap b = BitmapFactory.decodeStream(in);
                BA.handler.post(() -> image.setImageBitmap(b));
            } catch (Exception e) {
                BA.LogInfo("slider image " + url + ": " + e);
            }
        }).start();
    }

    private void next() {
        AHViewPager.Pager p = getObject();
        if (p.getCount() > 0) p.setCurrent((p.getCurrent() + 1) % p.getCount());
        BA.handler.postDelayed(cycle, 4000);
    }

    public void startAutoCycle() {
        stopAutoCycle();
        BA.handler.postDelayed(cycle, 4000);
    }

    public void stopAutoCycle() { BA.handler.removeCallbacks(cycle); }
}

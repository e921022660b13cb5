// Stand-in for the AHViewPager library's page container: the pages (views) an AHViewPager shows.
package de.amberhome.viewpager;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class AHPageContainer {
    final ArrayList<View> pages = new ArrayList<>();

    public void Initialize(BA ba) { pages.clear(); }

    public void AddPage(View page, String title) { pages.add(page); }
}

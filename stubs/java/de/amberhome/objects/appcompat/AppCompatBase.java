// Stand-in for the AppCompat library's helper object: SetClickEffect gives a view the theme's ripple as foreground.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.BA;

public class AppCompatBase {
    public void SetClickEffect(BA ba, View view, boolean borderless) {
        TypedValue tv = new TypedValue();
        view.getContext().getTheme().resolveAttribute(borderless ? android.R.attr.selectableItemBackgroundBorderless
                : android.R.attr.selectableItemBackground, tv, true);
        if (tv.resourceId != 0) view.setForeground(view.getContext().getDrawable(tv.resourceId));
    }
}

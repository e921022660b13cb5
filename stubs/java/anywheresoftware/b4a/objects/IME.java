// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.IME: the soft keyboard's height changes.
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName;
	private int lastHeight;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <ev>_heightchanged(newHeight, oldHeight) when the activity's visible height changes. */
	public void AddHeightChangedEvent(BA ba) {
		View root = ba.vg;
		root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect r = new Rect();
			root.getWindowVisibleDisplayFrame(r);
			if (r.height() != lastHeight) {
				int old = lastHeight;
				lastHeight = r.height();
				ba.raiseEvent(null, eventName + "_heightchanged", lastHeight, old);
			}
		});
	}
}

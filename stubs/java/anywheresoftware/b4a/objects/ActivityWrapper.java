// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ActivityWrapper: the activity's root panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		init(ba, ba.vg, eventName);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutLoader.load(layout, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}
}

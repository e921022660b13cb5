/*
 * Checks RSPopupMenu with the test class as the event module: items added out of order show sorted
 * by their order value, a submenu item is built, and a click and Dismiss reach _pm_menuitemclick
 * and _pm_dismiss through the event name PM.
 */
package com.valvavel.rspopupmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test class is the module that handles the menu's events. */
@RunWith(RobolectricTestRunner.class)
public class RSPopupMenuTest {
	static final ArrayList<String> events = new ArrayList<>();

	/**
	 * Returns true, which the listener call below passes back as handled.
	 */
	public static boolean _pm_menuitemclick(int itemId) {
		events.add("click " + itemId);
		return true;
	}

	public static void _pm_dismiss() {
		events.add("dismiss");
	}

	@Test
	public void itemsShowClickAndDismiss() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BA process = new BA(a.getApplicationContext(), null, null, a.getPackageName(), "t");
		process.loadHtSubs(getClass());
		Button anchor = new Button(a);
		a.setContentView(anchor);
		ConcreteViewWrapper anchorWrapper = new ConcreteViewWrapper();
		anchorWrapper.setObject(anchor);

		RSPopupMenu pm = new RSPopupMenu();
		pm.Initialize(new BA(a, null, process, a.getPackageName(), "t"), "PM", anchorWrapper);
		pm.AddMenuItem(2, 2, "second");
		// Order 1 is added after order 2, yet ends up at index 0 in the menu.
		pm.AddMenuItem(1, 1, "first");
		pm.AddSubMenuItem(3, 3, "more");
		pm.Show();
		Menu menu = pm.getObject().getMenu();
		assertEquals("first", menu.getItem(0).getTitle());
		assertTrue(menu.getItem(2).hasSubMenu());
		assertTrue(shadowOf(pm.getObject()).isShowing());
		// Calls the click listener directly with item 2 instead of simulating a touch.
		assertTrue(shadowOf(pm.getObject()).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(2)));
		pm.Dismiss();
		// Idling runs any posted work, so the dismiss event is recorded before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[click 2, dismiss]", events.toString());
	}
}

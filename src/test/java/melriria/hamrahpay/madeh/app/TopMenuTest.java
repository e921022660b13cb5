/*
 * Uses the test class itself as the callback module of a top_menu created with event name "tm".
 * loadHtSubs maps its _tm_backclick and _tm_menuitemclick methods to the event names tm_backclick
 * and tm_menuitemclick. The activity BA shares the process BA's state, and raiseEvent on it looks
 * subs up in the process BA's table, so taps on the menu land in those methods. The methods append
 * to the static events list, which the test compares as a whole.
 */
package melriria.hamrahpay.madeh.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test class is the callback module of the title bar (event name "tm"). */
@RunWith(RobolectricTestRunner.class)
public class TopMenuTest {
	public static BA processBA;
	/**
	 * Static and never cleared, so the exact-list assertion at the end holds only while a single
	 * test appends to it.
	 */
	static final ArrayList<String> events = new ArrayList<>();

	public static void _tm_backclick() {
		events.add("back");
	}

	public static void _tm_menuitemclick(Object tag) {
		events.add("item " + tag);
	}

	@Test
	public void createdWithPropsAndTapsRaiseTheCallbackEvents() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// With a null processBA this BA creates its own shared state and becomes the module that
		// owns the sub table.
		processBA = new BA(a.getApplicationContext(), null, null, a.getPackageName(), "t");
		processBA.loadHtSubs(getClass());
		BA ba = new BA(a, null, processBA, a.getPackageName(), "t");
		FrameLayout placeholder = new FrameLayout(a);
		a.setContentView(placeholder, new FrameLayout.LayoutParams(480, 80));
		PanelWrapper base = new PanelWrapper();
		base.setObject(placeholder);
		Map props = new Map();
		props.Initialize();
		props.Put("BackColore", "-16776961");
		props.Put("TitleColore", "-1");
		props.Put("TitleSize", "16");
		props.Put("Title", "Poems");
		props.Put("btnBackVisible", true);

		top_menu tm = new top_menu();
		tm._initialize(ba, getClass(), "tm");
		tm._designercreateview(base, new LabelWrapper(), props);
		tm._addiconbutton("search", 18, -1, "S");
		tm._setitemtextbytag("search", -256, "Find");
		tm._setitemvisiblebytag("btnBack", false);
		tm._settitle("My poems");
		// Idles the main looper for a second so the menu's posted layout work is done before its
		// views are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		// The placeholder holds the title at child 0 and the menu at child 2. In the menu, child 0
		// is back and child 1 is the added search button.
		TextView title = (TextView) placeholder.getChildAt(0);
		ViewGroup menu = (ViewGroup) placeholder.getChildAt(2);
		TextView back = (TextView) menu.getChildAt(0), search = (TextView) menu.getChildAt(1);
		assertEquals("My poems", title.getText().toString());
		assertEquals("Find", search.getText().toString());
		// The colour reads back as the same value given in _setitemtextbytag.
		assertEquals(-256, search.getCurrentTextColor());
		assertEquals(View.GONE, back.getVisibility());
		// performClick runs the click listener even on a GONE view, so the hidden back button
		// still raises tm_backclick.
		back.performClick();
		search.performClick();
		// Runs anything the clicks posted to the main looper before the events are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[back, item search]", events.toString());
	}
}

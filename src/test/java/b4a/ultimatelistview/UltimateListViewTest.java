/*
 * Drives UltimateListViewWrapper end to end under Robolectric, with the test class standing in as
 * the module, so loadHtSubs registers its static subs for the BA to call. The test adds a layout
 * and three items, lets the main looper lay out the list, checks one row's text, clicks that row
 * and compares the recorded events in order.
 */
package b4a.ultimatelistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test class is the module: its static subs build, fill and answer the list's rows. */
@RunWith(RobolectricTestRunner.class)
public class UltimateListViewTest {
	static final ArrayList<String> events = new ArrayList<>();
	static BA ba;

	public static String _ulist_layoutcreator(String key, PanelWrapper row) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(ba, "");
		row.AddView(l.getObject(), 0, 0, row.getWidth(), row.getHeight());
		return "";
	}

	/**
	 * The key arrives upper-cased because AddLayout stores layout names with toUpperCase: item 1
	 * has id 11, so its label reads ULIST 11.
	 */
	public static String _ulist_contentfiller(long id, String key, PanelWrapper row, int position) {
		((TextView) row.GetView(0).getObject()).setText(key + " " + id);
		return "";
	}

	public static String _ulv_itemclick(long id, int position, PanelWrapper row) {
		events.add("click " + id + " " + position);
		return "";
	}

	public static String _ulv_scrolled(int visible, int first, int total, boolean reachedEnd, boolean arrivedEnd) {
		events.add("scrolled " + visible + " " + first + " " + total + " " + reachedEnd + " " + arrivedEnd);
		return "";
	}

	@Test
	public void rowsFromTheModuleSubsAndClickRaisesItemClick() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BA process = new BA(a.getApplicationContext(), null, null, a.getPackageName(), "t");
		process.loadHtSubs(getClass());
		ba = new BA(a, null, process, a.getPackageName(), "t");
		FrameLayout base = new FrameLayout(a);
		a.setContentView(base);
		PanelWrapper basePanel = new PanelWrapper();
		basePanel.setObject(base);
		UltimateListViewWrapper ulv = new UltimateListViewWrapper();
		ulv._initialize(ba, getClass(), "ulv");
		ulv.DesignerCreateView(basePanel, new LabelWrapper(), new Map());
		ulv.AddLayout("Ulist", "Ulist_LayoutCreator", "Ulist_ContentFiller", 60, true);
		// Ids 10, 11 and 12; the Object cast boxes each int for ObjectToLongNumber.
		for (int i = 0; i < 3; i++)
			ulv.AddItem("Ulist", (Object) (10 + i));
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = ulv.getObject();
		assertEquals(3, list.getChildCount());
		assertEquals("ULIST 11", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());
		list.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first scroll callback comes with an empty list, 0 0 0, so reachedEnd is false; after
		// layout, first 0 plus visible 3 reaches total 3 while atEnd was false, so reachedEnd and
		// arrivedEnd are both true; the click on row 1 reports id 11.
		assertEquals("[scrolled 0 0 0 false false, scrolled 3 0 3 true true, click 11 1]", events.toString());
		// a row's view type is one the list can recycle
		assertEquals(0, list.getAdapter().getItemViewType(1));
	}
}

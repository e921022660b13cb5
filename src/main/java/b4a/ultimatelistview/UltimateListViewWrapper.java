package b4a.ultimatelistview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * UltimateListView as a layout creates it (event name from the layout): rows of a layout
 * template are built by the module's layout-creator sub and filled by its content-filler sub;
 * clicks raise <event>_itemclick(id, position, panel).
 */
@BA.ShortName("UltimateListView")
public class UltimateListViewWrapper extends ViewWrapper2<UltimateListView> {

	private final UltimateListAdapter adapter = new UltimateListAdapter();

	@BA.Hide
	public void _initialize(BA ba, Object module, String eventName) {
		adapter.host = ba;
		adapter.eventPrefix = eventName.toLowerCase(BA.cul);
		adapter.pressedDrawable = new ColorDrawable(0x30000000);
		adapter.listView = new UltimateListView(ba.context, adapter);
		adapter.listView.setAdapter(adapter);
		setObject(adapter.listView);
	}

	/** The list fills the layout's placeholder view. */
	@BA.Hide
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		base.getObject().addView(getObject(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Adds a row template; the creator sub builds each new row, the filler sub fills it for an item. */
	public void AddLayout(String LayoutName, String LayoutCreatorSub, String ContentFillerSub, int ItemHeight, boolean Clickable) {
		adapter.templates.put(LayoutName.toUpperCase(BA.cul), adapter.addTemplate(LayoutCreatorSub, ContentFillerSub, ItemHeight, (byte) 1, null, 0, 0, Clickable));
	}

	/** Adds an item of that layout; ItemID (a number) comes back to the subs as the item id. */
	public void AddItem(String LayoutName, Object ItemID) {
		adapter.items.add(UltimateListAdapter.createItem(LayoutName, BA.ObjectToLongNumber(ItemID)));
		adapter.notifyDataSetChanged();
	}

	public void ClearContent(BA ba) {
		adapter.items.clear();
		adapter.notifyDataSetChanged();
	}

	public void setDividerDrawable(Drawable Divider) {
		getObject().setDivider(Divider);
	}

	public void setDividerHeight(int Height) {
		getObject().setDividerHeight(Height);
	}

	public void setColor(int Color) {
		getObject().setBackgroundColor(Color);
	}
}

package com.valvavel.rspopupmenu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@BA.Version(1.0f)
@BA.ShortName("RSPopupMenu")
@BA.Author("ExampleAuthor")
@BA.ActivityObject
public class RSPopupMenu extends AbsObjectWrapper<PopupMenu> {

	private String eventName;
	private BA ba;

	/**
	 * Initialize the RSPopupMenu.<br>
	 * <b>EventName:</b> The event name to be used for the popupmenu events. For example if this parameter is MP then the popupmenu click event will be MP_MenuItemClick.<br>
	 * <b>View:</b> The view that anchors the popup.
	 * 
	 */
	public void Initialize(final BA ba, String EventName, ConcreteViewWrapper view) {
		this.ba = ba;
		// The name is lower-cased with BA.cul, so with the lower-case suffixes below every event
		// lookup uses an all-lower-case name. For example, "MP" gives "mp_menuitemclick".
		this.eventName = EventName.toLowerCase(BA.cul);
		setObject(new PopupMenu(ba.activity, view.getObject()));
		
		// The listener fields are set by field initializers at construction, so they already exist
		// when Initialize runs.
		getObject().setOnMenuItemClickListener(onMenuItemClickListener);
		getObject().setOnDismissListener(onDismissListener);
	}

	/**
	 * Alternative Initialize for the RSPopupMenu.<br>
	 * <b>EventName:</b> The event name to be used for the popupmenu events. For example if this parameter is MP then the popupmenu click event will be MP_MenuItemClick.<br>
	 * <b>View:</b> The view that anchors the popup.<br>
	 * <b>Gravity:</b> Gravity for the popup.<br>
	 * 
	 */
	public void Initialize2(final BA ba, String EventName, ConcreteViewWrapper view, int Gravity) {
		this.ba = ba;
		this.eventName = EventName.toLowerCase(BA.cul);
		setObject(new PopupMenu(ba.activity, view.getObject(), Gravity));
		
		getObject().setOnMenuItemClickListener(onMenuItemClickListener);
		getObject().setOnDismissListener(onDismissListener);
	}

	/**
	 * Function ro add a menuitem to the popupmenu.<br>
	 * <b>ItemID:</b> The MenuItemID for the menuitem. You can use this int for the popupmenuclick event to check which item was clicked.<br>
	 * <b>Order:</b> The order integer for this menuitem. Will be used to order the items in the popupmenu.<br>
	 * <b>Title:</b> The menu title for this popup menu.<br>
	 * 
	 */
	public void AddMenuItem(int ItemId, int Order, String Title)
	{
		// Group 0 means no group. Items are ordered in the menu by Order.
		getObject().getMenu().add(0, ItemId, Order, Title);
	}
	
	/**
	 * Alternative Function ro add a menuitem to the popupmenu.<br>
	 * <b>GroupID:</b> The groupID for this popupmenu item.<br>
	 * <b>ItemID:</b> The MenuItemID for the menuitem. You can use this int for the popupmenuclick event to check which item was clicked.<br>
	 * <b>Order:</b> The order integer for this menuitem. Will be used to order the items in the popupmenu.<br>
	 * <b>Title:</b> The menu title for this popup menu.<br>
	 * 
	 */
	public void AddMenuItem2(int GroupId, int ItemId, int Order, String Title)
	{
		getObject().getMenu().add(GroupId, ItemId, Order, Title);
	}
	
	/**
	 * Function ro add a submenuItem to the popupmenu.<br>
	 * <b>ItemID:</b> The MenuItemID for the menuitem. You can use this int for the popupmenuclick event to check which item was clicked.<br>
	 * <b>Order:</b> The order integer for this menuitem. Will be used to order the items in the popupmenu.<br>
	 * <b>Title:</b> The menu title for this popup menu.<br>
	 * 
	 */
	public void AddSubMenuItem(int ItemId, int Order, String Title)
	{
		getObject().getMenu().addSubMenu(0, ItemId, Order, Title);
	}
	
	/**
	 * Alternative Function ro add a submenuItem to the popupmenu.<br>
	 * <b>groupId:</b> Group identifier that this item should be part of. This can be used to define groups of items for batch state changes. Normally MENU_NONE.<br>
	 * <b>ItemID:</b> The MenuItemID for the menuitem. You can use this int for the popupmenuclick event to check which item was clicked.<br>
	 * <b>Order:</b> The order integer for this menuitem. Will be used to order the items in the popupmenu.<br>
	 * <b>Title:</b> The menu title for this popup menu.<br>
	 * 
	 */
	public void AddSubMenuItem2(int GroupId, int ItemId, int Order, String Title)
	{
		getObject().getMenu().addSubMenu(GroupId, ItemId, Order, Title);
	}

	/**
	 * Show the popupmenu
	 * 
	 */
	public void Show()
	{
		getObject().show();
	}

	/**
	 * Dismiss the popupmenu
	 * 
	 */
	public void Dismiss()
	{
		getObject().dismiss();
	}

	PopupMenu.OnDismissListener onDismissListener = new PopupMenu.OnDismissListener() {

		@Override
		public void onDismiss(PopupMenu arg0) {
			// Checking subExists first means no event is raised when the program defines no such
			// sub.
			if (ba.subExists(eventName + "_dismiss"))
			{
				ba.raiseEvent2(this, false, eventName + "_dismiss", true);
			}
		}
	};

	PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem arg0) {
			// This stays false when no click sub exists, so the click is reported as not handled.
			boolean yesno = false;
			if (ba.subExists(eventName + "_menuitemclick"))
			{
				// The sub's Boolean result becomes the listener's return value, which tells
				// PopupMenu whether the click was handled.
				yesno = (Boolean) ba.raiseEvent2(this, false, eventName + "_menuitemclick", true, arg0.getItemId());
			}
			return yesno;
		}
	};
}

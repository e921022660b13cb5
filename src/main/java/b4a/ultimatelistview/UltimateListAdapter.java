/*
 * Backs the list view with rows built from templates: each ItemInfo's key selects a TemplateInfo,
 * and getView creates a panel, or a row of cell panels, whose content the host fills through the
 * template's events. Touch, click and long-click listeners are attached per template and turn into
 * host events or selection toggles. Selection lives in checkedIds plus the singleChoice anchor,
 * which setItemSelected, clearSelection and restoreChoice keep in step with the list's choice
 * mode. createEmptyView builds an optional host-filled panel over the list's bounds.
 */
package b4a.ultimatelistview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

@BA.Hide
public final class UltimateListAdapter extends BaseAdapter implements ListAdapter {
	
	/**
	 * Events are raised through host, and addTemplate calls host.subExists, so host and
	 * eventPrefix must be set before any template is added.
	 */
	protected BA host;
	protected UltimateListView listView;
	
	protected String eventPrefix;
	protected boolean selectionEnabled;
	protected boolean keepSingleSelection;
	
	protected Drawable pressedDrawable;
	
	/**
	 * getView, isEnabled and getItemViewType look up an item's template by its key, so every key
	 * used by items needs an entry here.
	 */
	protected final HashMap<String, TemplateInfo> templates;
	protected final ArrayList<ItemInfo> items;
	protected final HashMap<String, SectionInfo> sections;
	
	/**
	 * In single choice mode this holds the one item that is currently checked, so it can be
	 * unchecked and reported when another item is selected.
	 */
	private final ChoiceState singleChoice;
	protected final ArrayList<Long> checkedIds;
	
	
	// ================= "Constructor" and fixed values =================
	
	public UltimateListAdapter() {
		this.templates = new HashMap<String, TemplateInfo>();
		this.items = new ArrayList<ItemInfo>();
		this.sections = new HashMap<String, SectionInfo>();
		
		this.singleChoice = new ChoiceState();
		this.checkedIds = new ArrayList<Long>();
	}
	
	public static final class TemplateInfo {
		
		protected int viewId;
		protected String eventName;
		protected String afterEvent;
		
		protected int height;
		protected byte columns;
		protected int[] columnWidths;
		protected int dividerSize;
		
		protected int backgroundColor;
		
		protected Boolean clickable;
		protected Boolean selectable;
		protected Boolean touchable;
		
		protected TemplateInfo() { }
		protected final void reset() {
			this.viewId = 0;
			
			this.eventName = "";
			this.afterEvent = "";
			
			this.height = 0;
			this.columns = 1;
			this.columnWidths = null;
			this.dividerSize = 0;
			
			this.backgroundColor = android.R.color.transparent;
			
			this.clickable = false;
			this.selectable = true;
			this.touchable = false;
		}
	}
	/**
	 * The new template is returned but not put into templates, so the caller must register it;
	 * until then later calls do not see its viewId when checking for clashes.
	 */
	protected final TemplateInfo addTemplate(String eventName, String afterEvent, int height, byte columns, int[] columnWidths, int dividerSize, int backgroundColor, boolean clickable) {
		TemplateInfo template = new TemplateInfo();
		template.reset();
		
		// Draw a new random view id until no other template uses it
		template.viewId = Math.abs(UUID.randomUUID().hashCode());
		while(true) {
			boolean sameId = false;
			for(TemplateInfo _template : this.templates.values()) {
				if(_template.viewId == template.viewId) {
					sameId = true;
					break;
				}
			}
			if(sameId == false) break;
			template.viewId = Math.abs(UUID.randomUUID().hashCode());
		}
		
		template.eventName = eventName.toLowerCase(BA.cul);
		template.afterEvent = afterEvent.toLowerCase(BA.cul);
		
		template.height = height;
		template.columns = columns;
		template.columnWidths = columnWidths;
		template.dividerSize = dividerSize;
		
		template.backgroundColor = backgroundColor;
		
		// selectable keeps the caller's flag, while clickable and touchable also need the matching
		// host subs. For example, with clickable true, no column widths and neither _itemclick nor
		// _itemlongclick defined, clickable ends up false and getView attaches a click listener
		// that only toggles selection.
		template.selectable = clickable;
		if(columnWidths == null) {
			template.clickable = clickable && ((host.subExists(eventPrefix + "_itemclick")) || (host.subExists(eventPrefix + "_itemlongclick")));
			template.touchable = clickable && (host.subExists(eventPrefix + "_itemtouch"));
		} else {
			template.clickable = clickable && ((host.subExists(eventPrefix + "_cellclick")) || (host.subExists(eventPrefix + "_celllongclick")));
			template.touchable = clickable && (host.subExists(eventPrefix + "_celltouch"));
		}
		
		return template;
	}
	
	public static final class ItemInfo {
		
		protected String key;
		protected List values;
		protected String tag;
		
		protected long itemId;
		protected long parentId;
		protected boolean flagged;
		
		protected int position;
		protected byte viewType;
		
		protected ItemInfo() { }
		protected final void reset() {
			this.key = "";
			this.values = null;
			this.tag = "";
			
			this.itemId = 0;
			this.parentId = -1;
			this.flagged = false;
			
			this.position = -1;
			this.viewType = 0;
		}
	}
	/**
	 * The key is upper-cased with BA.cul; the item is returned without being added to items, and
	 * parentId and position stay at -1.
	 */
	protected static ItemInfo createItem(String key, long id) {
		ItemInfo item = new ItemInfo();
		item.reset();
		
		item.itemId = id;
		item.key = key.toUpperCase(BA.cul);
		
		return item;
	}
	/**
	 * index is a position in items; an index outside the list makes ArrayList.get throw.
	 */
	protected final void setItemValues(int index, List values, String tag) {
		ItemInfo item = this.items.get(index);
		item.values = values;
		item.tag = tag;
	}
	
	public static final class SectionInfo {
		
		protected int index;
		protected String name;
		protected String clickEvent;
		protected String longClickEvent;
		
		protected boolean clickable;
		protected boolean touchable;
		
		protected long anchorId;
		protected ArrayList<Long> itemIds;
		protected long headerId;
		
		protected SectionInfo() { }
		protected final void reset() {
			this.index = 0;
			this.name = "";
			this.clickEvent = "";
			this.longClickEvent = "";
			
			this.clickable = false;
			this.touchable = false;
			
			this.anchorId = -1;
			this.itemIds = new ArrayList<Long>();
			this.headerId = -1;
		}
	}
	protected final SectionInfo addSection(String name, String clickEvent, String longClickEvent) {
		SectionInfo section = new SectionInfo();
		section.reset();
		
		// The new index is one above the highest existing index, and 0 when there are no sections;
		// with indexes 0, 1 and 4 in use it becomes 5. Like addTemplate, the section is not stored
		// here.
		int maxIndex = -1;
		for(String key : this.sections.keySet()) {
			SectionInfo _section = this.sections.get(key);
			maxIndex = _section.index > maxIndex ? _section.index : maxIndex;
		}
		section.index = maxIndex + 1;
		
		section.name = name;
		section.clickEvent = clickEvent;
		section.longClickEvent = longClickEvent;
		
		return section;
	}
	/**
	 * Linear search by index; returns null when no section has it.
	 */
	protected final SectionInfo getSection(int index) {
		for(String key : this.sections.keySet()) {
			SectionInfo section = this.sections.get(key);
			if(index == section.index)
				return section;
		}
		return null;
	}
	
	
	// ================= Options and Selection =================
	
	protected final boolean isItemChecked(int position) {
		// With CHOICE_MODE_NONE this is always false, even if checkedIds still holds ids.
		return (this.listView.getChoiceMode() == ListView.CHOICE_MODE_NONE ? false : this.checkedIds.contains(this.getItemId(position)));
	}
	
	/**
	 * The method does nothing without a choice mode. With keepSingleSelection, a call on the only
	 * checked item returns early, so that item can be neither unchecked nor checked again.
	 */
	protected final void setItemSelected(long itemId, int position, boolean selected) {
		if(this.listView.getChoiceMode() == ListView.CHOICE_MODE_NONE) return;
		
		if(this.checkedIds.size() == 1) {
			long checkedId = this.checkedIds.get(0);
			if((this.keepSingleSelection) && (itemId == checkedId)) return;
		}
		
		if(this.listView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
			if(singleChoice.active) {
				if(itemId != singleChoice.anchorId) {
					// The old anchor is unchecked first and reported with false, so the host sees
					// the deselection before the new item's event.
					this.checkedIds.remove(Long.valueOf(singleChoice.anchorId));
					this.host.raiseEventFromUI(this.listView, this.eventPrefix + "_itemselectedstatechanged", singleChoice.anchorId, singleChoice.anchorPosition, false);
				}
			}
			if(selected)
				singleChoice.select(itemId, position);
			else
				singleChoice.active = false;
		}
		if(selected)
			this.checkedIds.add(itemId);
		else
			this.checkedIds.remove(itemId);
		this.host.raiseEventFromUI(this.listView, this.eventPrefix + "_itemselectedstatechanged", itemId, position, selected);
		
		// Rebuilds the visible rows so their checked state is drawn again.
		this.notifyDataSetChanged();
	}
	
	protected final void clearSelection() {
		this.checkedIds.clear();
		singleChoice.active = false;
	}
	
	protected final int getChoiceMode() {
		return this.listView.getChoiceMode();
	}
	
	/**
	 * Keeps only the most recently added checked id and makes it the single-choice anchor. For
	 * example, with checkedIds [5, 9, 12] and item 12 at position 3, the anchor becomes (12, 3)
	 * and the first two ids are removed, leaving [12]. If the id is no longer in items, the whole
	 * selection is cleared.
	 */
	protected final void restoreChoice() {
		int checked = this.checkedIds.size();
		if(checked > 0) {
			long lastCheckedId = this.checkedIds.get(checked - 1);
			
			int lastCheckedPosition = -1;
			int count = this.items.size();
			for(int j = 0; j < count; j++) {
				ItemInfo item = this.items.get(j);
				if(item.itemId == lastCheckedId) {
					lastCheckedPosition = j;
					break;
				}
			}
			if(lastCheckedPosition == -1) {
				clearSelection();
			} else {
				singleChoice.select(lastCheckedId, lastCheckedPosition);
				if(checked > 1) {
					// Removing index 0 once per older id leaves just the last entry.
					for(int j = 0; j < (checked - 1); j++)
						this.checkedIds.remove(0);
				}
			}
		}
	}
	static final class ChoiceState {
		
		protected boolean active;
		
		protected long anchorId;
		protected int anchorPosition;
		
		private ChoiceState() { }
		protected final void select(long itemId, int position) {
			this.active = true;
			
			this.anchorId = itemId;
			this.anchorPosition = position;
		}
	}
	
	
	// ================= Custom ListAdapter methods =================
	
	@Override
	public final boolean isEnabled(int position) {
		ItemInfo item = this.items.get(position);
		TemplateInfo template = this.templates.get(item.key);
		// Rows whose template is not selectable are reported as disabled to the list.
		return template.selectable;
	}
	@Override
	public final boolean hasStableIds() {
		// Ids come from ItemInfo.itemId, so the list can keep checked state across data changes.
		return true;
	}
	
	
	// ================= BaseAdapter methods =================
	
	final class PressStateDrawable extends StateListDrawable {
		
		/**
		 * Set only after StateListDrawable's constructor has run, which is why onStateChange
		 * checks it for null.
		 */
		private UltimateListAdapter outer;
		
		private PressStateDrawable() {
			outer = UltimateListAdapter.this;
		}
		
		@Override
		protected final boolean onStateChange(int[] stateSet) {
			// Returning false leaves the drawable's state unchanged, so no pressed highlight shows
			// while the list is disabled or presses are blocked.
			// outer is still null when StateListDrawable's constructor calls this.
			if((outer != null) && ((!outer.listView.isEnabled()) || (outer.listView.pressBlocker != null) || (outer.listView.pressBlocked))) {
				for(int i = 0; i < stateSet.length; i++) {
					if(stateSet[i] == android.R.attr.state_pressed) return false;
				}
			}
			return super.onStateChange(stateSet);
		}
		
	}
	
	@Override
	public final int getCount() {
		return this.items.size();
	}
	@Override
	public final int getViewTypeCount() {
		// A list adapter must report at least one view type, even before any template exists.
		return Math.max(1, this.templates.size());
	}
	@Override
	public final int getItemViewType(int position) {
		ItemInfo item = this.items.get(position);
		// The type is the template's place among the templates, below getViewTypeCount. getView
		// still reuses a convertView only when its id matches the template's viewId.
		int type = 0;
		for(String key : this.templates.keySet()) {
			if(key.equals(item.key)) break;
			type++;
		}
		return type;
	}
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	@Override
	public final long getItemId(int position) {
		return this.items.get(position).itemId;
	}
	@Override
	public final boolean isEmpty() {
		return this.items.size() == 0;
	}
	
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ItemInfo item = this.items.get(position);
		TemplateInfo template = this.templates.get(item.key);
		
		PanelWrapper itemWrapper = new PanelWrapper();
		// A new row is built when there is nothing to reuse or when the recycled view carries
		// another template's viewId (set at the end of this method).
		if((convertView == null) || (convertView.getId() != template.viewId)) {
			// Without a parent there is no context to build a view, so null is returned.
			if(parent == null) return null;
			
			itemWrapper.setObject(new BALayout(parent.getContext()));
			// The row width is the list's width minus its horizontal padding; the height comes
			// from the template.
			int parentWidth = this.listView.getWidth() - this.listView.getPaddingLeft() - this.listView.getPaddingRight();
			itemWrapper.getObject().setLayoutParams(new AbsListView.LayoutParams(parentWidth, template.height));
			
			if(template.columnWidths == null) {
				// The template's event lets the host fill the new panel; it runs only when the
				// view is created, not when it is reused.
				this.host.raiseEvent2(this.listView, false, template.eventName, true, item.key, itemWrapper);
				
				final UltimateListAdapter adapter = this;
				if(template.touchable)
					itemWrapper.getObject().setOnTouchListener(new View.OnTouchListener() {
						public final boolean onTouch(View v, MotionEvent event) {
							// The position is looked up when the event happens, because a recycled
							// view moves between positions; -1 means the view is not in the list.
							int position = adapter.listView.getItemPosition(v);
							if(position != -1) {
								if(adapter.listView.isEnabled()) {
									PanelWrapper panel = new PanelWrapper();
									panel.setObject((ViewGroup)v);
									adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_itemtouch", position, event.getAction(), (int)event.getX(), (int)event.getY(), panel);
								}
							}
							// Returning false leaves the touch unconsumed, so click and long-click
							// listeners still receive it.
							return false;
						}
					});
				if(template.clickable) {
					if(this.host.subExists(this.eventPrefix + "_itemclick"))
						itemWrapper.getObject().setOnClickListener(new View.OnClickListener() {
							public final void onClick(View v) {
								int position = adapter.listView.getItemPosition(v);
								if(position != -1) {
									long id = adapter.getItemId(position);
									// Selection is toggled before the enabled check, so it changes
									// even while the list is disabled, though the click event is
									// then not raised.
									if(adapter.selectionEnabled)
										adapter.setItemSelected(id, position, !adapter.isItemChecked(position));
									if(adapter.listView.isEnabled()) {
										PanelWrapper panel = new PanelWrapper();
										panel.setObject((ViewGroup)v);
										adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_itemclick", id, position, panel);
									}
								}
							}
						});
					if(this.host.subExists(this.eventPrefix + "_itemlongclick"))
						itemWrapper.getObject().setOnLongClickListener(new View.OnLongClickListener() {
							public final boolean onLongClick(View v) {
								int position = adapter.listView.getItemPosition(v);
								if(position != -1) {
									long id = adapter.getItemId(position);
									if(adapter.listView.isEnabled()) {
										PanelWrapper panel = new PanelWrapper();
										panel.setObject((ViewGroup)v);
										adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_itemlongclick", id, position, panel);
									}
								}
								// Returning true consumes the long press, so no click follows it.
								return true;
							}
						});
				} else if(template.selectable)
					itemWrapper.getObject().setOnClickListener(new View.OnClickListener() {
						public final void onClick(View v) {
							if(adapter.selectionEnabled) {
								int position = adapter.listView.getItemPosition(v);
								if(position != -1) {
									long id = adapter.getItemId(position);
									adapter.setItemSelected(id, position, !adapter.isItemChecked(position));
								}
							}
						}
					});
			} else {
				itemWrapper.setColor(template.backgroundColor);
				
				// Cells are inset by half the divider size and shrunk by the full divider size.
				// For example, with dividerSize 4, widths [100, 150] and height 60, cell 0 sits at
				// left 2, top 2 and is 96 by 56, and cell 1 sits at left 102 and is 146 by 56.
				int marginLeft = template.dividerSize / 2;
				int cellLeft = marginLeft;
				for(byte i = 0; i < template.columns; i++) {
					PanelWrapper cell = new PanelWrapper();
					cell.Initialize(this.host, "");
					// columnWidths needs at least columns entries, or this index goes out of
					// bounds.
					itemWrapper.AddView(cell.getObject(), cellLeft, marginLeft, template.columnWidths[i] - template.dividerSize, template.height - template.dividerSize);
					cellLeft += template.columnWidths[i];
					
					// The cell's event also passes the column index, so the host can fill each
					// column differently.
					this.host.raiseEvent2(this.listView, false, template.eventName, true, item.key, cell, i);
					
					final UltimateListAdapter adapter = this;
					if(template.touchable)
						cell.getObject().setOnTouchListener(new View.OnTouchListener() {
							public final boolean onTouch(View view, MotionEvent event) {
								ViewGroup parent = (ViewGroup)view.getParent();
								int position = adapter.listView.getItemPosition(parent);
								if(position != -1) {
									if((adapter.listView.isEnabled())) {
										PanelWrapper panel = new PanelWrapper();
										panel.setObject((ViewGroup)view);
										// The cell's index in its row panel is its column number,
										// passed as a byte.
										adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_celltouch", (byte)parent.indexOfChild(view), position, event.getAction(), (int)event.getX(), (int)event.getY(), panel);
									}
								}
								return false;
							}
						});
					if(template.clickable) {
						if(this.host.subExists(this.eventPrefix + "_cellclick"))
							cell.getObject().setOnClickListener(new View.OnClickListener() {
								public final void onClick(View view) {
									ViewGroup parent = (ViewGroup)view.getParent();
									int position = adapter.listView.getItemPosition(parent);
									if(position != -1) {
										long id = adapter.getItemId(position);
										if(adapter.selectionEnabled)
											adapter.setItemSelected(id, position, !adapter.isItemChecked(position));
										if((adapter.listView.isEnabled())) {
											PanelWrapper panel = new PanelWrapper();
											panel.setObject((ViewGroup)view);
											adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_cellclick", id, (byte)parent.indexOfChild(view), position, panel);
										}
									}
								}
							});
						if(this.host.subExists(this.eventPrefix + "_celllongclick"))
							cell.getObject().setOnLongClickListener(new View.OnLongClickListener() {
								public final boolean onLongClick(View view) {
									ViewGroup parent = (ViewGroup)view.getParent();
									int position = adapter.listView.getItemPosition(parent);
									if(position != -1) {
										long id = adapter.getItemId(position);
										if((adapter.listView.isEnabled())) {
											PanelWrapper panel = new PanelWrapper();
											panel.setObject((ViewGroup)view);
											adapter.host.raiseEventFromUI(adapter.listView, adapter.eventPrefix + "_celllongclick", id, (byte)parent.indexOfChild(view), position, panel);
										}
									}
									return true;
								}
							});
					} else if(template.selectable)
						cell.getObject().setOnClickListener(new View.OnClickListener() {
							public final void onClick(View view) {
								if(adapter.selectionEnabled) {
									ViewGroup parent = (ViewGroup)view.getParent();
									int position = adapter.listView.getItemPosition(parent);
									if(position != -1) {
										long id = adapter.getItemId(position);
										adapter.setItemSelected(id, position, !adapter.isItemChecked(position));
									}
								}
							}
						});
				}
			}
			convertView = itemWrapper.getObject();
		} else {
			ViewGroup parentView = (ViewGroup)convertView;
			// A reused row is handed to the list view to prepare before its content is refreshed.
			this.listView.prepareRecycledView(parentView);
			itemWrapper.setObject(parentView);
		}
		
		if(template.columnWidths == null) {
			// afterEvent runs on every getView, for new and reused rows alike, so the host can
			// bind the current item's data.
			if(!template.afterEvent.equals(""))
				this.host.raiseEvent2(this.listView, false, template.afterEvent, true, item.itemId, item.key, itemWrapper, position);
			if(template.selectable) {
				// The instanceof check keeps a reused view from being wrapped again; the existing
				// background becomes the default state and pressedDrawable the pressed state.
				if(!(convertView.getBackground() instanceof PressStateDrawable)) {
					PressStateDrawable pressedStateDrawable = new PressStateDrawable();
					pressedStateDrawable.addState(new int[] {android.R.attr.state_pressed}, this.pressedDrawable);
					pressedStateDrawable.addState(new int[] {}, convertView.getBackground());
					convertView.setBackgroundDrawable(pressedStateDrawable);
				}
			}
		} else {
			// Each child of the row is a cell, so the after event and press background are applied
			// per column.
			for(byte i = 0; i < itemWrapper.getNumberOfViews(); i++) {
				PanelWrapper cell = new PanelWrapper();
				cell.setObject((ViewGroup)itemWrapper.Get(i));
				if(!template.afterEvent.equals(""))
					this.host.raiseEvent2(this.listView, false, template.afterEvent, true, item.itemId, item.key, cell, i, position);
				if(template.selectable) {
					if(!(cell.getObject().getBackground() instanceof PressStateDrawable)) {
						PressStateDrawable pressedStateDrawable = new PressStateDrawable();
						pressedStateDrawable.addState(new int[] {android.R.attr.state_pressed}, this.pressedDrawable);
						pressedStateDrawable.addState(new int[] {}, cell.getObject().getBackground());
						cell.getObject().setBackgroundDrawable(pressedStateDrawable);
					}
				}
			}
		}
		
		// Marks the view with its template's id so the reuse check above recognizes it next time.
		convertView.setId(template.viewId);
		return convertView;
	}
	
	
	// ================= Empty view =================
	
	protected final View createEmptyView() {
		// The empty view is built only when the host defines _emptyview and the list has a parent.
		// It is placed over the list's bounds with the same background, filled by the host, then
		// hidden; otherwise null is returned.
		if((this.host != null) && (this.host.subExists(this.eventPrefix + "_emptyview"))) {
			ViewGroup parentView = (ViewGroup)this.listView.getParent();
			if(parentView != null) {
				PanelWrapper container = new PanelWrapper();
				container.Initialize(this.host, "");
				parentView.addView(container.getObject(), new BALayout.LayoutParams(this.listView.getLeft(), this.listView.getTop(), this.listView.getWidth(), this.listView.getHeight()));
				container.setBackground(this.listView.getBackground());
				this.host.raiseEvent2(this.listView, false, this.eventPrefix + "_emptyview", true, container);
				container.setVisible(false);
				return container.getObject();
			}
		}
		return null;
	}
	
	
}

package b4a.ultimatelistview;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

/**
 * The list under UltimateListViewWrapper: finds a row's position for the adapter, blocks the
 * pressed highlight while the list scrolls and raises
 * <prefix>_scrolled(visibleCount, first, total, reachedEnd, arrivedEnd).
 */
@BA.Hide
public class UltimateListView extends ListView implements AbsListView.OnScrollListener {

	private final UltimateListAdapter adapter;
	// pressBlocker is the pending task that lifts pressBlocked once scrolling has stopped.
	protected Runnable pressBlocker;
	protected boolean pressBlocked;
	private int lastFirst = -1, lastVisible = -1, lastTotal = -1;
	private boolean atEnd;

	public UltimateListView(Context context, UltimateListAdapter adapter) {
		super(context);
		this.adapter = adapter;
		setOnScrollListener(this);
	}

	/** The row's item position, or -1 once the row is no longer shown. */
	public int getItemPosition(View row) {
		return getPositionForView(row);
	}

	/** A recycled row comes back unpressed. */
	public void prepareRecycledView(ViewGroup row) {
		row.setPressed(false);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		removeCallbacks(pressBlocker);
		pressBlocker = null;
		if (scrollState != SCROLL_STATE_IDLE)
			pressBlocked = true;
		else {
			pressBlocker = new Runnable() {
				public void run() {
					pressBlocked = false;
					pressBlocker = null;
				}
			};
			postDelayed(pressBlocker, ViewConfiguration.getPressedStateDuration());
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		if (first == lastFirst && visible == lastVisible && total == lastTotal) return;
		lastFirst = first;
		lastVisible = visible;
		lastTotal = total;
		// arrivedEnd is true only on the call where the last row comes into view.
		boolean reachedEnd = total > 0 && first + visible >= total;
		boolean arrivedEnd = reachedEnd && !atEnd;
		atEnd = reachedEnd;
		// Posted, so a handler that adds items does not change the adapter inside a layout pass.
		adapter.host.raiseEventFromUI(this, adapter.eventPrefix + "_scrolled", visible, first, total, reachedEnd, arrivedEnd);
	}
}

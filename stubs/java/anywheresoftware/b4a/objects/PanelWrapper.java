// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.PanelWrapper: a view group with absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	public void Initialize(BA ba, String eventName) {
		init(ba, new BALayout(ba.context), eventName);
	}

	/** Adds v at (left, top) with that size; a FrameLayout panel (from a layout file) takes it as margins. */
	public void AddView(View v, int left, int top, int width, int height) {
		ViewGroup.LayoutParams lp;
		if (getObject() instanceof FrameLayout) {
			FrameLayout.LayoutParams f = new FrameLayout.LayoutParams(width, height);
			f.leftMargin = left;
			f.topMargin = top;
			lp = f;
		} else
			lp = new BALayout.LayoutParams(left, top, width, height);
		getObject().addView(v, lp);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutLoader.load(layout, ba, getObject());
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}

	public int getSize() {
		return getObject().getChildCount();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}
}

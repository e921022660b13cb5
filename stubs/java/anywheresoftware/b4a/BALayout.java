// Stand-in for the B4A runtime class anywheresoftware.b4a.BALayout: a panel that places children at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** A size given in the layout params wins; match/wrap take the space the parent offers. */
	private static int size(int spec, int lpSize) {
		int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
		if (mode == MeasureSpec.EXACTLY)
			return size;
		if (lpSize >= 0)
			return mode == MeasureSpec.AT_MOST ? Math.min(size, lpSize) : lpSize;
		return mode == MeasureSpec.AT_MOST ? size : 0;
	}

	private static int childSpec(int lpSize, int parentSize) {
		if (lpSize >= 0)
			return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(parentSize, lpSize == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = size(widthSpec, own == null ? -1 : own.width), h = size(heightSpec, own == null ? -1 : own.height);
		int right = 0, bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(childSpec(lp.width, w), childSpec(lp.height, h));
			if (lp instanceof LayoutParams) {
				right = Math.max(right, ((LayoutParams) lp).left + c.getMeasuredWidth());
				bottom = Math.max(bottom, ((LayoutParams) lp).top + c.getMeasuredHeight());
			}
		}
		// wrap_content inside a scroll view: the children's extent
		boolean wrapW = own != null && own.width == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
		boolean wrapH = own != null && own.height == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED;
		setMeasuredDimension(wrapW ? right : w, wrapH ? bottom : h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int left = lp instanceof LayoutParams ? ((LayoutParams) lp).left : 0;
			int top = lp instanceof LayoutParams ? ((LayoutParams) lp).top : 0;
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}
}

// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ViewWrapper: the members all view wrappers share.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Radio buttons get a checked-change listener even with no sub, so siblings are still unchecked,
 * and _textchanged receives the text from before and after each edit. The width and height setters
 * add WRAP_CONTENT BALayout params when the view has none. getLeft and getTop read the BALayout
 * left or top, else the FrameLayout margins, else the laid-out position. SetVisibleAnimated first
 * cancels any running animation, and after hiding it restores alpha to 1.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Sets the new view and wires the events the module has subs for (name lower-cased). */
	protected void init(BA ba, T view, String eventName) {
		setObject(view);
		wire(ba, view, eventName.toLowerCase(BA.cul));
	}

	/** Click, long click, checked change and text changed, each only where the sub exists; radios group by parent. */
	static void wire(BA ba, View v, String ev) {
		if (ba.subExists(ev + "_click"))
			v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
		if (ba.subExists(ev + "_longclick"))
			v.setOnLongClickListener(x -> {
				ba.raiseEvent(x, ev + "_longclick");
				return true;
			});
		boolean checked = ba.subExists(ev + "_checkedchange");
		if (v instanceof RadioButton || v instanceof CompoundButton && checked)
			((CompoundButton) v).setOnCheckedChangeListener((b, isChecked) -> {
				if (b instanceof RadioButton && isChecked && b.getParent() instanceof ViewGroup) {
					ViewGroup p = (ViewGroup) b.getParent();
					for (int i = 0; i < p.getChildCount(); i++)
						if (p.getChildAt(i) != b && p.getChildAt(i) instanceof RadioButton)
							((RadioButton) p.getChildAt(i)).setChecked(false);
				}
				if (checked)
					ba.raiseEvent(b, ev + "_checkedchange", isChecked);
			});
		if (v instanceof EditText && ba.subExists(ev + "_textchanged"))
			((EditText) v).addTextChangedListener(new TextWatcher() {
				String old;

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					ba.raiseEvent(v, ev + "_textchanged", old, s.toString());
				}

				public void afterTextChanged(Editable s) {
				}
			});
	}

	private ViewGroup.LayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null ? lp : new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** The size set in the layout params (set before any layout pass), else the laid-out size. */
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 && !weighted(lp) ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 && !weighted(lp) ? lp.height : getObject().getHeight();
	}

	/** A layout's weighted view (0dp plus a weight) takes its size from the laid-out view. */
	private static boolean weighted(ViewGroup.LayoutParams lp) {
		return lp instanceof android.widget.LinearLayout.LayoutParams && ((android.widget.LinearLayout.LayoutParams) lp).weight > 0;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = lp();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = lp();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).left;
		return lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).leftMargin : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return ((BALayout.LayoutParams) lp).top;
		return lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).topMargin : getObject().getTop();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	/** {left, top, right, bottom} */
	public void setPadding(int[] p) {
		getObject().setPadding(p[0], p[1], p[2], p[3]);
	}

	/** Fades the view in or out over ms milliseconds; hidden views end up gone. */
	public void SetVisibleAnimated(int ms, boolean visible) {
		View v = getObject();
		v.animate().cancel();
		if (visible) {
			v.setAlpha(0);
			v.setVisibility(View.VISIBLE);
			v.animate().alpha(1).setDuration(ms);
		} else {
			v.animate().alpha(0).setDuration(ms).withEndAction(() -> {
				v.setVisibility(View.GONE);
				v.setAlpha(1);
			});
		}
	}
}

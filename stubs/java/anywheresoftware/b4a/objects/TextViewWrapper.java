// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.TextViewWrapper: the text members of labels, buttons and edits.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Each member forwards to the TextView; setEllipsize maps "NONE" to null and passes other names to
 * TruncateAt.valueOf.
 */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}

	public Typeface getTypeface() {
		return getObject().getTypeface();
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public void setSingleLine(boolean single) {
		getObject().setSingleLine(single);
	}

	/** "START", "MIDDLE", "END" or "NONE" */
	public void setEllipsize(String mode) {
		getObject().setEllipsize(mode.equals("NONE") ? null : TextUtils.TruncateAt.valueOf(mode));
	}
}

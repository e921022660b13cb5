// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class AutoCompleteEditTextWrapper extends TextViewWrapper<AutoCompleteTextView> {

	/** The suggestions, drawn with the given font, gravity, size and color. */
	public void SetItems2(BA ba, List items, Typeface typeface, int gravity, float textSize, int textColor) {
		getObject().setAdapter(new ArrayAdapter<Object>(getObject().getContext(), android.R.layout.simple_dropdown_item_1line, items.getObject()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				t.setTypeface(typeface);
				t.setGravity(gravity);
				t.setTextSize(textSize);
				t.setTextColor(textColor);
				return t;
			}
		});
	}
}

// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.CompoundButtonWrapper: check boxes and radio buttons.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		public void Initialize(BA ba, String eventName) {
			init(ba, new CheckBox(ba.context), eventName);
		}
	}

	/** Radio buttons with the same parent exclude each other. */
	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		public void Initialize(BA ba, String eventName) {
			init(ba, new RadioButton(ba.context), eventName);
		}
	}
}

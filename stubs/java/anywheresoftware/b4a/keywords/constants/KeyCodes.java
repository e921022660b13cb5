// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.constants.KeyCodes: key code constants.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
	public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}

// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ButtonWrapper.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}

/*
 * Checks that Wrap.setStatusBarColor sets the status bar colour of the window of the activity
 * whose BA it was initialized with.
 */
package wrap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WrapTest {
	@Test
	public void setStatusBarColorColoursTheActivityWindow() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Wrap w = new Wrap();
		w.Initialize(new BA(a, null, null, a.getPackageName(), "t"));
		w.setStatusBarColor(0xFF123456);
		assertEquals(0xFF123456, a.getWindow().getStatusBarColor());
	}
}

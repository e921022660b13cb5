/*
 * Checks SMaterialTapTargetPrompt end to end: a prompt shown over a 100 by 100 button and tapped
 * at the button's centre raises promptclick with true and then onhide, and removes its view from
 * the window's decor.
 */
package ir.brarero.materialtaptargetprompt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test class is the module that handles the prompt's events. */
@RunWith(RobolectricTestRunner.class)
public class SMaterialTapTargetPromptTest {
	static final ArrayList<String> events = new ArrayList<>();

	public static void _hint_promptclick(boolean tapped) {
		events.add("promptclick " + tapped);
	}

	public static void _hint_onhide() {
		events.add("onhide");
	}

	@Test
	public void tapOnTheTargetRaisesPromptClickAndOnHide() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BA process = new BA(a.getApplicationContext(), null, null, a.getPackageName(), "t");
		process.loadHtSubs(getClass());
		BA ba = new BA(a, null, process, a.getPackageName(), "t");
		// Sets the process's activity BA by hand, since nothing else in this test registers one.
		process.sharedProcessBA.activityBA = new WeakReference<>(ba);
		Button target = new Button(a);
		FrameLayout content = new FrameLayout(a);
		content.addView(target, new FrameLayout.LayoutParams(100, 100));
		a.setContentView(content);
		// Lays out first, so the target has a window position to aim at.
		shadowOf(Looper.getMainLooper()).idle();

		SMaterialTapTargetPrompt hint = new SMaterialTapTargetPrompt();
		hint.Initialize(ba, target, "Hint");
		hint.setPrimaryText("New");
		hint.ShowHint();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
		int[] at = new int[2];
		target.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// The prompt's view is the decor's last child; the touch lands at the target's offset plus
		// 50, its centre.
		decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 50, 0));
		assertEquals("[promptclick true, onhide]", events.toString());
		// The decor is back to one child once the prompt hides.
		assertEquals(1, decor.getChildCount());
	}
}

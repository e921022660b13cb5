/*
 * Checks CustomToast against Robolectric's toast shadow: Show for 3000 ms with three seconds of
 * looper time yields three toasts with the given text and gravity, and ShowBitmap adds one toast
 * whose first child view is an ImageView holding the same bitmap.
 */
package com.valvavel.customtoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {
	@Test
	public void showRepeatsTheToastAndShowBitmapAddsTheImage() {
		CustomToast toast = new CustomToast();
		toast.Initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "melriria.hamrahpay.madeh.app", "t"));
		toast.Show("hello", 3000, Gravity.CENTER, 0, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// 3000 ms came out as three toasts, so Show repeats the toast rather than showing it once.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		toast.ShowBitmap("paid only", 1000, Gravity.CENTER, 0, 0, bm);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
		// The count carries over from the first part: 3 plus one toast for the 1000 ms ShowBitmap
		// gives 4.
		assertEquals(4, ShadowToast.shownToastCount());
		assertSame(bm, ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap());
	}
}

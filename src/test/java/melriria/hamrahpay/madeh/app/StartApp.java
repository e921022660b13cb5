/*
 * Starts the app as the launcher would and leaves it 3 seconds to settle. It then prints every
 * text on the main screen, plus those of a dialog if one is showing, and saves a screenshot of the
 * screen and that dialog to target/main-screen.png.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: main as the launcher starts it; prints what shows and saves target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity a = AppRun.launch().get();
		AppRun.settle(3000);
		System.out.println("== main shows:");
		for (String t : AppRun.texts(a.getWindow().getDecorView()))
			System.out.println("  " + t);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			System.out.println("== dialog:");
			View v = d.getWindow().getDecorView();
			for (String t : AppRun.texts(v))
				System.out.println("  " + t);
		}
		java.io.File png = new java.io.File("target/main-screen.png").getAbsoluteFile();
		// d may be null or no longer showing, and it is passed either way.
		AppRun.screenshot(a, d, png);
		System.out.println("== screenshot: " + png);
	}
}

package melriria.hamrahpay.madeh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: run the app's activities as the launcher and a user would. */
public final class AppRun {
	private AppRun() {
	}

	/** Starts main from the launcher intent and lets it build its first screen. */
	public static ActivityController<main> launch() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<main> c = Robolectric.buildActivity(main.class, i).setup();
		settle(300);
		return c;
	}

	/** Runs the UI thread's due work, then waits for the server's answers for about ms milliseconds. */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until done holds (at most 10 s); fails otherwise. */
	public static void until(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			settle(20);
		}
	}

	/** The texts shown under v, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The visible view under v whose text contains text, or null. */
	public static View withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Taps v as a finger would: clicks v or the nearest clickable view holding it, then runs the posted work. */
	public static void tap(View v) {
		while (!v.isClickable())
			v = (View) v.getParent();
		v.performClick();
		settle(20);
	}

	/** The local notebook db.db in the files dir, copied from the assets first as vahid_sql does, for a test's poems. */
	public static android.database.sqlite.SQLiteDatabase localDb() throws java.io.IOException {
		File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "db.db");
		if (!f.exists())
			try (java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("db.db");
					FileOutputStream out = new FileOutputStream(f)) {
				in.transferTo(out);
			}
		return android.database.sqlite.SQLiteDatabase.openDatabase(f.getPath(), null, 0);
	}

	/** Starts main as the launcher does on a device with this id (phone permission granted) and waits until
	 *  the user's row from the server is loaded and the home grid shows. */
	public static main home(String deviceId) {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		Object old = seting._userdata;
		main m = launch().get();
		until("the user's home screen", () -> seting._userdata != old && seting._userdata.IsInitialized
				&& withText(m.getWindow().getDecorView(), "بانک شعر") != null);
		return m;
	}

	/** Builds the activity that from started last, as the system would; fails if it is not cls. */
	public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
		settle(100);
		return c;
	}

	/** The showing dialog that holds a view with text, or null. */
	public static Dialog dialog(String text) {
		for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
			if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null)
				return d;
		return null;
	}

	/** A device id the server has not seen: the app makes its user a new row (no free item used). */
	public static String newDevice() {
		return "dev" + System.nanoTime();
	}

	/** A new device whose user row on the server stand-in says free items used and a subscription over [start, end] (ms). */
	public static String device(int free, long start, long end) throws java.io.IOException {
		String tel = newDevice();
		serverSql("INSERT INTO user_c1551 (tel, free, Start_Esht, End_Esht) VALUES ('" + tel + "', " + free + ", " + start + ", " + end + ")");
		return tel;
	}

	/** Runs SQL on the server stand-in's gateway, for a test's own rows; returns the rows it answers. */
	public static org.json.JSONArray serverSql(String sql) throws java.io.IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				System.getProperty("stubs.server", "http://127.0.0.1:8088") + "/sql").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("query=" + java.net.URLEncoder.encode(sql, "UTF-8")).getBytes());
		org.junit.Assert.assertEquals(200, c.getResponseCode());
		try {
			return new org.json.JSONArray(new String(c.getInputStream().readAllBytes(), "UTF-8"));
		} catch (org.json.JSONException e) {
			throw new java.io.IOException(e);
		}
	}

	/** Presses the button of the modal dialog that will show text (if it shows); call it before the action that asks. */
	public static void answer(String text, int button) {
		anywheresoftware.b4a.BA.handler.postDelayed(() -> {
			Dialog d = dialog(text);
			if (d != null)
				((android.app.AlertDialog) d).getButton(button).performClick();
		}, 100);
	}

	/** Like answer, for a modal dialog that shows once the server answers: waits for it, keeps its texts in [0], presses. */
	public static String[] answerWhenShown(String text, int button) {
		String[] shown = new String[1];
		anywheresoftware.b4a.BA.handler.post(new Runnable() {
			public void run() {
				Dialog d = dialog(text);
				if (d == null) {
					anywheresoftware.b4a.BA.handler.postDelayed(this, 20);
					return;
				}
				shown[0] = String.join("\n", texts(d.getWindow().getDecorView()));
				((android.app.AlertDialog) d).getButton(button).performClick();
			}
		});
		return shown;
	}

	/** Draws the activity's window, and the dialog over it when one shows, into a PNG file. */
	public static void screenshot(Activity a, Dialog d, File file) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			c.drawColor(0x80000000);
			c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

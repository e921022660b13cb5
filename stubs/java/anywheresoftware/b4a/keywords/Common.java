// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.Common: the language keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	// Reached as __c.Typeface, __c.File ... through a null instance: fields typed as the keyword classes.
	public static TypefaceWrapper Typeface;
	public static Gravity Gravity;
	public static File File;
	public static Colors Colors;
	public static DateTime DateTime;
	public static KeyCodes KeyCodes;
	public static B4AApplication Application;
	private static ProgressDialog progress;
	private static final Random random = new Random();

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
				NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : Resources.getSystem().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A random number from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/**
	 * The array is copied into a growable ArrayList here. B4A's ArrayToList instead wraps the
	 * array itself in a fixed-size list, so there adding or removing items throws and setting an
	 * item writes into the array.
	 */
	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(array)));
		return l;
	}

	/**
	 * The format argument is ignored here: a number always goes through NumberToString and
	 * anything else through ObjectToString. B4A also reads number, date, time and xml formats from
	 * it.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
	}

	public static void Log(String msg) {
		BA.LogInfo(msg);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.open(dir, fileName)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: returns the pressed button's DialogResponse (CANCEL when closed otherwise). Empty button texts are hidden. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		Activity a = ba.currentActivity();
		int[] result = {DialogResponse.CANCEL};
		DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message);
		if (title.length() > 0)
			b.setTitle(title);
		if (!positive.isEmpty())
			b.setPositiveButton(positive, l);
		if (!cancel.isEmpty())
			b.setNeutralButton(cancel, l);
		if (!negative.isEmpty())
			b.setNegativeButton(negative, l);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		Msgbox.msgbox(b.create());
		return result[0];
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(ba.currentActivity());
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts the activity from the module's current activity, else from the application with a new task. */
	public static void StartActivity(BA ba, Object activity) {
		// Only a Class works here, and an Intent or a module name string fails the cast. B4A's
		// StartActivity accepts both.
		Activity a = ba.currentActivity();
		Intent i = new Intent(a != null ? a : BA.applicationContext, (Class<?>) activity);
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		(a != null ? a : BA.applicationContext).startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** Ends the application: every activity finishes (the process stays up). */
	public static void ExitApplication() {
		// B4A's ExitApplication ends the process as well, not only the activities.
		ProgressDialogHide();
		BA.finishActivities();
	}

	/** True when the module (a Class with a static processBA) is not running or is paused. */
	public static boolean IsPaused(BA ba, Object component) {
		BA t = moduleBA(component);
		return t == null || t.isActivityPaused();
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(component, sub, null);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(component, sub, new Object[] {arg});
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(component, sub, new Object[] {arg1, arg2});
	}

	/** Component: a module Class (its static processBA) or a B4A class instance (its ba). Runs after the target resumes. */
	private static void callSubDelayed(Object component, String sub, Object[] args) {
		String name = sub.toLowerCase(BA.cul);
		BA.handler.post(() -> {
			BA t = moduleBA(component);
			// A target that is not running is only logged here and the call is dropped. B4A's
			// CallSubDelayed first starts the activity or service and then calls the sub.
			if (t == null) {
				BA.LogInfo("CallSubDelayed: target not running: " + component + " " + name);
				return;
			}
			t.runWhenResumed(() -> {
				try {
					if (component instanceof BA.SubDelegator
							&& ((BA.SubDelegator) component).callSub(name, null, args) != BA.SubDelegator.SubNotFound)
						return;
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
				t.raiseEvent2(null, false, name, true, args);
			});
		});
	}

	private static BA moduleBA(Object component) {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (ReflectiveOperationException | ClassCastException e) {
			return null;
		}
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(() -> ba.runWhenResumed(() -> {
			try {
				rs.resume(ba, null);
			} catch (Exception e) {
				throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
			}
		}), ms);
	}

	/** The next raise of event on ba's module resumes rs once, with the event's arguments as the result. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event.toLowerCase(BA.cul), rs, senderFilter);
	}
}

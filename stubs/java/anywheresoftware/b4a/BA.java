// Stand-in for the B4A runtime class anywheresoftware.b4a.BA: module state and event dispatch by sub name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

	public Activity activity;
	public Context context;
	public BALayout vg;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	public final Object eventsTarget;
	private final HashMap<String, ArrayList<Object[]>> waiters = new HashMap<>();

	/** A process or service BA (processBA null), or an activity BA sharing its process BA's state. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		if (context != null)
			applicationContext = context.getApplicationContext();
		BA.packageName = packageName;
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
			activities.removeIf(r -> r.get() == null);
			activities.add(new WeakReference<>(activity));
		}
	}

	/** The BA of a B4A class instance: its subs are instance methods of eventsTarget. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.eventsTarget = eventsTarget;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused;
		Exception lastException;
		final ArrayList<Runnable> whenResumed = new ArrayList<>();
	}

	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public @interface Author { String value(); }
	public @interface ShortName { String value(); }
	public @interface Version { float value(); }
	public @interface ActivityObject {}
	public @interface Hide {}

	/** The BA whose sub table is used: an activity BA uses its process BA's static subs. */
	private BA subsBA() {
		return eventsTarget == null && processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		if (htSubs == null)
			htSubs = new HashMap<>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA t = subsBA();
		return t.htSubs != null && t.htSubs.containsKey(sub);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowWhilePaused, String event, boolean throwIfMissing, Object... params) {
		BA t = subsBA();
		if (t != this)
			return t.raiseEvent2(sender, allowWhilePaused, event, throwIfMissing, params);
		if (!allowWhilePaused && sharedProcessBA.paused) {
			LogInfo("ignoring event (paused): " + event);
			return null;
		}
		ArrayList<Object[]> ws = waiters.get(event);
		if (ws != null) {
			for (Object[] w : ws) {
				if (w[1] == null || w[1] == sender) {
					ws.remove(w);
					try {
						((ResumableSub) w[0]).resume((BA) w[2], params);
					} catch (Exception e) {
						throw rethrow(e);
					}
					return null;
				}
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwIfMissing)
				LogInfo("sub not found: " + event);
			return null;
		}
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
	}

	/** Posts the event to the UI thread; while the module is paused it waits for the resume. */
	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwIfMissing, Object[] params) {
		handler.post(() -> runWhenResumed(() -> raiseEvent2(sender, false, event, throwIfMissing, params)));
	}

	/** Runs r now, or after the module's next resume when it is paused. */
	public void runWhenResumed(Runnable r) {
		if (sharedProcessBA.paused)
			sharedProcessBA.whenResumed.add(r);
		else
			r.run();
	}

	/** Common.WaitFor: the next raise of event on this module resumes rs once with the event's arguments. */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		subsBA().waiters.computeIfAbsent(event, k -> new ArrayList<>()).add(new Object[] {rs, senderFilter, this});
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.paused;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
		if (!paused && !sharedProcessBA.whenResumed.isEmpty()) {
			ArrayList<Runnable> rs = new ArrayList<>(sharedProcessBA.whenResumed);
			sharedProcessBA.whenResumed.clear();
			for (Runnable r : rs)
				handler.post(() -> runWhenResumed(r));
		}
	}

	/** The module's current activity (through the shared activity BA), else this BA's own activity. */
	public Activity currentActivity() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a != null && a.activity != null ? a.activity : activity;
	}

	/** Common.ExitApplication: finishes every activity that made a BA. */
	public static void finishActivities() {
		for (WeakReference<Activity> r : activities) {
			Activity a = r.get();
			if (a != null && !a.isFinishing())
				a.finish();
		}
		activities.clear();
	}

	/**
	 * Always false in this stub. B4A's runHook calls the module's sub named by the hook when one
	 * exists.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/**
	 * Empty in this stub, so no result reaches a caller. B4A's BA passes the result to the
	 * callback registered for the request.
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	/** Rewrites a remote URL to the server stand-in (system property stubs.server), keeping path and query. */
	public static String serverUrl(String url) {
		String base = System.getProperty("stubs.server", "http://127.0.0.1:8088").replaceAll("/+$", "");
		int s = url.indexOf("://");
		String rest = url;
		if (s >= 0) {
			int p = s + 3;
			while (p < url.length() && "/?#".indexOf(url.charAt(p)) < 0)
				p++;
			rest = url.substring(p);
		}
		return base + (rest.startsWith("/") ? rest : "/" + rest);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : BigDecimal.valueOf(d).toPlainString();
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static int switchObjectToInt(Object test, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			if (test instanceof Number && cases[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) cases[i]).doubleValue()
					: cases[i] != null && cases[i].equals(test))
				return i;
		}
		return -1;
	}

	/** toString of a B4A user type: its public instance fields. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	/** A hidden string: nothing is decoded. */
	public static String __b(byte[] b, int i) {
		return "";
	}

	private static RuntimeException rethrow(Throwable t) {
		if (t instanceof Error)
			throw (Error) t;
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}
}

// Stand-in for the B4A runtime class anywheresoftware.b4a.Msgbox: modal dialogs that pump the UI thread's queue.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Closes the open modal dialog (an activity pauses); no new one shows until isDismissing is reset. */
	public static void dismiss(boolean closeAll) {
		isDismissing = true;
		if (visible != null)
			visible.dismiss();
	}

	/** Shows d and handles the UI thread's messages until it is dismissed. */
	public static void msgbox(Dialog d) {
		if (isDismissing)
			return;
		boolean[] done = {false};
		d.setOnDismissListener(x -> done[0] = true);
		Dialog outer = visible;
		visible = d;
		d.show();
		try {
			MessageQueue q = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0]) {
				if (q.isIdle()) {
					// nothing due: let time pass (under Robolectric the clock moves only when slept)
					SystemClock.sleep(10);
					continue;
				}
				Message m = (Message) next.invoke(q);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			visible = outer;
		}
	}
}

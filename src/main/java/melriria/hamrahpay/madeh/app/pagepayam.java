/*
 * An activity hosting an empty BALayout. The static process BA is built on the first onCreate and
 * reused afterwards; each instance gets an activity BA tied to its own layout. onResume makes this
 * instance mostCurrent and unpauses the process BA; onPause undoes both.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class pagepayam extends Activity {
	public static pagepayam mostCurrent;
	public static BA processBA;
	BA activityBA;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.pagepayam");
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.pagepayam");
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public static String  _process_globals() throws Exception{
return "";
}
}

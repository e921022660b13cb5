/*
 * An activity that hosts an empty BALayout through an activity BA, backed by a static process BA
 * that the first onCreate makes from the application context and later instances reuse.
 * mostCurrent follows the lifecycle: set in onCreate and onResume, cleared in onPause along with
 * the process BA's paused flag.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class page_list_amozesh extends Activity {
	public static page_list_amozesh mostCurrent;
	public static BA processBA;
	BA activityBA;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_list_amozesh");
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_list_amozesh");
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
	/**
	 * Gives the activity's class, not an instance, so it works while no instance exists.
	 */
	public static Class<?> getObject() {
		return page_list_amozesh.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}

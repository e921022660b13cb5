/*
 * An activity with a BALayout as content, an activity BA over it, a static process BA created only
 * once, and mostCurrent set on resume and cleared on pause. Two statics, a selected id and an
 * edit-mode flag, survive changes of instance because they belong to the class.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class page_newsher extends Activity {
	public static page_newsher mostCurrent;
	public static BA processBA;
	BA activityBA;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_newsher");
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_newsher");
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
	public static Class<?> getObject() {
		return page_newsher.class;
	}
public static int _selectedid = 0;
public static boolean _iseditmode = false;
/**
 * Puts the id back to 0 and turns edit mode off.
 */
public static String  _process_globals() throws Exception{
_selectedid = 0;
_iseditmode = false;
return "";
}
}

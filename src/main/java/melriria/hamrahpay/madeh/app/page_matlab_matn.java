/*
 * An activity hosting a BALayout, with a static process BA made on first creation and an activity
 * BA per instance; resume and pause move mostCurrent and the paused flag. It also keeps two static
 * values, a page number and a list, that live as long as the process rather than the activity
 * instance.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

public class page_matlab_matn extends Activity {
	public static page_matlab_matn mostCurrent;
	public static BA processBA;
	BA activityBA;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matlab_matn");
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.page_matlab_matn");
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
		return page_matlab_matn.class;
	}
public static int _currentpage = 0;
public static List _pagedata = null;
/**
 * Resets both statics: the page to 0 and the list to a new, empty List, so nothing from earlier
 * use remains.
 */
public static String  _process_globals() throws Exception{
_currentpage = 0;
_pagedata = new List();
return "";
}
}

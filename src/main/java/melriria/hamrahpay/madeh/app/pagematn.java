/*
 * An activity hosting a BALayout through an activity BA, with the static process BA made once and
 * mostCurrent tracking the instance in front. The first onResume of each instance also calls
 * userconter._useFreeCredit; later resumes of that instance skip it. Three lists and a selected
 * index are kept as statics across instances.
 */
package melriria.hamrahpay.madeh.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

public class pagematn extends Activity {
	public static pagematn mostCurrent;
	public static BA processBA;
	BA activityBA;
	/**
	 * An instance field, so it starts false in every new instance of this activity, and each new
	 * instance makes the call again on its first resume.
	 */
	private boolean freeCreditUsed;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.pagematn");
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.pagematn");
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
		// the poem this screen was opened on now shows: it uses one gift poem
		if (!freeCreditUsed) {
			freeCreditUsed = true;
			try {
				userconter._useFreeCredit(activityBA);
			} catch (Exception e) {
				// A failure inside _useFreeCredit surfaces as an unchecked exception from onResume
				// after the flag is already set, so a later resume does not retry it.
				throw new RuntimeException(e);
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
	public static Class<?> getObject() {
		return pagematn.class;
	}
public static List _matnitems = null;
public static List _selecteditems = null;
public static List _pageresults = null;
public static int _selectedindex = 0;
public static String  _process_globals() throws Exception{
_matnitems = new List();
_selecteditems = new List();
_pageresults = new List();
_selectedindex = 0;
return "";
}
}

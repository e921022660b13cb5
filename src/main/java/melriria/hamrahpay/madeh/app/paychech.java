/*
 * A service that creates the static process BA on first creation, with the service itself as
 * context, and points that BA at the current service instance on every onCreate. It refuses
 * binding; its one static flag starts false.
 */
package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.BA;

public class paychech extends android.app.Service {
	public static BA processBA;
	public static Class<?> getObject() {
		return paychech.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.paychech");
		}
		processBA.service = this;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static boolean _paying = false;
public static String  _process_globals() throws Exception{
_paying = false;
return "";
}
}

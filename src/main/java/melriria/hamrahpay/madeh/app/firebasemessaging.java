package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.BA;

public class firebasemessaging extends android.app.Service {
	public static BA processBA;
	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.firebasemessaging");
			processBA.loadHtSubs(this.getClass());
		}
		processBA.service = this;
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start");
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}

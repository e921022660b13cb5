package melriria.hamrahpay.madeh.app;

/**
 * A service that refuses binding and has no globals to reset.
 */
public class starter extends android.app.Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}

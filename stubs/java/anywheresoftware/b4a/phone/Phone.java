// Stand-in for the B4A runtime class anywheresoftware.b4a.phone.Phone: the SDK level and a device id.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import java.util.UUID;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static class PhoneId {
		/** The IMEI where allowed, else ANDROID_ID, else a random id kept in the app's preferences. */
		@SuppressWarnings({"deprecation", "HardwareIds"})
		public String GetDeviceId() {
			Context c = BA.applicationContext;
			try {
				String imei = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				if (imei != null && !imei.isEmpty())
					return imei;
			} catch (SecurityException e) {
				// not allowed since API 29
			}
			String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (id != null && !id.isEmpty())
				return id;
			SharedPreferences p = c.getSharedPreferences("b4a_phoneid", Context.MODE_PRIVATE);
			id = p.getString("id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				p.edit().putString("id", id).apply();
			}
			return id;
		}
	}
}

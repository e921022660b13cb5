// Stand-in for the B4A runtime class anywheresoftware.b4a.keywords.B4AApplication: the package's name and version.
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class B4AApplication {
	@SuppressWarnings("deprecation")
	public static int getVersionCode() {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getPackageName() {
		return BA.applicationContext.getPackageName();
	}
}

// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.RuntimePermissions.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE,
			PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE,
			PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Asks the module's current activity; its onRequestPermissionsResult raises activity_permissionresult.
	 * A permission already granted raises the result (posted) with no request.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
			return;
		}
		Activity a = ba.currentActivity();
		a.requestPermissions(new String[] {permission}, 1);
	}
}

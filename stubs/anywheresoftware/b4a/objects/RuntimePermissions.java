// Stand-in for the toolkit runtime's RuntimePermissions: the result comes as
// activity_permissionresult, at once when already granted, else after the user answers.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public void CheckAndRequest(BA ba, String permission) {
		BA activityBA = ba.activityBA();
		if (activityBA.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
		else
			activityBA.activity.requestPermissions(new String[] {permission}, 1);
	}
}

// Stand-in for the AppCompat library's action bar helper (de.amberhome.objects.appcompat.ACActionBar), written from the app's calls: the activity's support action bar.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<ActionBar> {
	/** Remembers the support action bar of the BA's activity (null when it has none). */
	public void Initialize(BA ba) {
		setObject(ba.activity instanceof AppCompatActivity ? ((AppCompatActivity) ba.activity).getSupportActionBar() : null);
	}

	public void setShowUpIndicator(boolean show) {
		if (getObject() != null)
			getObject().setDisplayHomeAsUpEnabled(show);
	}
}

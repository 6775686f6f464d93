// Stand-in for the AppCompat library's menu item wrapper (de.amberhome.objects.appcompat.ACMenuItemWrapper), written from the app's calls: wraps an android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public static final int SHOW_AS_ACTION_NEVER = MenuItem.SHOW_AS_ACTION_NEVER;
	public static final int SHOW_AS_ACTION_IF_ROOM = MenuItem.SHOW_AS_ACTION_IF_ROOM;
	public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

	public ACMenuItemWrapper() {
	}

	public ACMenuItemWrapper(MenuItem item) {
		setObject(item);
	}

	public int getId() {
		return getObject().getItemId();
	}

	public String getTitle() {
		CharSequence t = getObject().getTitle();
		return t == null ? "" : t.toString();
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setVisible(boolean visible) {
		getObject().setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setShowAsAction(int mode) {
		getObject().setShowAsAction(mode);
	}
}

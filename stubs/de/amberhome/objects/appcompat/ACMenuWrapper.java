// Stand-in for the AppCompat library's menu wrapper (de.amberhome.objects.appcompat.ACMenuWrapper), written from the app's calls: wraps an android.view.Menu.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper() {
	}

	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	public void Clear() {
		getObject().clear();
	}

	/** Adds an item with that id and order (group 0); the icon may be null. */
	public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
		MenuItem mi = getObject().add(Menu.NONE, itemId, order, title);
		if (icon != null)
			mi.setIcon(icon);
		return new ACMenuItemWrapper(mi);
	}

	/** The item with that id, or null when the menu has none. */
	public ACMenuItemWrapper FindItem(int id) {
		MenuItem mi = getObject().findItem(id);
		return mi == null ? null : new ACMenuItemWrapper(mi);
	}
}

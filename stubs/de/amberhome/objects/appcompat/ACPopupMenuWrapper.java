// Stand-in for the AppCompat library's popup menu wrapper (de.amberhome.objects.appcompat.ACPopupMenuWrapper), written from the app's calls: an androidx PopupMenu whose item clicks raise <event>_itemclicked.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACPopupMenuWrapper extends AbsObjectWrapper<PopupMenu> {
	public void Initialize(final BA ba, String eventName, Object anchorView) {
		final String ev = eventName.toLowerCase(BA.cul);
		PopupMenu pm = new PopupMenu(ba.context, (View) anchorView);
		// the items carry icons: the popup shows them (MenuBuilder hides optional icons by default)
		if (pm.getMenu() instanceof MenuBuilder)
			((MenuBuilder) pm.getMenu()).setOptionalIconsVisible(true);
		pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				ba.raiseEvent(ACPopupMenuWrapper.this, ev + "_itemclicked", new ACMenuItemWrapper(item));
				return true;
			}
		});
		setObject(pm);
	}

	/** Adds an item after the others; the icon may be null. */
	public ACMenuItemWrapper AddMenuItem(int id, CharSequence title, Drawable icon) {
		MenuItem mi = getObject().getMenu().add(Menu.NONE, id, Menu.NONE, title);
		if (icon != null)
			mi.setIcon(icon);
		return new ACMenuItemWrapper(mi);
	}

	public void Show() {
		getObject().show();
	}
}

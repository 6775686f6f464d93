// Stand-in for the AppCompat library's toolbar wrapper (de.amberhome.objects.appcompat.ACToolbarLightWrapper), written from the app's calls: the layout's androidx Toolbar as the activity's support action bar.
package de.amberhome.objects.appcompat;

import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	private BA ba;
	private String eventName;
	/** The support action bar made from this toolbar, or null. */
	private ActionBar actionBar;

	/**
	 * Called by the layout loader after setObject: makes the toolbar the activity's support action
	 * bar and sends the navigation icon to <event>_navigationitemclick. The listener is set after
	 * setSupportActionBar, which installs its own (one that calls onOptionsItemSelected(home)), so
	 * ours replaces it only when the module has the sub.
	 */
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		final Toolbar tb = getObject();
		if (ba.activity instanceof AppCompatActivity) {
			try {
				((AppCompatActivity) ba.activity).setSupportActionBar(tb);
				actionBar = ((AppCompatActivity) ba.activity).getSupportActionBar();
			} catch (IllegalStateException e) {
				// the window already has its own action bar
				Log.w("B4A", "ACToolbarLight: " + e.getMessage());
			}
		}
		super.innerInitialize(ba, this.eventName);
		if (ba.subExists(this.eventName + "_navigationitemclick"))
			tb.setNavigationOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(tb, ACToolbarLightWrapper.this.eventName + "_navigationitemclick");
				}
			});
	}

	/**
	 * Through the action bar when the toolbar is one: a title set only on the Toolbar would be
	 * replaced by the activity's title when the activity reports it (onPostCreate).
	 */
	public void setTitle(CharSequence title) {
		if (actionBar != null)
			actionBar.setTitle(title);
		else
			getObject().setTitle(title);
	}

	public void setSubTitle(CharSequence subTitle) {
		if (actionBar != null)
			actionBar.setSubtitle(subTitle);
		else
			getObject().setSubtitle(subTitle);
	}

	@Override
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	/**
	 * Sends clicks on the toolbar's menu items to <event>_menuitemclick, once each.
	 *
	 * With the toolbar as support action bar, the activity's options menu is the toolbar's own menu
	 * (AppCompat's ToolbarActionBar fills toolbar.getMenu() through onCreateOptionsMenu), and a click
	 * on one of its items, in the bar or in the overflow, runs MenuItemImpl.invoke(): the item's own
	 * OnMenuItemClickListener first, and only when that returns false the menu callback (the
	 * toolbar's listener, which ToolbarActionBar uses to call onOptionsItemSelected). So the listener
	 * is set on every item of the menu as it is now (the app calls this after building the menu in
	 * activity_createmenu); it returns true, which stops the item there. Toolbar's own
	 * OnMenuItemClickListener is left to ToolbarActionBar, except when the toolbar is not the action
	 * bar: then it catches the items the app adds straight to getMenu() after this call.
	 */
	public void InitMenuListener() {
		final Toolbar tb = getObject();
		MenuItem.OnMenuItemClickListener l = new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				return menuItemClick(item);
			}
		};
		Menu m = tb.getMenu();
		for (int i = 0; i < m.size(); i++)
			m.getItem(i).setOnMenuItemClickListener(l);
		if (actionBar == null)
			tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					return menuItemClick(item);
				}
			});
	}

	private boolean menuItemClick(MenuItem item) {
		if (ba == null || !ba.subExists(eventName + "_menuitemclick"))
			return false;
		ba.raiseEvent(getObject(), eventName + "_menuitemclick", new ACMenuItemWrapper(item));
		return true;
	}

	public ACMenuWrapper getMenu() {
		return new ACMenuWrapper(getObject().getMenu());
	}
}

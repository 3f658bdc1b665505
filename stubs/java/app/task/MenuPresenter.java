/*
 * Stands in for the shrunk AndroidX appcompat menu presenter that shows a menu and its submenus
 * (called members only).
 */
package app.task;

import android.view.MenuItem;
import android.view.SubMenu;

public class MenuPresenter {

	public boolean open = true;

	/** The submenu the last dispatched item opened, or null. */
	public SubMenu openSubMenu;

	/** Closes this menu; allMenus closes the submenu it opened as well. */
	public void close(boolean allMenus) {
		open = false;
		if (allMenus)
			openSubMenu = null;
	}

	/** Performs an item's action: an item with a submenu opens it. Answers whether it acted. */
	public boolean dispatch(MenuItem item, MenuPresenter presenter, int flags) {
		if (!item.isEnabled() || !item.hasSubMenu())
			return false;
		openSubMenu = item.getSubMenu();
		open = true;
		return true;
	}
}

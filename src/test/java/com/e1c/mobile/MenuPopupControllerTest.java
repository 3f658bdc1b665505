/*
 * Drives MenuPopupController with a real PopupMenu on a narrow screen, so five items cannot all
 * fit in the row. One test walks the whole cycle. Refresh builds the row and the overflow list. A
 * second refresh with unchanged items keeps the same views, while a changed title rebuilds them. A
 * new visible frame moves the window, and a click reaches the listener.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A 240dp width forces some items into the overflow list; the inRow < 5 check depends on it.
 */
@Config(qualifiers = "w240dp")
public class MenuPopupControllerTest extends AppTestBase {

	@Test
	public void rowOverflowRebuildMoveAndClick() {
		UIView view = (UIView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		MenuPopupController controller = new MenuPopupController(app, app.getWindow(), view);
		Menu menu = new PopupMenu(app, view).getMenu();
		for (String title : new String[] {"Copy to the clipboard", "Paste from the clipboard", "Select the whole document", "Share"})
			menu.add(title);
		// An item with an empty title and only an icon. In the row it is not a Button, hence the
		// image-button branch below.
		menu.add("").setIcon(new ColorDrawable(0xFF3060C0));
		List<MenuItem> clicked = new ArrayList<>();
		controller.menu = menu;
		controller.itemClickListener = clicked::add;
		controller.refresh();
		// Idling runs whatever refresh posted to the main looper before the popup is inspected.
		shadowOf(Looper.getMainLooper()).idle();

		// The row holds the first items in menu order, the overflow list the rest.
		PopupViews popup = controller.popup;
		ItemRowLayout row = popup.rowLayout;
		List<Object> shown = new ArrayList<>();
		for (int i = 0; i < row.getChildCount(); i++) {
			View child = row.getChildAt(i);
			// A Button carries its menu item as its tag; for an icon child the tag sits on the
			// inner image button.
			shown.add(child instanceof Button ? child.getTag() : child.findViewById(R.id.st_menu_item_image_button).getTag());
		}
		int inRow = shown.size();
		for (int i = 0; i < popup.overflow.getAdapter().getCount(); i++)
			shown.add(popup.overflow.getAdapter().getItem(i));
		assertTrue(inRow > 0 && inRow < 5);
		// Row children followed by overflow entries must equal the flattened visible items, which
		// checks order and that nothing is lost or duplicated.
		assertEquals(MenuPopupController.flattenVisibleItems(menu), shown);
		assertTrue(popup.isShowing());

		View first = row.getChildAt(0);
		controller.refresh();
		// The same object: refreshing with unchanged items reuses the existing row views.
		assertSame(first, row.getChildAt(0));
		menu.getItem(0).setTitle("Copy");
		controller.refresh();
		assertNotSame(first, row.getChildAt(0));
		assertEquals("Copy", ((Button) row.getChildAt(0)).getText().toString());

		WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.popupWindow.getContentView().getRootView().getLayoutParams();
		int y = params.y;
		// Changing the visible frame moves the popup, and the new window y must equal the offset
		// the popup computed.
		controller.visibleFrame.set(0, 200, 320, 470);
		controller.refresh();
		params = (WindowManager.LayoutParams) popup.popupWindow.getContentView().getRootView().getLayoutParams();
		assertNotEquals(y, params.y);
		assertEquals(popup.offset.y, params.y);

		// Clicking the second row child must pass the second menu item to itemClickListener.
		row.getChildAt(1).performClick();
		assertEquals(menu.getItem(1), clicked.get(0));
	}
}

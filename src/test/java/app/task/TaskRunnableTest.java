/*
 * Checks three pieces in turn: TaskRunnable, whose behavior here follows its fifth argument, with
 * 0 closing a menu and opening an item's submenu and 1 filling a Rect with a view's screen bounds;
 * the receiver that switches constraint proxy components on or off from broadcast extras; and
 * WorkerWrapper.updateProgress, which accepts progress for known work but stores a row only for
 * the spec the test calls running. Database work runs on a single-thread executor, and each future
 * is awaited with a 30 second limit.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.PopupMenu;

import androidx.fragment.app.e1_2;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.e1c.mobile.AppTestBase;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import popup.MenuOwner;
import storage.AuthenticationCallback;
import work.Data;
import workprogress.WorkSpec;
import workutils.WorkerWrapper;

public class TaskRunnableTest extends AppTestBase {

	@Test
	public void menuItemClosesMenuAndOpensItsSubmenu() {
		// A real PopupMenu supplies the menu, so addSubMenu returns a SubMenu whose getItem() is
		// the item that opens it.
		Menu menu = new PopupMenu(app, app.getWindow().getDecorView()).getMenu();
		SubMenu more = menu.addSubMenu("More");
		MenuItem plain = menu.add("Copy");
		MenuBuilder builder = new MenuBuilder();
		builder.presenter = new MenuPresenter();
		MenuPresenter cascade = new MenuPresenter();
		MenuOwner owner = new MenuOwner();
		owner.state = new MenuState();

		// Mode 0 with the submenu's item: the builder's presenter ends up not open, the owner's
		// state stops suppressing close, and the cascade presenter is handed that same SubMenu.
		new TaskRunnable(builder, more.getItem(), cascade, owner, 0, 0).run();
		assertFalse(builder.presenter.open);
		assertFalse(((MenuState)owner.state).suppressClose);
		assertSame(more, cascade.openSubMenu);

		MenuPresenter untouched = new MenuPresenter();
		// An item with no submenu, even with a null builder, leaves the cascade presenter with no
		// submenu set.
		new TaskRunnable(null, plain, untouched, owner, 0, 0).run();
		assertNull(untouched.openSubMenu);
	}

	@Test
	public void viewBoundsOnScreen() {
		Rect bounds = new Rect();
		// Mode 1 with a view and a Rect fills the Rect with the view's on-screen bounds, so its
		// size matches the decor view.
		new TaskRunnable(new e1_2(), app.getWindow().getDecorView(), bounds, null, 1, 0).run();
		assertEquals(app.getWindow().getDecorView().getWidth(), bounds.width());
		assertEquals(app.getWindow().getDecorView().getHeight(), bounds.height());
	}

	@Test
	public void proxyUpdateTogglesEachProxyAsTheExtrasSay() {
		// Only two of the four proxy flags are sent, and the two left out end up disabled, so a
		// missing extra counts as false.
		Intent update = new Intent(ConstraintProxyUpdateReceiver.ACTION).setClass(app, ConstraintProxyUpdateReceiver.class)
				.putExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", true).putExtra("KEY_NETWORK_STATE_PROXY_ENABLED", true);
		app.sendBroadcast(update);
		// The broadcast is delivered through the main looper, which must be idled before the
		// receiver's component changes can be read.
		shadowOf(Looper.getMainLooper()).idle();
		PackageManager pm = app.getPackageManager();
		String prefix = "androidx.work.impl.background.systemalarm.ConstraintProxy$";
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(app, prefix + "BatteryNotLowProxy")));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(app, prefix + "NetworkStateProxy")));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, prefix + "BatteryChargingProxy")));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(app, prefix + "StorageNotLowProxy")));
	}

	@Test
	public void progressStoredOnlyForRunningWork() throws Exception {
		AuthenticationCallback database = new AuthenticationCallback(app, null);
		UUID running = UUID.randomUUID(), enqueued = UUID.randomUUID();
		// Specs are inserted off the main thread; the second argument is 2 for the spec the test
		// calls running and 0 for the one it calls enqueued.
		Executors.newSingleThreadExecutor().submit(() -> {
			database.workSpecDao().insert(new WorkSpec(running.toString(), 2));
			database.workSpecDao().insert(new WorkSpec(enqueued.toString(), 0));
		}).get(30, TimeUnit.SECONDS);
		WorkerWrapper updater = new WorkerWrapper(database);
		Data half = new Data(Collections.singletonMap("percent", 50));

		assertNull(updater.updateProgress(running, half).get(30, TimeUnit.SECONDS));
		assertNull(updater.updateProgress(enqueued, half).get(30, TimeUnit.SECONDS));
		// For an id with no spec the future fails, and get() wraps the IllegalStateException in an
		// ExecutionException.
		ExecutionException unknown = assertThrows(ExecutionException.class, () -> updater.updateProgress(UUID.randomUUID(), half).get(30, TimeUnit.SECONDS));
		assertTrue(unknown.getCause() instanceof IllegalStateException);

		// Reading WorkProgress back shows a single row, for the running spec, although the
		// enqueued spec's update also returned null.
		String stored = Executors.newSingleThreadExecutor().submit(() -> {
			try (Cursor cursor = database.query("SELECT work_spec_id FROM WorkProgress")) {
				StringBuilder ids = new StringBuilder();
				while (cursor.moveToNext())
					ids.append(cursor.getString(0));
				return ids.toString();
			}
		}).get(30, TimeUnit.SECONDS);
		assertEquals(running.toString(), stored);
	}
}

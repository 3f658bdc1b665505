/*
 * Covers three small pieces. Clipboard changes reach the native runtime only while the activity
 * lives. FlagResetTask clears one flag of a StateHolder and recomputes whether it is active.
 * FlingVelocityTracker sums movements per axis.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewConfiguration;

import host.NativeRuntime;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlatformUtilitiesTest extends AppTestBase {

	private static final String CHANGE = "Clipboard.NativeOnClipboardChange";

	@Test
	public void copyInAnyAppReachesRuntimeWhileAppRuns() {
		ClipboardManager clipboard = (ClipboardManager)RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("copy", "INV-0042"));
		assertEquals("[" + CHANGE + "()]", NativeRuntime.calls(CHANGE).toString());
		// Once the activity is destroyed the listener is gone, so the second copy adds no call.
		controller.pause().stop().destroy();
		clipboard.setPrimaryClip(ClipData.newPlainText("copy", "later"));
		assertEquals(1, NativeRuntime.calls(CHANGE).size());
	}

	@Test
	public void flagResetClearsNamedFlagAndUpdatesHolder() {
		StateHolder holder = new StateHolder();
		holder.flags.suspended = holder.flags.held = true;
		holder.flags.update();
		assertFalse(holder.active);
		// Index 0 clears suspended and index 1 clears held. The holder becomes active only after
		// both are clear.
		new FlagResetTask(holder, 0).run();
		assertFalse(holder.flags.suspended);
		assertTrue(holder.flags.held);
		assertFalse(holder.active);
		new FlagResetTask(holder, 1).run();
		assertFalse(holder.flags.held);
		assertTrue(holder.active);
	}

	@Test
	public void flingSumsMovementsRestartsOnReversalAndDecays() {
		FlingVelocityTracker tracker = new FlingVelocityTracker(ViewConfiguration.get(app));
		tracker.addMovement(5, -3, 100);
		tracker.addMovement(3, -1, 100);
		assertEquals(8f, tracker.velocityX, 0);
		assertEquals(-4f, tracker.velocityY, 0);
		// X reverses sign, so its sum restarts at -2 and timeX reads 100. Y keeps its sign and
		// stays at -4.
		tracker.addMovement(-2, -2, 200);
		assertEquals(-2f, tracker.velocityX, 0);
		assertEquals(100, tracker.timeX);
		assertEquals(-4f, tracker.velocityY, 0);
		// A zero movement at time 300 halves both sums, from -2 to -1 and from -4 to -2, and timeX
		// becomes 150.
		tracker.addMovement(0, 0, 300);
		assertEquals(-1f, tracker.velocityX, 0);
		assertEquals(-2f, tracker.velocityY, 0);
		assertEquals(150, tracker.timeX);
	}
}

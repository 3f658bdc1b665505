/*
 * Drives AdvertisingManagerImpl's fullscreen and rewarded ads with native object 7 and checks the
 * status and close calls recorded in NativeRuntime. Loads complete when the main looper is idled.
 * Shown ads appear as dialogs, and the tests dismiss them to cause closing. In the asserted
 * sequences, 1 and 2 come with a load, 3 with a show and 0 with a close. The tests also cover
 * showing before a load, showing with no unit id, and a reward passed on close.
 */
package com.e1c.mobile.ads.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import adtracking.EventReporter;

import com.e1c.mobile.AppTestBase;
import com.google.android.gms.internal.ads.AdRunner;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.wf0;
import com.google.android.gms.internal.ads.zs;

import host.NativeRuntime;

import java.util.ArrayList;
import java.util.List;

import n2.e_2;
import n2.f_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The ad loads, which run as app.task.TaskRunnable cases 5, 9 and the default. */
public class AdLoadTest extends AppTestBase {

	private static final String STATUS = "AdvertisingManagerImpl.NativeOnAdUnitChangedStatus";
	private static final String CLOSED = "AdvertisingManagerImpl.NativeOnAdUnitClosed";

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the expected call list, one entry per value, all for manager 7 and the given unit.
	 * Entries are joined by a comma and a space to match List.toString.
	 */
	private static String statuses(String unit, int... values) {
		StringBuilder list = new StringBuilder("[");
		for (int value : values)
			list.append(list.length() > 1 ? ", " : "").append(STATUS).append("(7, ").append(unit).append(", ").append(value).append(')');
		return list.append(']').toString();
	}

	@Test
	public void fullscreenLoadsShowsAndCloses() {
		// The reporter's sent list is shared, so it is cleared before this test looks for a loaded
		// ping.
		EventReporter.INSTANCE.delegate.sent.clear();
		AdvertisingManagerImpl manager = new AdvertisingManagerImpl(app, 7);
		manager.setFullscreenBannerId("full-1");
		manager.requestNewFullscreenBanner();
		idle();
		assertFalse(manager.isFullscreenLoading);
		// Two status calls come for the load, and the loading flag is cleared once the load
		// completes.
		assertEquals(statuses("full-1", 1, 2), NativeRuntime.calls(STATUS).toString());
		manager.showFullscreenBanner();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		idle();
		assertNull(manager.fullscreenAd);
		assertEquals(statuses("full-1", 1, 2, 3, 0), NativeRuntime.calls(STATUS).toString());
		// A fullscreen close reports amount 0 and an empty reward type.
		assertEquals("[" + CLOSED + "(7, full-1, 0, )]", NativeRuntime.calls(CLOSED).toString());
		// Looks for a loaded ping with the interstitial format among the reported events.
		assertTrue(EventReporter.INSTANCE.delegate.sent.stream().anyMatch(ping -> ping.startsWith("action=loaded&") && ping.contains("&format=interstitial&")));
	}

	@Test
	public void showBeforeLoadAndFailedLoads() {
		AdvertisingManagerImpl manager = new AdvertisingManagerImpl(app, 7);
		manager.setFullscreenBannerId("full-1");
		// Show is called before the ad has loaded. Once the load finishes the ad is shown at once,
		// hence status 3 without a second show call.
		manager.showFullscreenBanner();
		manager.requestNewFullscreenBanner();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(statuses("full-1", 1, 2, 3), NativeRuntime.calls(STATUS).toString());

		NativeRuntime.clear();
		AdvertisingManagerImpl refused = new AdvertisingManagerImpl(app, 7);
		// With no unit ids, each show is refused and every loading and pending-show flag ends
		// false. The two shows record 1, 1, 0, 0 and two closes with no reward.
		refused.showFullscreenBanner();
		refused.showRewardedVideo();
		idle();
		assertFalse(refused.isFullscreenLoading || refused.showFullscreenWhenLoaded || refused.isRewardedLoading || refused.showRewardedWhenLoaded);
		assertEquals(statuses("", 1, 1, 0, 0), NativeRuntime.calls(STATUS).toString());
		assertEquals("[" + CLOSED + "(7, , 0, ), " + CLOSED + "(7, , 0, )]", NativeRuntime.calls(CLOSED).toString());
	}

	@Test
	public void rewardedCloseCarriesReward() {
		// The amount 5 and the type coins set here come back in the close call below.
		zs.setReward(5, "coins");
		AdvertisingManagerImpl manager = new AdvertisingManagerImpl(app, 7);
		manager.setRewardedVideoId("rewarded-1");
		manager.showRewardedVideo();
		// A second show while the first is pending adds no status, as the list of three shows.
		manager.showRewardedVideo();
		idle();
		assertEquals(statuses("rewarded-1", 1, 2, 3), NativeRuntime.calls(STATUS).toString());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertNull(manager.rewardedAd);
		// Closing clears both the ad and its callback.
		assertNull(manager.rewardedVideoCallback);
		assertEquals(statuses("rewarded-1", 1, 2, 3, 0), NativeRuntime.calls(STATUS).toString());
		assertEquals("[" + CLOSED + "(7, rewarded-1, 5, coins)]", NativeRuntime.calls(CLOSED).toString());
	}

	@Test
	public void anyOtherFlagLoadsARewardedInterstitial() {
		List<Object> loaded = new ArrayList<>();
		wf0 callback = new wf0() {
			@Override
			public void H(Object ad) {
				loaded.add(ad);
			}
		};
		// Flag 10 is neither case 5 nor case 9, so the load takes the default branch, and the ad
		// handed to the callback must be an ft.
		AdRunner.post(app, "rewarded-interstitial-1", new f_2(new e_2()), callback, 10);
		idle();
		assertTrue(loaded.get(0) instanceof ft);
	}
}

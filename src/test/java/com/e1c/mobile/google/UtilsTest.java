/*
 * Tests three Utils helpers: notification channel creation, the in-app review flow and the Play
 * services check. A channel's ID, name, vibration and sound follow its type code. An existing
 * channel whose sound differs is deleted and replaced by a new generation. The new generation's ID
 * is remembered in the notifications preferences and reused on the next call.
 */
package com.e1c.mobile.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.e1c.mobile.AppTestBase;

import errors.ReviewUnavailableException;

import host.PlayServicesHost;
import host.PlayStoreReviewHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UtilsTest extends AppTestBase {

	@Test
	public void channelsFollowTheirTypeAndSoundChangeMakesNewGeneration() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// Type 3 gives the calls channel, with a vibration pattern of ten entries and a bundled
		// ringtone as its sound.
		NotificationChannel calls = Utils.getOrCreateChannel(app, manager, 3, "default");
		assertEquals("1c_mobile_channel_ecscalls|Calls|10", calls.getId() + "|" + calls.getName() + "|" + calls.getVibrationPattern().length);
		assertTrue(calls.getSound().toString().endsWith(".soundasset/platform_sounds/ringin.wav.mp3"));

		NotificationChannel old = new NotificationChannel("1c_mobile_channel_default", "Old", NotificationManager.IMPORTANCE_HIGH);
		old.setSound(Uri.parse("content://elsewhere/old.mp3"), null);
		manager.createNotificationChannel(old);
		// The existing channel's sound differs from the default notification sound used for type
		// 1, so it is removed and a versioned ID takes its place.
		NotificationChannel renewed = Utils.getOrCreateChannel(app, manager, 1, "default");
		assertTrue(renewed.getId(), renewed.getId().startsWith("1c_mobile_channel_default_v_"));
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), renewed.getSound());
		assertNull(manager.getNotificationChannel("1c_mobile_channel_default"));
		assertEquals(renewed.getId(), app.getSharedPreferences("notifications", 0).getString("1c_mobile_channel_default", null));
		// A repeated call returns the stored generation instead of making another.
		assertEquals(renewed.getId(), Utils.getOrCreateChannel(app, manager, 1, "default").getId());
	}

	@Test
	public void reviewFlowCompletesWithPlayStoreAndFailsWithout() {
		// With no Play Store present, the flow fails and logs ReviewUnavailableException under the
		// InAppReview tag.
		Utils.showInputAppRate(app);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("InAppReview").get(0).throwable instanceof ReviewUnavailableException);

		ShadowLog.clear();
		PlayStoreReviewHost store = PlayStoreReviewHost.install(app.getApplication());
		Utils.showInputAppRate(app);
		shadowOf(Looper.getMainLooper()).idle();
		// The store receives one request, for this package, and the review screen is started.
		assertEquals("[" + app.getPackageName() + "]", store.requests.toString());
		assertEquals(PlayStoreReviewHost.REVIEW_SCREEN, shadowOf(app.getApplication()).getNextStartedActivity().getAction());
		assertEquals("Review flow finished", ShadowLog.getLogsForTag("InAppReview").get(0).msg);
	}

	@Test
	public void checkServicesNeedsUsablePlayServices() {
		// The check is false with no Play services, false with the lower version code and true
		// with the higher one.
		assertFalse(Utils.checkServices(app));
		PlayServicesHost.install(app, 1000000);
		assertFalse(Utils.checkServices(app));
		PlayServicesHost.install(app, 240000000);
		assertTrue(Utils.checkServices(app));
	}
}

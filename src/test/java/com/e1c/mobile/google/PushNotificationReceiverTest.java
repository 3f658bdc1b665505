/*
 * Tests push message delivery and the device push token. Messages go through
 * MessagingHost.deliver. While the activity is paused, a message is posted as a system
 * notification and also reported through Utils.NativeProcessNotification. While it is resumed, a
 * message is only reported. The token test fetches on a worker thread and checks the value cached
 * in the notifications preferences.
 */
package com.e1c.mobile.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.e1c.mobile.AppTestBase;

import host.MessagingHost;
import host.NativeRuntime;
import host.PlayServicesHost;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PushNotificationReceiverTest extends AppTestBase {

	private static final String DATA = "{\"conversationId\":\"0123456789abcdef0123456789abcdef01234567\"}";

	@Test
	public void pushMessageReachesRuntimeAndSystem() {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		controller.pause();
		Bundle message = new Bundle();
		message.putString("gcm.n.e", "1");
		message.putString("gcm.n.title", "Order");
		message.putString("gcm.n.body", "raw body");
		message.putString("localText", "NOTIFICATION_CHANNEL_NAME_CALLS");
		message.putString("data", DATA);
		message.putString("badge", "4");
		message.putString("google.message_id", "m1");
		MessagingHost.deliver(app, message);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("1c_mobile_channel_ecsmessages", shown.getChannelId());
		// The localText key replaces the raw body, so the shown text is the resolved string Calls,
		// and the badge 4 becomes the notification number.
		assertEquals("Calls|Order|4|" + DATA, shown.extras.getCharSequence(Notification.EXTRA_TEXT) + "|"
				+ shown.extras.getString(Notification.EXTRA_TITLE) + "|" + shown.number + "|" + shown.extras.getString("data"));
		// Tapping the notification opens an intent that carries the same resolved text.
		assertEquals("Calls", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("text"));

		controller.resume();
		Bundle plain = new Bundle();
		plain.putString("text", "Hello");
		// A localTitle naming no resource falls back to the title T, as the journal shows.
		plain.putString("localTitle", "no_such_string");
		plain.putString("title", "T");
		MessagingHost.deliver(app, plain);
		// An empty bundle, and later a bundle left with titles but no text, produce neither a
		// runtime call nor a notification.
		MessagingHost.deliver(app, new Bundle());
		plain.remove("text");
		MessagingHost.deliver(app, plain);
		// The single notification is the one posted while paused; deliveries while resumed post
		// nothing.
		assertEquals(1, shadowOf(manager).size());
		// The last argument is true for the delivery made while paused and false for the one made
		// while resumed.
		assertEquals("[Utils.NativeProcessNotification(, Calls, Order, " + DATA + ", false, true), "
				+ "Utils.NativeProcessNotification(, Hello, T, , false, false)]",
				NativeRuntime.calls("Utils.NativeProcessNotification").toString());

		// Before channels the builder's defaults keep the default sound beside vibration and lights.
		controller.pause();
		int sdk = Build.VERSION.SDK_INT;
		// Forcing SDK_INT to 25 runs the path used before channels existed; the finally block
		// restores the real level for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
		try {
			plain.putString("text", "Ring");
			plain.putString("sound", "default");
			MessagingHost.deliver(app, plain);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		Notification ring = shadowOf(manager).getAllNotifications().stream()
				.filter(n -> "Ring".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, ring.defaults);
	}

	private String fetchToken() throws Exception {
		// The getter runs off the main thread, and get waits for its result.
		return Executors.newSingleThreadExecutor().submit(() -> DevicePushTokenGetter.getPushToken(app)).get();
	}

	@Test
	public void pushTokenIssuedCachedAndRenewed() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("notifications", 0);
		PlayServicesHost.install(app, 240000000);
		String token = fetchToken();
		// With Play services present, a token is issued, stored under googledevicepushtoken and
		// returned unchanged on the next fetch.
		assertTrue(token, token.contains(":APA91b"));
		assertEquals(token, prefs.getString("googledevicepushtoken", null));
		assertEquals(token, fetchToken());

		shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
		prefs.edit().putString("googledevicepushtoken", "cached").commit();
		// Without Play services the getter returns the cached preference value.
		assertEquals("cached", fetchToken());

		MessagingHost.newToken(app, "renewed");
		// An empty new token is ignored, so the renewed one stays stored.
		MessagingHost.newToken(app, "");
		assertEquals("renewed", prefs.getString("googledevicepushtoken", null));
	}
}

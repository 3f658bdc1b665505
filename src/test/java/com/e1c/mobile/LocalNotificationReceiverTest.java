/*
 * Follows a local notification from PushNotificationService.scheduleLocalNotification through the
 * shadow AlarmManager into LocalNotificationReceiver, first while the screen is paused and then
 * after it resumes. While paused, the fired alarm posts a system notification with the text, count
 * and data given. After resuming, an intent delivered directly posts no new notification. Both
 * deliveries show up as NativeProcessNotification calls.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import host.NativeRuntime;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class LocalNotificationReceiverTest extends AppTestBase {

	@Test
	public void scheduledNotificationReachesSystemOrRuntime() throws Exception {
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The screen is paused before the alarm fires, and the posted notification checked below
		// depends on that.
		controller.pause().stop();
		long at = System.currentTimeMillis() + 60000;
		PushNotificationService.scheduleLocalNotification(at, "Call the client", "app_name", "b1", "d1", null, 3);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(at, alarm.getTriggerAtMs());
		// Fires the pending intent by hand and idles the main looper so the receiver runs.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		// The title argument "app_name" is shown as Profit.
		assertEquals("Profit", shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Call the client", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(3, shown.number);
		assertEquals("d1", shown.extras.getString("data"));

		controller.start().resume();
		Intent again = new Intent().putExtra("text", "Second").putExtra("title", "Plain title");
		new LocalNotificationReceiver().onReceive(app, again);
		// Still one notification: the delivery made while resumed posts none.
		assertEquals(1, shadowOf(manager).size());
		// Extras the second intent lacks appear as empty strings in its call.
		assertEquals("[PushNotificationService.NativeProcessNotification(b1, Call the client, Profit, d1, true, true), "
				+ "PushNotificationService.NativeProcessNotification(, Second, Plain title, , true, false)]",
				NativeRuntime.calls("PushNotificationService.NativeProcessNotification").toString());
	}
}

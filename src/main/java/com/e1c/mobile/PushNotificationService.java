package com.e1c.mobile;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.ads.f_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Local and push notifications as the system shows them. The runtime takes a notification
 * through NativeProcessNotification; NativeFake only tells whether the runtime can be called.
 */
public final class PushNotificationService {

	private static final AtomicInteger lastNotificationId = new AtomicInteger();

	public static native void NativeFake();

	public static native void NativeProcessNotification(String base, String text, String title, String data, boolean local, boolean systemNotificationShown);

	public static int nextNotificationId() {
		return lastNotificationId.incrementAndGet();
	}

	/** The runtime schedules a local notification: LocalNotificationReceiver gets it at timeMillis (wall clock). */
	public static void scheduleLocalNotification(long timeMillis, String text, String title, String base, String data, String sound, int badge) {
		Context context = App.sActivity.getApplicationContext();
		Intent intent = new Intent(context, LocalNotificationReceiver.class);
		intent.putExtra("text", text);
		intent.putExtra("title", title);
		intent.putExtra("base", base);
		intent.putExtra("data", data);
		intent.putExtra("sound", sound);
		intent.putExtra("badge", badge);
		// Each notification has its own request code, so a later one does not replace it.
		PendingIntent operation = PendingIntent.getBroadcast(context, nextNotificationId(), intent, PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, timeMillis, operation);
	}

	/** Posts the system notification on the ordinary channel for its sound; data and base go in its extras. */
	public static void showNotification(Context context, String text, String title, String sound, int badge, String base, PendingIntent pendingIntent, int id, String data) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = com.e1c.mobile.google.Utils.getOrCreateChannel(context, manager, 1, sound);
			builder = f_2.c(context, channel.getId());
		} else {
			builder = new Notification.Builder(context);
			if (sound != null)
				builder.setSound(com.e1c.mobile.google.Utils.getSoundUri(1, context, sound));
		}
		configureNotification(context, builder);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setTicker(text);
		builder.setStyle(new Notification.BigTextStyle().bigText(text));
		builder.setContentIntent(pendingIntent);
		if (badge > 0)
			builder.setNumber(badge);
		Bundle extras = new Bundle();
		if (data != null && !data.isEmpty())
			extras.putString("data", data);
		extras.putString("base", base);
		builder.setExtras(extras);
		manager.notify(id, builder.build());
	}

	/** The small icon (the push icon, else the app icon) and the flags of every notification of the app. */
	public static void configureNotification(Context context, Notification.Builder builder) {
		int iconId = context.getResources().getIdentifier("pushsmallicon", "drawable", context.getPackageName());
		if (iconId == 0)
			iconId = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
		if (iconId != 0)
			builder.setSmallIcon(iconId);
		builder.setAutoCancel(true);
		builder.setShowWhen(true);
	}
}

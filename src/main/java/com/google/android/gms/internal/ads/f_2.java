package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Shrinker-outlined framework calls. */
public final class f_2 {

	/** A notification builder on the given channel (Android 8 and later). */
	public static Notification.Builder c(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}

	/**
	 * Registers a receiver on Android 13 and later, where the call must say whether other apps
	 * may send to it: the Play Store may.
	 */
	public static void o(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}
}

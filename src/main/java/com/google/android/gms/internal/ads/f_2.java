package com.google.android.gms.internal.ads;

import android.app.Notification;
import android.content.Context;

/** Shrinker-outlined framework calls. */
public final class f_2 {

	/** A notification builder on the given channel (Android 8 and later). */
	public static Notification.Builder c(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}
}

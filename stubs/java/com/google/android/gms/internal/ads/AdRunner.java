/*
 * Stands in for the Mobile Ads library's background runner: it runs the library's load and
 * tracking runnables (app.task.TaskRunnable) on the main looper in the order they are posted, and
 * answers the service's check of a load request.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import adloading.AdLoadCallback;
import adtracking.EventReporter;

import n2.l_2;

public final class AdRunner {

	private AdRunner() {}

	/** Posts TaskRunnable case flag with its four objects in the order the case reads them. */
	public static void post(Object first, Object second, Object third, Object fourth, int flag) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.task.TaskRunnable(first, second, third, fourth, flag, 0));
	}

	/** Whether the service accepts a load for the ad unit; a refusal is told to the callback. */
	static boolean accepts(String format, String adUnitId, AdLoadCallback callback) {
		boolean accepted = !TextUtils.isEmpty(adUnitId);
		EventReporter.INSTANCE.report(format, adUnitId, accepted);
		if (!accepted)
			callback.G(new l_2(l_2.INVALID_REQUEST, "Invalid ad unit ID."));
		return accepted;
	}
}

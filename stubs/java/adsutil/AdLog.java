/*
 * Stands in for the Mobile Ads SDK's log.
 */
package adsutil;

import android.util.Log;

public final class AdLog {

	public static final String TAG = "Ads";

	private AdLog() {}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}

/*
 * Stands in for the Mobile Ads SDK's verbose log.
 */
package logging;

import android.util.Log;

public final class AdLog {

	public static final String TAG = "Ads";

	private AdLog() {}

	public static void log(String message) {
		Log.v(TAG, message);
	}
}

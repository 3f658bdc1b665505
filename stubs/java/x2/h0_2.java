/* Stands in for the Mobile Ads library's log (zzm): error and warning lines under the tag "Ads". */
package x2;

import android.util.Log;

public final class h0_2 {

	private static final String TAG = "Ads";

	private h0_2() {}

	public static void h(String message, Throwable error) {
		Log.e(TAG, message, error);
	}

	public static void k(String message, Throwable error) {
		Log.w(TAG, message, error);
	}

	public static void l(String message, Throwable error) {
		Log.w(TAG, message, error);
	}
}

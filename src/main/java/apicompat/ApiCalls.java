package apicompat;

import android.os.Build;

/** Outlined API-level guard for calls that exist only from Android 8 (notification channels). */
public final class ApiCalls {

	public static void checkBuilderApi() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			throw new UnsupportedOperationException("Notification channels need Android 8");
	}
}

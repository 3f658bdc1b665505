/* Stands in for Firebase's FirebaseApp: the default app of the process, set up by FirebaseInitProvider. */
package p4;

import android.content.Context;

public final class g_2 {

	private static g_2 defaultApp;

	public final Context context;

	private g_2(Context context) {
		this.context = context;
	}

	/** The process starts: its default app. */
	public static synchronized g_2 initialize(Context context) {
		defaultApp = new g_2(context.getApplicationContext());
		return defaultApp;
	}

	/** The default app. */
	public static synchronized g_2 b() {
		if (defaultApp == null)
			throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
		return defaultApp;
	}
}

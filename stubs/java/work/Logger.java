/*
 * Stands in for WorkManager's Logger: the library's log, written to logcat from a minimum level
 * (info unless set otherwise).
 */
package work;

import android.util.Log;

public final class Logger {

	private static final Logger instance = new Logger();

	public volatile int minimumLevel = Log.INFO;

	public static Logger get() {
		return instance;
	}

	public void debug(String tag, String message) {
		if (minimumLevel <= Log.DEBUG)
			Log.d(tag, message);
	}

	public void warning(String tag, String message) {
		if (minimumLevel <= Log.WARN)
			Log.w(tag, message);
	}

	public void error(String tag, String message, Throwable failure) {
		if (minimumLevel <= Log.ERROR)
			Log.e(tag, message, failure);
	}
}

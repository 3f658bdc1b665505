/* Stands in for Play Core's logger: messages under the "PlayCore" log tag, each led by the logger's own tag. */
package logging;

import android.util.Log;

import java.util.Locale;

public class PlayLogger {

	public final String tag;

	public PlayLogger(String tag) {
		this.tag = tag;
	}

	public static String format(String tag, String message, Object[] args) {
		return tag + " : " + (args.length > 0 ? String.format(Locale.US, message, args) : message);
	}

	public void info(String message, Object... args) {
		if (Log.isLoggable("PlayCore", Log.INFO))
			Log.i("PlayCore", format(tag, message, args));
	}
}

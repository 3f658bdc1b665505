package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner screen after five minutes without a read, so an idle camera does not drain
 * the battery.
 */
public final class InactivityTimer {

	static final long INACTIVITY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finish;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		finish = activity::finish;
	}

	/** Starts the five minutes again: called on each read and when the screen comes back. */
	public void b() {
		handler.removeCallbacks(finish);
		handler.postDelayed(finish, INACTIVITY_MS);
	}

	/** Stops the count while the screen is not shown. */
	public void a() {
		handler.removeCallbacks(finish);
	}
}

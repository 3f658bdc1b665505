/*
 * Stands in for Play services' LifecycleFragment: the named callbacks of one activity; a
 * k4.o_2 among them is stopped when the activity stops.
 */
package l3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class g_2 implements Application.ActivityLifecycleCallbacks {

	private final Activity activity;
	private final Map<String, Object> callbacks = new HashMap<>();

	public g_2(Activity activity) {
		this.activity = activity;
		activity.getApplication().registerActivityLifecycleCallbacks(this);
	}

	/** The callback registered under name, or null. */
	public synchronized <T> T d(Class<T> type, String name) {
		return type.cast(callbacks.get(name));
	}

	public synchronized void a(String name, Object callback) {
		// Replaces any callback already under name; Play services' LifecycleFragment throws
		// IllegalArgumentException instead.
		callbacks.put(name, callback);
	}

	@Override
	public void onActivityStopped(Activity stopped) {
		if (stopped != activity)
			return;
		Object[] all;
		synchronized (this) {
			all = callbacks.values().toArray();
		}
		// Only k4.o_2 callbacks are stopped here; Play services stops every registered callback.
		for (Object callback : all)
			if (callback instanceof k4.o_2)
				((k4.o_2) callback).onStop();
	}

	@Override
	public void onActivityDestroyed(Activity destroyed) {
		if (destroyed == activity)
			activity.getApplication().unregisterActivityLifecycleCallbacks(this);
	}

	@Override public void onActivityCreated(Activity a, Bundle state) {}
	@Override public void onActivityStarted(Activity a) {}
	@Override public void onActivityResumed(Activity a) {}
	@Override public void onActivityPaused(Activity a) {}
	@Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}

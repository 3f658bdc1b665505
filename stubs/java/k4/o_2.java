/*
 * Stands in for the Google Play services Tasks API stop callback ("TaskOnStopCallback"): holds
 * the activity-bound task callbacks weakly and cancels them when the activity stops (onStop).
 */
package k4;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tasks.TaskCallback;

public class o_2 {

	public final ArrayList<WeakReference<TaskCallback>> k = new ArrayList<>();

	/** fragment: the activity's lifecycle fragment that calls onStop. */
	public o_2(Object fragment) {
		if (fragment instanceof l3.g_2)
			((l3.g_2) fragment).a("TaskOnStopCallback", this);
	}

	public void onStop() {
		synchronized (k) {
			for (WeakReference<TaskCallback> ref : k) {
				TaskCallback callback = ref.get();
				if (callback != null) {
					callback.cancel();
				}
			}
			k.clear();
		}
	}
}

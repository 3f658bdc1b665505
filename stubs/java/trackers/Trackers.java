/*
 * Stands in for WorkManager's network state tracker file: its log tag.
 */
package trackers;

public final class Trackers {

	public static final String TAG = "WM-NetworkStateTracker";

	private Trackers() {}
}

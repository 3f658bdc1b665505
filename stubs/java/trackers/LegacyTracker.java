/*
 * Stands in for WorkManager's network state tracker that listens to the connectivity broadcast
 * (below API 24).
 */
package trackers;

import android.content.Context;

import app.workprogress.TaskExecutor;

public final class LegacyTracker extends Tracker {

	public LegacyTracker(Context context, TaskExecutor taskExecutor) {
		super(context, taskExecutor);
	}
}

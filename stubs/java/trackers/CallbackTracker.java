/*
 * Stands in for WorkManager's network state tracker that uses connectivity callbacks (API 24+).
 */
package trackers;

import android.content.Context;

import app.workprogress.TaskExecutor;

public final class CallbackTracker extends Tracker {

	public CallbackTracker(Context context, TaskExecutor taskExecutor) {
		super(context, taskExecutor);
	}
}

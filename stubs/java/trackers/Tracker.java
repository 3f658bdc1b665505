/*
 * Stands in for WorkManager's ConstraintTracker: watches one device state for the constraint
 * controllers, on the application context and the task executor.
 */
package trackers;

import android.content.Context;

import app.workprogress.TaskExecutor;

public abstract class Tracker {

	public final Context appContext;
	public final TaskExecutor taskExecutor;

	protected Tracker(Context context, TaskExecutor taskExecutor) {
		this.appContext = context.getApplicationContext();
		this.taskExecutor = taskExecutor;
	}
}

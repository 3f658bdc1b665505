/*
 * Stands in for WorkManager's broadcast-driven constraint trackers; kind 0 watches charging,
 * 1 battery not low, 2 storage not low.
 */
package trackers;

import android.content.Context;

import app.workprogress.TaskExecutor;

public final class BroadcastTracker extends Tracker {

	public final int kind;

	public BroadcastTracker(Context context, TaskExecutor taskExecutor, int kind) {
		super(context, taskExecutor);
		this.kind = kind;
	}
}

/*
 * Stands in for a listener registration of the Google Play services Tasks API: runs once, through
 * its executor, after the task completes, unless it was canceled first.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class TaskCallback {

	private final Executor executor;
	private volatile boolean canceled;

	protected TaskCallback(Executor executor) {
		this.executor = executor;
	}

	public void cancel() {
		canceled = true;
	}

	final void post(final PendingTask task) {
		executor.execute(() -> {
			if (!canceled) {
				deliver(task);
			}
		});
	}

	protected abstract void deliver(PendingTask task);
}

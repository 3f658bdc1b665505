/*
 * Stands in for the Google Play services Tasks API task implementation: a tasks.PendingTask with
 * the short names the callers use.
 */
package k4;

import android.app.Activity;

import java.util.concurrent.Executor;

import tasks.FailureListener;
import tasks.ListenerQueue;
import tasks.PendingTask;
import tasks.TaskContinuation;

public final class p_2 extends PendingTask {

	/** The task's listener queue; a callback queued here runs once the task completes (after q()). */
	public final ListenerQueue b = listeners;

	/** Posts the queued callbacks if the task is already complete. */
	public final void q() {
		flush();
	}

	public final p_2 c(Activity activity, FailureListener listener) {
		addFailureListener(activity, listener);
		return this;
	}

	public final p_2 g(Executor executor, TaskContinuation continuation) {
		return (p_2) continueWithTask(executor, continuation);
	}
}

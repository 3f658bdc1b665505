/*
 * Stands in for the Google Play services Tasks API completion source (TaskCompletionSource): the
 * producer's side of one task.
 */
package tasks;

import k4.p_2;

public class TaskSource implements callback.ResultCallback {

	public final PendingTask task = new p_2();

	public void setResult(Object result) {
		if (!trySetResult(result)) {
			throw new IllegalStateException("Task is already complete");
		}
	}

	public boolean trySetResult(Object result) {
		return task.finish(result, null);
	}

	public void setException(Exception e) {
		if (!trySetException(e)) {
			throw new IllegalStateException("Task is already complete");
		}
	}

	public boolean trySetException(Exception e) {
		if (e == null) {
			throw new NullPointerException("Exception must not be null");
		}
		return task.finish(null, e);
	}

	final void copyFrom(PendingTask done) {
		if (done.isSuccessful()) {
			trySetResult(done.getResult());
		} else {
			trySetException(done.getException());
		}
	}
}

/*
 * Stands in for Play Core's queued service jobs: kind 0 connects the binding (owner) and then
 * runs the request (arg); kind 2 sends the review request of the service (owner), answering to
 * arg. A failure fails the source.
 */
package binding;

import android.os.RemoteException;

import callback.ResultCallback;

import review.ReviewService;

import tasks.TaskSource;

public final class BindingTask implements Runnable {

	private final Object owner;
	private final TaskSource source;
	private final Object arg;
	private final int kind;

	public BindingTask(Object owner, TaskSource source, Object arg, int kind) {
		this.owner = owner;
		this.source = source;
		this.arg = arg;
		this.kind = kind;
	}

	@Override
	public void run() {
		try {
			if (kind == 0)
				((ServiceBinding) owner).connect((Runnable) arg);
			else
				((ReviewService) owner).requestReview((ResultCallback) arg);
		} catch (RemoteException | RuntimeException e) {
			source.trySetException(e);
		}
	}
}

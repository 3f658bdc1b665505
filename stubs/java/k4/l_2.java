/* Stands in for the Google Play services Tasks API success-listener registration: runs the listener on success. */
package k4;

import java.util.concurrent.Executor;

import tasks.PendingTask;
import tasks.TaskCallback;

public final class l_2 extends TaskCallback {

	private final e_2 listener;

	public l_2(Executor executor, e_2 listener) {
		super(executor);
		this.listener = listener;
	}

	@Override
	protected void deliver(PendingTask task) {
		if (task.isSuccessful()) {
			listener.onSuccess(task.getResult());
		}
	}
}

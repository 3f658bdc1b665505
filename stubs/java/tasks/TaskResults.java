/*
 * Stands in for the Google Play services Tasks API helpers (Tasks): finished tasks and the
 * blocking wait.
 */
package tasks;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import k4.p_2;

public final class TaskResults {

	private TaskResults() {}

	public static p_2 failed(Exception e) {
		TaskSource source = new TaskSource();
		source.setException(e);
		return (p_2) source.task;
	}

	/** Blocks until the task completes; not on the main thread, whose looper runs the listeners. */
	public static Object await(PendingTask task) throws ExecutionException, InterruptedException {
		if (Looper.getMainLooper().isCurrentThread()) {
			throw new IllegalStateException("Must not be called on the main application thread");
		}
		CountDownLatch done = new CountDownLatch(1);
		task.addCompleteListener(PendingTask.DIRECT, t -> done.countDown());
		done.await();
		if (!task.isSuccessful()) {
			throw new ExecutionException(task.getException());
		}
		return task.getResult();
	}
}

/* Stands in for the Google Play services Tasks API helpers (Tasks) under their short names. */
package k4;

import java.util.concurrent.ExecutionException;

import tasks.PendingTask;
import tasks.TaskResults;

public final class j_2 {

	private j_2() {}

	/** Tasks.forException */
	public static p_2 n(Exception e) {
		return TaskResults.failed(e);
	}

	/** Tasks.await */
	public static Object c(PendingTask task) throws ExecutionException, InterruptedException {
		return TaskResults.await(task);
	}
}

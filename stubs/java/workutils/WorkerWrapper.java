/*
 * Stands in for WorkManager's worker progress updater: the work database a worker's progress goes
 * to; updateProgress runs the library's update step (TaskRunnable case 3) on its own thread.
 */
package workutils;

import app.task.TaskRunnable;

import future.ResultFuture;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import storage.AuthenticationCallback;

import work.Data;

public final class WorkerWrapper {

	public static final String TAG = "WM-WorkProgressUpdater";

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public final AuthenticationCallback database;

	public WorkerWrapper(AuthenticationCallback database) {
		this.database = database;
	}

	/** Stores a running worker's progress; the future completes when it is stored or refused. */
	public ResultFuture updateProgress(UUID id, Data data) {
		ResultFuture future = new ResultFuture();
		executor.execute(new TaskRunnable(id, data, future, this, 3, 0));
		return future;
	}
}

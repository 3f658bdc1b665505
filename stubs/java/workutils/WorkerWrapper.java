/*
 * Stands in for WorkManager's worker progress updater: the work database a worker's progress goes
 * to.
 */
package workutils;

import storage.AuthenticationCallback;

public final class WorkerWrapper {

	public static final String TAG = "WM-WorkProgressUpdater";

	public final AuthenticationCallback database;

	public WorkerWrapper(AuthenticationCallback database) {
		this.database = database;
	}
}

/*
 * Stands in for WorkManager's TaskExecutor: runs work off the main thread.
 */
package app.workprogress;

public interface TaskExecutor {
}

/*
 * Stands in for the Google Play services Tasks API Continuation: turns a completed task into the
 * next result (or, for continueWithTask, the next task).
 */
package tasks;

public interface TaskContinuation {

	Object k(PendingTask task) throws Exception;
}

/*
 * Stands in for Play services' PendingResult.StatusListener: told when the result completes.
 */
package api;

public interface CompletionListener {

	void onComplete(CompletionStatus status);
}

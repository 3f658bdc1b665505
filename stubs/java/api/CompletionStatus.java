/*
 * Stands in for the status a Play services PendingResult completes with.
 */
package api;

public final class CompletionStatus {

	public final int code;

	public CompletionStatus(int code) {
		this.code = code;
	}
}

/* Stands in for Play Review's ReviewException: no official Play Store app to ask for a review. */
package errors;

public class ReviewUnavailableException extends Exception {

	public ReviewUnavailableException() {
		super("Review Error: The Play Store app is either not installed or not the official version.");
	}
}

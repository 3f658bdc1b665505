/* Stands in for the Google Play services Tasks API OnCompleteListener. */
package tasks;

public interface CompleteListener {

	void onComplete(PendingTask task);
}

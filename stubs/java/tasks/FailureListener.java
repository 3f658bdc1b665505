/* Stands in for the Google Play services Tasks API OnFailureListener. */
package tasks;

public interface FailureListener {

	void onFailure(Exception e);
}

/* Stands in for the Google Play services Tasks API OnSuccessListener (tasks.SuccessListener extends it). */
package k4;

public interface e_2 {

	void onSuccess(Object result);
}

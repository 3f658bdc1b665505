/* Stands in for Play services' Geofence: a region by its request id. */
package d4;

public interface b_2 {

	/** The request id. */
	String a();
}

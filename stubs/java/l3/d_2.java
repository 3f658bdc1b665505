/*
 * Stands in for Play services' ConnectionCallbacks: the client is connected.
 */
package l3;

public interface d_2 {

	void onConnected();
}

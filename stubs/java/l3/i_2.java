/*
 * Stands in for Play services' OnConnectionFailedListener: the client could not connect.
 */
package l3;

public interface i_2 {

	void onConnectionFailed(int errorCode);
}

/*
 * Stands in for Play services' RemoteCall: the step of an API call that talks to the connected
 * client's service and completes the task.
 */
package l3;

import android.os.RemoteException;

import k4.h_2;

public interface RemoteCall {

	void a(Object client, h_2 source) throws RemoteException;
}

/* Stands in for the Mobile Ads service's side of one ad: whether it is loading, and the content callback it reports to. */
package u2;

import android.os.RemoteException;

public final class j0_2 {

	public boolean loading;
	public s_2 callback;

	/** Whether a load is under way. */
	public boolean g0() throws RemoteException {
		return loading;
	}

	public void n3(s_2 callback) throws RemoteException {
		this.callback = callback;
	}
}

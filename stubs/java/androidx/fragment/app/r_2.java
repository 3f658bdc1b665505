/* Stands in for Play services' RuntimeRemoteException: a RemoteException, unchecked. */
package androidx.fragment.app;

import android.os.RemoteException;

public final class r_2 extends RuntimeException {

	public r_2(RemoteException cause) {
		super(cause);
	}
}

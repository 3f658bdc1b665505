/* Stands in for the Mobile Ads settings service: keeps the request configuration it was given. */
package u2;

import android.os.RemoteException;

public final class c1_2 {

	public u2_2 configuration;

	public void I2(u2_2 configuration) throws RemoteException {
		this.configuration = configuration;
	}
}

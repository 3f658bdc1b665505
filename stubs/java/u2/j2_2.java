/*
 * Stands in for the Mobile Ads library's settings singleton: the request configuration in force
 * (g), the lock it is changed under (e) and the settings service (f), which initializing starts
 * and hands the configuration.
 */
package u2;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import n2.q_2;
import n2.r_2;

import x2.h0_2;

public final class j2_2 {

	private static j2_2 instance;

	public final Object e = new Object();
	public c1_2 f;
	public r_2 g = new r_2(-1, -1, null, new ArrayList<>(), q_2.DEFAULT);

	public static synchronized j2_2 b() {
		if (instance == null)
			instance = new j2_2();
		return instance;
	}

	/** Starts the settings service once and hands it the configuration. */
	public void c(Context context) {
		synchronized (e) {
			if (f != null)
				return;
			f = new c1_2();
			try {
				f.I2(new u2_2(g));
			} catch (RemoteException ex) {
				h0_2.h("Unable to set request configuration parcel.", ex);
			}
		}
	}
}

/* Stands in for Play services' map fragment delegate: b is its binder proxy. */
package e4;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.r_2;

import com.google.android.gms.internal.ads.xc;

public final class g_2 {

	public final xc b;

	public g_2(xc remote) {
		this.b = remote;
	}

	/** getMapAsync. */
	public void a(d_2 callback) {
		try {
			Parcel data = b.h0();
			a4.b_2.b(data, new f_2(callback));
			b.c3(data, 12);
		} catch (RemoteException e) {
			throw new r_2(e);
		}
	}
}

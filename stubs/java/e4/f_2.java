/* Stands in for Play services' map-ready callback binder: hands the map to an e4.d_2. */
package e4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.workprogress.e_2;

public final class f_2 extends Binder implements IInterface {

	public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IOnMapReadyCallback";

	private final d_2 callback;

	public f_2(d_2 callback) {
		this.callback = callback;
		attachInterface(this, DESCRIPTOR);
	}

	public void a(e_2 map) {
		callback.a(map);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}

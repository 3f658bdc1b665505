/*
 * Stands in for the Play services side of a map fragment: answers getMapAsync (code 12) by
 * handing its map to the caller's map-ready callback.
 */
package e4;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.workprogress.e_2;

public final class MapDelegate extends Binder {

	public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IMapFragmentDelegate";

	private final e_2 map;

	public MapDelegate(e_2 map) {
		this.map = map;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 12)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface(DESCRIPTOR);
		IBinder callback = data.readStrongBinder();
		((f_2) callback.queryLocalInterface(f_2.DESCRIPTOR)).a(map);
		reply.writeNoException();
		return true;
	}
}

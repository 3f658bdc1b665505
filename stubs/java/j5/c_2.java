/*
 * Stands in for a class the shrinker merged from several; kind 13 is the AppSet remote call: asks
 * the AppSet service for the id, which answers through an AppSetIdCallbackImpl.
 */
package j5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetIdCallbackImpl;
import appset.AppSetServiceProxy;

import k4.h_2;

import l3.RemoteCall;

public final class c_2 implements RemoteCall {

	public final int kind;
	public final Object owner;

	public c_2(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void a(Object client, h_2 source) throws RemoteException {
		if (kind != 13)
			throw new IllegalStateException("No remote call of kind " + kind);
		AppSetServiceProxy service = (AppSetServiceProxy) ((m3.i_2) client).service;
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
			data.writeStrongBinder(new AppSetIdCallbackImpl(source));
			service.asBinder().transact(1, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			data.recycle();
		}
	}
}

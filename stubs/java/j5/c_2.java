/*
 * Stands in for a class the shrinker merged from several; kind 13 is the AppSet remote call: asks
 * the AppSet service for the id, which answers through an AppSetIdCallbackImpl; kind 7 is the
 * billing client's setup listener of InAppPurchaseManagerImpl (owner): every setup result is
 * handed to the runtime, which then asks purchasesSupported().
 */
package j5;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import appset.AppSetIdCallbackImpl;
import appset.AppSetServiceProxy;

import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;
import com.google.android.gms.internal.play_billing.p_2;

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

	/** The billing setup finished with this result. */
	public void B(u1.g_2 result) {
		if (kind != 7)
			throw new IllegalStateException("No setup listener of kind " + kind);
		if (result.b != 0)
			p_2.e("InAppPurchaseManager", "Billing setup failed: " + result);
		InAppPurchaseManagerImpl.NativeOnBillingSetupFinished(((InAppPurchaseManagerImpl) owner).mNativeHandle);
	}
}

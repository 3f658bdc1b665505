/*
 * Stands in for a class the shrinker merged from several; here the Play Billing library's
 * receiver manager: the context k and the purchases-updated receiver l (u1.u_2), which t()
 * unregisters.
 */
package app.workprogress;

import android.content.Context;

import com.google.android.gms.internal.play_billing.p_2;

import u1.n_2;
import u1.u_2;

public class e_2 {

	public Object k;
	public Object l;

	public e_2(Context context, n_2 listener) {
		k = context;
		l = new u_2(this, listener);
	}

	/** Unregisters the receiver if it is registered. */
	public void t() {
		u_2 receiver = (u_2) l;
		if (receiver.c) {
			((Context) k).unregisterReceiver(receiver);
			receiver.c = false;
		} else {
			p_2.d("BillingBroadcastManager", "Receiver is not registered.");
		}
	}
}

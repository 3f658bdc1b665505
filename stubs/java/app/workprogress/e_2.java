/*
 * Stands in for a class the shrinker merged from several: with a context it is the Play Billing
 * library's receiver manager (the context k and the purchases-updated receiver l, u1.u_2, which
 * t() unregisters); with a map view it is Play services' GoogleMap, whose markers go to that
 * plain view.
 */
package app.workprogress;

import android.content.Context;

import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.maps.MapView;

import u1.n_2;
import u1.u_2;

public class e_2 {

	public Object k;
	public Object l;

	public final MapView view;

	public e_2(Context context, n_2 listener) {
		k = context;
		l = new u_2(this, listener);
		view = null;
	}

	public e_2(MapView view) {
		this.view = view;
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

	/** addMarker. */
	public void a(g4.a_2 options) {
		view.markers.add(options);
		view.invalidate();
	}
}

/*
 * Stands in for a holder class the shrinker merged from several: the Play Billing library's
 * product builder (id k_3, type l) and pricing phase list (j_3); and kind 14, the geofencing
 * client's remote step that adds a GeofencingRequest (b) with its PendingIntent (c).
 */
package p1;

import android.app.PendingIntent;

import k4.h_2;

import l3.RemoteCall;

public class c_2 implements RemoteCall {

	public Object j_3;
	public Object k_3;
	public Object l;

	public final Object b;
	public final Object c;
	public final int kind;

	public c_2() {
		this(null, null, 0);
	}

	public c_2(Object b, Object c, int kind) {
		this.b = b;
		this.c = c;
		this.kind = kind;
	}

	@Override
	public void a(Object client, h_2 source) {
		if (kind != 14)
			throw new IllegalStateException("No remote call of kind " + kind);
		try {
			((z3.b_2) client).a((d4.c_2) b, (PendingIntent) c);
		} catch (RuntimeException e) {
			source.setException(e);
			return;
		}
		source.setResult(null);
	}
}

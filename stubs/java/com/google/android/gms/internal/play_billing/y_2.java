/*
 * Stands in for the builder of the Play Billing library's log event (n2_2): k is the event being
 * built; c() makes it writable again after a build, a() hands it out.
 */
package com.google.android.gms.internal.play_billing;

public final class y_2 {

	public n2_2 k;
	private boolean built;

	y_2(n2_2 event) {
		k = event;
	}

	public void c() {
		if (built) {
			k = k.copy();
			built = false;
		}
	}

	public n2_2 a() {
		built = true;
		return k;
	}
}

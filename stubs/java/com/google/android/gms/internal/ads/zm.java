/*
 * Stands in for a Mobile Ads SDK class of which only its two constructors are used; the int given
 * to one of them is kept.
 */
package com.google.android.gms.internal.ads;

public final class zm {

	public int value;

	public zm() {
	}

	public zm(int value) {
		this.value = value;
	}
}

/*
 * Stands in for Tink's Bytes (renamed by the shrinker): an unchangeable byte sequence.
 */
package com.google.android.gms.internal.ads;

public final class pe1 {

	private final byte[] data;

	public pe1(byte[] data) {
		this.data = data.clone();
	}

	/** toByteArray */
	public byte[] b() {
		return data.clone();
	}
}

/*
 * Stands in for Tink's Bytes (renamed by the shrinker): an unchangeable byte sequence.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class pe1 {

	private final byte[] data;

	public pe1(byte[] data) {
		this.data = data.clone();
	}

	/** toByteArray */
	public byte[] b() {
		return data.clone();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof pe1 && Arrays.equals(data, ((pe1) o).data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}
}

/*
 * Stands in for Tink's SecretBytes (its name is not in the callers): key material (k); v() gives
 * a copy. qq0.l makes one.
 */
package com.google.android.gms.internal.ads;

public final class SecretKeyBytes {

	public final pe1 k;

	SecretKeyBytes(byte[] bytes) {
		k = new pe1(bytes);
	}

	public byte[] v() {
		return k.b();
	}
}

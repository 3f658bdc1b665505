/*
 * Stands in for Tink's SecretBytes (its name is not in the callers): key material (k); v() gives
 * a copy. qq0.l makes one.
 */
package com.google.android.gms.internal.ads;

import java.security.MessageDigest;

public final class SecretKeyBytes {

	public final pe1 k;

	SecretKeyBytes(byte[] bytes) {
		k = new pe1(bytes);
	}

	public byte[] v() {
		return k.b();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SecretKeyBytes && MessageDigest.isEqual(k.b(), ((SecretKeyBytes) o).k.b());
	}

	@Override
	public int hashCode() {
		return k.hashCode();
	}
}

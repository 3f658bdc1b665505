/*
 * Stands in for a Tink AEAD key with one secret (renamed by the shrinker): key bytes (v) and the
 * output prefix its ciphertexts start with (w).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

public final class a71 extends r2_2 {

	public final SecretKeyBytes v;
	public final pe1 w;

	public a71(SecretKeyBytes keyBytes, pe1 outputPrefix) {
		v = keyBytes;
		w = outputPrefix;
	}
}

/*
 * Stands in for two Tink builders the shrinker merged into one class: the AES-EAX parameters
 * builder (r, l(int), z and n as the variant; I builds) and the AES-CTR-HMAC AEAD key builder (k
 * the parameters, l and m the AES and HMAC key bytes, n the id requirement; H builds).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.play_billing.r2_2;

public final class yq {

	public r61 k;
	public SecretKeyBytes l;
	public SecretKeyBytes m;
	public Integer n;
	private int keySize;
	private int ivSize;
	private int tagSize;

	public yq() {
	}

	public yq(xq unused) {
	}

	public void r(int keySizeBytes) {
		keySize = keySizeBytes;
	}

	public void l(int ivSizeBytes) {
		ivSize = ivSizeBytes;
	}

	/** The 16-byte tag. */
	public void z() {
		tagSize = 16;
	}

	public w51 I() {
		return new EaxParameters(keySize, ivSize, tagSize, n);
	}

	public r2_2 H() {
		return new CtrHmacAeadKey(k, l, m, n);
	}
}

/*
 * Stands in for Tink's AesCtrHmacAeadParameters (renamed by the shrinker): AES key size (a), HMAC
 * key size (b), IV size (c) and tag size (d) in bytes, the variant (e) and the HMAC hash (f), as
 * t61 gives them. Built by mn0.
 */
package com.google.android.gms.internal.ads;

public final class r61 extends w51 {

	public final int a;
	public final int b;
	public final int c;
	public final int d;
	public final int e;
	public final String f;

	r61(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, int variant, String hash) {
		a = aesKeySize;
		b = hmacKeySize;
		c = ivSize;
		d = tagSize;
		e = variant;
		f = hash;
	}
}

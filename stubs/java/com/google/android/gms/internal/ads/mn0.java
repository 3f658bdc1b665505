/*
 * Stands in for the builder of Tink's AesCtrHmacAeadParameters (renamed by the shrinker): sizes
 * through g, k, m and q, the hash in o and the variant in p (as t61 gives them); t() builds.
 */
package com.google.android.gms.internal.ads;

public final class mn0 {

	public String o;
	public int p;
	private int aesKeySize;
	private int hmacKeySize;
	private int ivSize;
	private int tagSize;

	/** The shrinker's merged-class selector; 0 is this builder. */
	public mn0(int kind) {
	}

	public void g(int aesKeySizeBytes) {
		aesKeySize = aesKeySizeBytes;
	}

	public void k(int hmacKeySizeBytes) {
		hmacKeySize = hmacKeySizeBytes;
	}

	public void m(int ivSizeBytes) {
		ivSize = ivSizeBytes;
	}

	public void q(int tagSizeBytes) {
		tagSize = tagSizeBytes;
	}

	public r61 t() {
		return new r61(aesKeySize, hmacKeySize, ivSize, tagSize, p, o);
	}
}

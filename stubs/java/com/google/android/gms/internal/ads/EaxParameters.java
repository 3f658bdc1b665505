/*
 * Stands in for Tink's AesEaxParameters (its name is not in the callers): key, IV and tag sizes in
 * bytes and the variant, as t61 gives it. Built by yq.
 */
package com.google.android.gms.internal.ads;

public final class EaxParameters extends w51 {

	public final int keySize;
	public final int ivSize;
	public final int tagSize;
	public final int variant;

	EaxParameters(int keySize, int ivSize, int tagSize, int variant) {
		this.keySize = keySize;
		this.ivSize = ivSize;
		this.tagSize = tagSize;
		this.variant = variant;
	}
}

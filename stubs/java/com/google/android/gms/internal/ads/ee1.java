/*
 * Stands in for the Tink AEAD primitive made from an a71 key (renamed by the shrinker): the raw
 * key and the output prefix.
 */
package com.google.android.gms.internal.ads;

public final class ee1 {

	final byte[] key;
	final pe1 outputPrefix;

	public ee1(byte[] key, pe1 outputPrefix) {
		this.key = key;
		this.outputPrefix = outputPrefix;
	}
}

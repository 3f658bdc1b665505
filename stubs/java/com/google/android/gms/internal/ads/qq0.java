/*
 * Stands in for a Mobile Ads SDK object merged by the shrinker: the reward item as the
 * earned-reward listener gets it (it wraps the service's reward item, k), also handed to
 * mediation callbacks on a failure. The shrinker merged Tink's SecretBytes.copyFrom into it (l).
 */
package com.google.android.gms.internal.ads;

public final class qq0 {

	public final Object k;

	public qq0(ns item) {
		k = item;
	}

	/** Key material holding a copy of the bytes. */
	public static SecretKeyBytes l(byte[] bytes) {
		return new SecretKeyBytes(bytes);
	}
}

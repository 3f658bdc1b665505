/*
 * Stands in for a Mobile Ads SDK object merged by the shrinker: the reward item as the
 * earned-reward listener gets it (it wraps the service's reward item, k), also handed to
 * mediation callbacks on a failure.
 */
package com.google.android.gms.internal.ads;

public final class qq0 {

	public final Object k;

	public qq0(ns item) {
		k = item;
	}
}

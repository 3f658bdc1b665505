/* Stands in for the Mobile Ads library's reward item as the earned-reward listener gets it: it wraps the service's reward item (k). */
package com.google.android.gms.internal.ads;

public final class qq0 {

	public final Object k;

	public qq0(ns item) {
		k = item;
	}
}

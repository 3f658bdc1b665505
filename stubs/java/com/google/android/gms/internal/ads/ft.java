/* Stands in for the Mobile Ads library's rewarded interstitial ad: it loads when the service accepts the ad unit id. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import n2.r_2;

public final class ft {

	private final String adUnitId;

	public ft(Context context, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads the ad under the request's configuration. */
	public void b(r_2 request, wf0 callback) {
		if (AdRunner.accepts("rewarded_interstitial", adUnitId, callback))
			callback.H(this);
	}
}

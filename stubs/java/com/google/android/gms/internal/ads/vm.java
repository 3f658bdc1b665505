/*
 * Stands in for the Mobile Ads library's interstitial ad: it loads when the service accepts the ad
 * unit id and shows once as a plain full-screen view that the user closes.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adloading.AdLoadCallback;

import n2.r_2;

import u2.j0_2;
import u2.s_2;

import y2.a_2;

public final class vm extends a_2 {

	private final String adUnitId;
	/** The ad's side of the service, there once the ad has loaded. */
	public j0_2 c;
	private boolean shown;

	public vm(Context context, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads the ad under the request's configuration. */
	public void c(r_2 request, AdLoadCallback callback) {
		if (AdRunner.accepts("interstitial", adUnitId, callback)) {
			c = new j0_2();
			callback.H(this);
		}
	}

	@Override
	public void b(Activity activity) {
		if (shown) {
			if (c.callback != null)
				c.callback.failedToShow();
			return;
		}
		shown = true;
		AdScreen.show(activity, "Ad", 0xFF1565C0, () -> {
			s_2 callback = c.callback;
			if (callback != null)
				callback.dismissed();
		});
		if (c.callback != null)
			c.callback.shown();
	}
}

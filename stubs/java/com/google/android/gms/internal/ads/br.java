/* Stands in for the Mobile Ads library's exception reporter: logs each reported failure with its label. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import x2.h0_2;

public final class br {

	private static br instance;

	public static synchronized br b(Context context) {
		if (instance == null)
			instance = new br();
		return instance;
	}

	public void a(String label, Throwable error) {
		h0_2.h(label + " failed.", error);
	}
}

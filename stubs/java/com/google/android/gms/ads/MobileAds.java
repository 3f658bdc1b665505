/* Stands in for Google Mobile Ads' entry point (MobileAds): initializing starts the settings service. */
package com.google.android.gms.ads;

import android.content.Context;

import u2.j2_2;

public final class MobileAds {

	private MobileAds() {}

	public static void a(Context context) {
		j2_2.b().c(context);
	}
}

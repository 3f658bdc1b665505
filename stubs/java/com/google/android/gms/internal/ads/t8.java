/*
 * Stands in for the Mobile Ads SDK's network error (a Volley error): why a URL load failed.
 */
package com.google.android.gms.internal.ads;

public class t8 extends Exception {

	public t8(String message) {
		super(message);
	}
}

/*
 * Stands in for the Mobile Ads SDK's error listener of a URL load (Volley's ErrorListener).
 */
package com.google.android.gms.internal.ads;

public interface r8 {

	void d(t8 error);
}

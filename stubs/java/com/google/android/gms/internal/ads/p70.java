/*
 * Stands in for a Mobile Ads SDK supplier of one value.
 */
package com.google.android.gms.internal.ads;

public interface p70 {

	Object b_4();
}

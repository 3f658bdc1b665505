/*
 * Stands in for a Mobile Ads SDK function of one value.
 */
package com.google.android.gms.internal.ads;

public interface or1 {

	Object a(Object value);
}

/*
 * Stands in for a Mobile Ads SDK listener that the merged class's consumer calls p() on.
 */
package com.google.android.gms.internal.ads;

public interface q40 {

	void p();
}

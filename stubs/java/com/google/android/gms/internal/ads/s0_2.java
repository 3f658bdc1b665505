/*
 * Stands in for a Mobile Ads SDK type the merged class implements without using any member of.
 */
package com.google.android.gms.internal.ads;

public interface s0_2 {
}

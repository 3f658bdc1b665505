/*
 * Stands in for media3's Extractor: reads one container format.
 */
package com.google.android.gms.internal.ads;

public interface n0_2 {
}

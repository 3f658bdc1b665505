/*
 * Stands in for one of the two media3 extractors the merged class's extractor list makes.
 */
package com.google.android.gms.internal.ads;

public final class h3_2 implements n0_2 {
}

/*
 * Stands in for media3's extractor flags holder; a is the default flags (none).
 */
package com.google.android.gms.internal.ads;

public final class r0_2 {

	public static final int a = 0;
}

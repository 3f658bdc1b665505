/*
 * Stands in for a media3 class whose counter the extractor list touches (D).
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

public final class gx {

	public static final AtomicInteger D = new AtomicInteger();
}

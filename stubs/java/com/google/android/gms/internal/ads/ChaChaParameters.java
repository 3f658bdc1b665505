/*
 * Stands in for Tink's ChaCha20Poly1305Parameters (its name is not in the callers): the variant
 * (a), as t61 gives it.
 */
package com.google.android.gms.internal.ads;

public final class ChaChaParameters extends w51 {

	public final int a;

	public ChaChaParameters(int variant) {
		a = variant;
	}
}

/*
 * Stands in for ZXing's PDF417Common.toIntArray, merged into a shrunk helper class; ZXing's own
 * method does the work.
 */
package com.google.android.gms.internal.ads;

import com.google.zxing.pdf417.PDF417Common;

import java.util.Collection;

public final class jf1 {

	public static int[] a(Collection<Integer> list) {
		return PDF417Common.toIntArray(list);
	}
}

/*
 * Stands in for ZXing's WhiteRectangleDetector, merged into a shrunk class: made on a black
 * matrix, it finds the white rectangle round a symbol (ZXing's own detector does the work); a
 * matrix too small for it is refused with NotFoundException.
 */
package com.google.android.gms.internal.ads;

import barcode.BitMatrix;
import barcode.NotFoundException;

import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class z0_2 {

	public final WhiteRectangleDetector detector;

	public z0_2(BitMatrix matrix) throws NotFoundException {
		try {
			detector = new WhiteRectangleDetector(matrix.toZxing());
		} catch (com.google.zxing.NotFoundException e) {
			throw NotFoundException.getInstance();
		}
	}
}

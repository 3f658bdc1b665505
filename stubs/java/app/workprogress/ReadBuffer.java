/*
 * Stands in for a class the shrinker merged from two of ZXing's. Of kind 20 it is the
 * BinaryBitmap: a binarizer and the black matrix it made, kept in cached until that is cleared.
 * Built on a bounding box it is a PDF417 detection result column: one codeword cell an image row
 * of the box.
 */
package app.workprogress;

import barcode.AdjustableBinarizer;
import barcode.BitMatrix;
import barcode.BoundingBox;
import barcode.NotFoundException;
import barcode.ScanImage;

import com.google.android.gms.internal.ads.n5_2;

public class ReadBuffer {

	public final AdjustableBinarizer binarizer;
	public ScanImage cached;
	public final BoundingBox box;
	public final n5_2[] cells;

	public ReadBuffer(int kind, AdjustableBinarizer binarizer) {
		this.binarizer = binarizer;
		box = null;
		cells = null;
	}

	public ReadBuffer(BoundingBox box) {
		binarizer = null;
		this.box = box;
		cells = new n5_2[box.maxY - box.minY + 1];
	}

	public final BitMatrix getMatrix() throws NotFoundException {
		return matrix();
	}

	public final ScanImage matrix() throws NotFoundException {
		if (cached == null)
			cached = binarizer.blackMatrix();
		return cached;
	}

	public final int rowIndex(int imageRow) {
		return imageRow - box.minY;
	}
}

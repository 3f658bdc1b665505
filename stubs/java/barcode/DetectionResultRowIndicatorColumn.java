/*
 * Stands in for ZXing's PDF417 DetectionResultRowIndicatorColumn, which ZXing keeps package-level: the left or right column whose
 * codewords tell the row numbers and the symbol's size. ZXing's own column works them out
 * (through Pdf417Parts).
 */
package barcode;

import app.workprogress.ReadBuffer;

import com.google.android.gms.internal.ads.n5_2;
import com.google.zxing.pdf417.decoder.Pdf417Parts;

public final class DetectionResultRowIndicatorColumn extends ReadBuffer {

	public final boolean isLeft;

	public DetectionResultRowIndicatorColumn(BoundingBox box, boolean isLeft) {
		super(box);
		this.isLeft = isLeft;
	}

	/** The symbol's metadata as this column tells it, or null; cells that disagree are dropped. */
	public n5_2 barcodeMetadata() {
		return Pdf417Parts.metadata(this);
	}

	/** Gives each cell its row number and drops the cells out of order. */
	public void adjustRowNumbers(n5_2 metadata) {
		Pdf417Parts.adjustRowNumbers(this, metadata);
	}

	/** How many image rows each symbol row takes in this column, or null without metadata. */
	public int[] rowHeights() {
		return Pdf417Parts.rowHeights(this);
	}
}

/*
 * Stands in for ZXing's PDF417 DetectionResult, renamed: the symbol's metadata, its box and one
 * column of codewords for each symbol column, with the row indicator columns at 0 and
 * columnCount + 1.
 */
package detection;

import app.workprogress.ReadBuffer;

import barcode.BoundingBox;
import barcode.DetectionResultRowIndicatorColumn;

import com.google.android.gms.internal.ads.n5_2;

public final class DetectionResult {

	public final n5_2 metadata;
	public final int columnCount;
	public final ReadBuffer[] columns;
	public BoundingBox boundingBox;

	public DetectionResult(n5_2 metadata, BoundingBox boundingBox) {
		this.metadata = metadata;
		this.boundingBox = boundingBox;
		columnCount = metadata.b;
		columns = new ReadBuffer[columnCount + 2];
	}

	/** Sets the row numbers of a row indicator column from the symbol's metadata. */
	public void adjustRowNumbers(ReadBuffer column) {
		if (column != null)
			((DetectionResultRowIndicatorColumn) column).adjustRowNumbers(metadata);
	}
}

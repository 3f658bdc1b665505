/*
 * Not a stand-in: a small opening into ZXing's PDF417 decoder package, whose parts are
 * package-level, for the renamed PDF417 pieces in barcode.* that the app's PDF417 reader calls.
 * A row indicator column is handed to ZXing as a copy (its box and codewords) and what ZXing
 * changed in the copy (row numbers, dropped codewords) is written back.
 */
package com.google.zxing.pdf417.decoder;


import com.google.android.gms.internal.ads.n5_2;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

public final class Pdf417Parts {

	private Pdf417Parts() {
	}

	/** The symbol (17 module bits) nearest to eight bar and space widths, or -1. */
	public static int decodedValue(int[] moduleWidths) {
		return PDF417CodewordDecoder.getDecodedValue(moduleWidths);
	}

	/** The text of error-corrected codewords, the length descriptor first. */
	public static DecoderResult decodeBitStream(int[] codewords, String ecLevel) throws FormatException {
		return DecodedBitStreamParser.decode(codewords, ecLevel);
	}

	public static n5_2 metadata(barcode.DetectionResultRowIndicatorColumn column) {
		DetectionResultRowIndicatorColumn copy = copy(column);
		BarcodeMetadata metadata = copy.getBarcodeMetadata();
		writeBack(copy, column);
		return metadata == null ? null : new n5_2(metadata.getColumnCount(), metadata.getErrorCorrectionLevel(),
				metadata.getRowCountUpperPart(), metadata.getRowCountLowerPart(), metadata.getRowCount());
	}

	public static void adjustRowNumbers(barcode.DetectionResultRowIndicatorColumn column, n5_2 metadata) {
		DetectionResultRowIndicatorColumn copy = copy(column);
		copy.adjustCompleteIndicatorColumnRowNumbers(new BarcodeMetadata(metadata.b, metadata.d, metadata.e, metadata.c));
		writeBack(copy, column);
	}

	public static int[] rowHeights(barcode.DetectionResultRowIndicatorColumn column) {
		DetectionResultRowIndicatorColumn copy = copy(column);
		int[] heights = copy.getRowHeights();
		writeBack(copy, column);
		return heights;
	}

	/** The box grown by the symbol rows missing above and below, on the column's side. */
	public static barcode.BoundingBox addMissingRows(barcode.BoundingBox box, int missingStartRows, int missingEndRows, boolean isLeft)
			throws barcode.NotFoundException {
		try {
			BoundingBox grown = box(box).addMissingRows(missingStartRows, missingEndRows, isLeft);
			return new barcode.BoundingBox(box.image, point(grown.getTopLeft()), point(grown.getBottomLeft()),
					point(grown.getTopRight()), point(grown.getBottomRight()));
		} catch (NotFoundException e) {
			throw barcode.NotFoundException.getInstance();
		}
	}

	private static DetectionResultRowIndicatorColumn copy(barcode.DetectionResultRowIndicatorColumn column) {
		DetectionResultRowIndicatorColumn copy;
		try {
			copy = new DetectionResultRowIndicatorColumn(box(column.box), column.isLeft);
		} catch (NotFoundException e) {
			// A barcode.BoundingBox always has all four corners.
			throw new IllegalStateException(e);
		}
		Codeword[] codewords = copy.getCodewords();
		for (int i = 0; i < codewords.length; i++) {
			n5_2 cell = column.cells[i];
			if (cell != null) {
				codewords[i] = new Codeword(cell.b, cell.c, cell.d, cell.e);
				codewords[i].setRowNumber(cell.f);
			}
		}
		return copy;
	}

	private static void writeBack(DetectionResultRowIndicatorColumn copy, barcode.DetectionResultRowIndicatorColumn column) {
		Codeword[] codewords = copy.getCodewords();
		for (int i = 0; i < codewords.length; i++) {
			if (codewords[i] == null)
				column.cells[i] = null;
			else if (column.cells[i] != null)
				column.cells[i].f = codewords[i].getRowNumber();
		}
	}

	private static BoundingBox box(barcode.BoundingBox box) throws NotFoundException {
		return new BoundingBox(new BitMatrix(box.image.width, box.image.height), point(box.leftTop), point(box.leftBottom),
				point(box.rightTop), point(box.rightBottom));
	}

	private static ResultPoint point(barcode.ResultPoint point) {
		return new ResultPoint(point.x, point.y);
	}

	private static barcode.ResultPoint point(ResultPoint point) {
		return new barcode.ResultPoint(point.getX(), point.getY());
	}
}

/*
 * Stands in for ZXing's PDF417 scanning decoder, renamed: the steps the app's PDF417 reader
 * (SignatureSingletons.o) calls between finding a symbol's vertices and reading its text. The row
 * indicator logic, the codeword tables, the error correction and the bit stream decoding are
 * ZXing's own (through DetectionResultRowIndicatorColumn, ScanTables, ErrorCorrection and Pdf417Parts).
 */
package barcode;

import com.google.android.gms.internal.ads.n5_2;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.Pdf417Parts;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

import scanning.ScanTables;

public final class Pdf417Scanner {

	public static final ScanTables tables = new ScanTables();
	private static final ErrorCorrection errorCorrection = new ErrorCorrection();
	/** How far, in pixels, a codeword's edge or width may stray from the expected one. */
	private static final int SKEW = 2;
	/** Erasures that can be corrected beyond half the error correction codewords. */
	private static final int EXTRA_ERASURES = 3;

	private Pdf417Scanner() {
	}

	/**
	 * Reads the row indicator codewords at the start point's column, from its row down to the
	 * box's bottom and then up to its top, each codeword's edge guiding the next row.
	 */
	public static DetectionResultRowIndicatorColumn rowIndicatorColumn(ScanImage image, BoundingBox box, ResultPoint start, boolean isLeft,
			int minCodewordWidth, int maxCodewordWidth) {
		DetectionResultRowIndicatorColumn column = new DetectionResultRowIndicatorColumn(box, isLeft);
		for (int step = 1; step >= -1; step -= 2) {
			int startColumn = (int) start.x;
			for (int row = (int) start.y; row <= box.maxY && row >= box.minY; row += step) {
				n5_2 codeword = detectCodeword(image, 0, image.width, isLeft, startColumn, row, minCodewordWidth, maxCodewordWidth);
				if (codeword != null) {
					column.cells[column.rowIndex(row)] = codeword;
					startColumn = isLeft ? codeword.b : codeword.c;
				}
			}
		}
		return column;
	}

	/**
	 * The column's box grown by the symbol rows its indicator codewords say are missing above and
	 * below; null without a column or without its metadata.
	 */
	public static BoundingBox adjustBoundingBox(DetectionResultRowIndicatorColumn column) throws NotFoundException {
		if (column == null)
			return null;
		int[] rowHeights = column.rowHeights();
		if (rowHeights == null)
			return null;
		int tallest = 0;
		for (int height : rowHeights)
			tallest = Math.max(tallest, height);
		int missingStart = 0;
		for (int height : rowHeights) {
			missingStart += tallest - height;
			if (height > 0)
				break;
		}
		int missingEnd = 0;
		for (int row = rowHeights.length - 1; row >= 0; row--) {
			missingEnd += tallest - rowHeights[row];
			if (rowHeights[row] > 0)
				break;
		}
		// Image rows already without a codeword at either end count against the missing rows.
		n5_2[] cells = column.cells;
		for (int row = 0; missingStart > 0 && cells[row] == null; row++)
			missingStart--;
		for (int row = cells.length - 1; missingEnd > 0 && cells[row] == null; row--)
			missingEnd--;
		return Pdf417Parts.addMissingRows(column.box, missingStart, missingEnd, column.isLeft);
	}

	/**
	 * The codeword that starts (leftToRight) or ends at about startColumn on the image row, within
	 * minColumn to maxColumn, if its width fits the expected codeword width; else null.
	 */
	public static n5_2 detectCodeword(ScanImage image, int minColumn, int maxColumn, boolean leftToRight, int startColumn,
			int imageRow, int minCodewordWidth, int maxCodewordWidth) {
		startColumn = nearestEdge(image, minColumn, maxColumn, leftToRight, startColumn, imageRow);
		int[] widths = new int[8];
		int step = leftToRight ? 1 : -1;
		boolean bar = leftToRight;
		int element = 0;
		int x = startColumn;
		while (element < 8 && x >= minColumn && x < maxColumn) {
			if (image.get(x, imageRow) == bar) {
				widths[element]++;
				x += step;
			} else {
				element++;
				bar = !bar;
			}
		}
		// Fewer than eight elements: only the last space may run up to the edge of the area.
		if (element < 7)
			return null;
		int width = 0;
		for (int w : widths)
			width += w;
		int first;
		int end;
		if (leftToRight) {
			first = startColumn;
			end = startColumn + width;
		} else {
			for (int i = 0; i < 4; i++) {
				int swap = widths[i];
				widths[i] = widths[7 - i];
				widths[7 - i] = swap;
			}
			first = startColumn - width + 1;
			end = startColumn + 1;
		}
		if (width < minCodewordWidth - SKEW || width > maxCodewordWidth + SKEW)
			return null;
		int symbol = tables.decodedValue(widths);
		int value = tables.codeword(symbol);
		if (value == -1)
			return null;
		return new n5_2(first, end, tables.bucket(symbol), value, -1);
	}

	/**
	 * The column within SKEW of startColumn, nearest first, where a codeword can begin: a bar
	 * after a space (or the area's edge) reading left to right, a space before a bar (or the edge)
	 * reading right to left. startColumn itself when there is none.
	 */
	private static int nearestEdge(ScanImage image, int minColumn, int maxColumn, boolean leftToRight, int startColumn, int row) {
		for (int distance = 0; distance <= SKEW; distance++) {
			for (int x : new int[] {startColumn - distance, startColumn + distance}) {
				if (x < minColumn || x >= maxColumn)
					continue;
				int before = x - (leftToRight ? 1 : -1);
				boolean beforeInside = before >= minColumn && before < maxColumn;
				if (image.get(x, row) == leftToRight && (!beforeInside || image.get(before, row) != leftToRight))
					return x;
			}
		}
		return startColumn;
	}

	/**
	 * Corrects the codewords with their 2 << ecLevel error correction codewords and reads their
	 * text. A symbol that cannot be corrected or read throws FormatException, so that the caller
	 * tries its next choice of ambiguous codewords.
	 */
	public static DecodedContent decodeCodewords(int ecLevel, int[] codewords, int[] erasures) throws FormatException {
		int ecCount = 2 << ecLevel;
		if (codewords.length == 0 || ecLevel < 0 || ecLevel > 8 || erasures.length > ecCount / 2 + EXTRA_ERASURES)
			throw FormatException.getInstance();
		try {
			errorCorrection.decode(codewords, ecCount, erasures);
		} catch (com.google.zxing.ChecksumException e) {
			throw FormatException.getInstance();
		}
		// Codeword 0 is the symbol length descriptor: the data codewords, itself included.
		if (codewords.length < 4 || codewords[0] > codewords.length)
			throw FormatException.getInstance();
		if (codewords[0] == 0) {
			if (ecCount >= codewords.length)
				throw FormatException.getInstance();
			codewords[0] = codewords.length - ecCount;
		}
		DecoderResult result;
		try {
			result = Pdf417Parts.decodeBitStream(codewords, String.valueOf(ecLevel));
		} catch (com.google.zxing.FormatException e) {
			throw FormatException.getInstance();
		}
		Object macro = result.getOther();
		return new DecodedContent(result.getText(), result.getECLevel(),
				macro instanceof PDF417ResultMetadata ? new DecodeMetadata((PDF417ResultMetadata) macro) : null);
	}
}

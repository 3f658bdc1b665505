/*
 * Stands in for ZXing's BitMatrix, renamed: a black-and-white image, one bit a pixel, rowSize ints
 * a row, bit x % 32 of int x / 32 (set = black). toZxing gives the same bits to ZXing's readers.
 */
package barcode;

import com.google.zxing.common.BitArray;

public class BitMatrix {

	public int width;
	public int height;
	public int rowSize;
	public int[] bits;

	public BitMatrix(int width, int height, int rowSize, int[] bits) {
		this.width = width;
		this.height = height;
		this.rowSize = rowSize;
		this.bits = bits;
	}

	public final boolean get(int x, int y) {
		return (bits[y * rowSize + (x >> 5)] >>> (x & 31) & 1) != 0;
	}

	public final com.google.zxing.common.BitMatrix toZxing() {
		com.google.zxing.common.BitMatrix matrix = new com.google.zxing.common.BitMatrix(width, height);
		BitArray row = new BitArray(width);
		for (int y = 0; y < height; y++) {
			System.arraycopy(bits, y * rowSize, row.getBitArray(), 0, rowSize);
			matrix.setRow(y, row);
		}
		return matrix;
	}

	public static ScanImage of(com.google.zxing.common.BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int rowSize = (width + 31) / 32;
		int[] bits = new int[rowSize * height];
		BitArray row = null;
		for (int y = 0; y < height; y++) {
			row = matrix.getRow(y, row);
			System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
		}
		return new ScanImage(width, height, rowSize, bits);
	}
}

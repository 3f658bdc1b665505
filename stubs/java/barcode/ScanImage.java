/*
 * Stands in for ZXing's BitMatrix under the name the PDF417 steps use; it adds the rotations.
 */
package barcode;

public final class ScanImage extends BitMatrix {

	public ScanImage(int width, int height, int rowSize, int[] bits) {
		super(width, height, rowSize, bits);
	}

	/** Turns the image a quarter counterclockwise: pixel (x, y) goes to (y, width - 1 - x). */
	public void rotate90() {
		int newWidth = height;
		int newHeight = width;
		int newRowSize = (newWidth + 31) / 32;
		int[] turned = new int[newRowSize * newHeight];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (get(x, y))
					turned[(width - 1 - x) * newRowSize + (y >> 5)] |= 1 << (y & 31);
		width = newWidth;
		height = newHeight;
		rowSize = newRowSize;
		bits = turned;
	}

	/** Turns the image half round: pixel (x, y) goes to (width - 1 - x, height - 1 - y). */
	public void rotate180() {
		int[] turned = new int[bits.length];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (get(x, y)) {
					int nx = width - 1 - x;
					turned[(height - 1 - y) * rowSize + (nx >> 5)] |= 1 << (nx & 31);
				}
		bits = turned;
	}
}

/*
 * Stands in for the scanner's renamed luminance source wrapper: a still copy of another source's
 * pixels, so the retries at several binarizer settings all read the same frame.
 */
package barcode;

import com.google.zxing.LuminanceSource;

public final class SourceWrapper extends LuminanceSource {

	private final byte[] luminance;

	public SourceWrapper(LuminanceSource source) {
		super(source.getWidth(), source.getHeight());
		luminance = source.getMatrix().clone();
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width)
			row = new byte[width];
		System.arraycopy(luminance, y * width, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		return luminance;
	}
}

/*
 * Stands in for the scanner's renamed binarizer with a settable threshold. At scale 1 and offset 0
 * it is ZXing's HybridBinarizer (a threshold for each block from its neighbourhood); any other
 * setting thresholds the whole image at min + (max - min) * scale + offset of its luminance, which
 * still parts a symbol whose contrast is too low for the block thresholds. The matrix is worked out
 * again after settingsChanged is set.
 */
package barcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public final class AdjustableBinarizer {

	public float scale = 1.0f;
	public float offset;
	public boolean settingsChanged = true;
	public final LuminanceSource source;
	private ScanImage matrix;

	public AdjustableBinarizer(LuminanceSource source) {
		this.source = source;
	}

	public ScanImage blackMatrix() throws NotFoundException {
		if (matrix == null || settingsChanged) {
			settingsChanged = false;
			matrix = null;
			if (scale == 1.0f && offset == 0.0f) {
				try {
					matrix = BitMatrix.of(new HybridBinarizer(source).getBlackMatrix());
				} catch (com.google.zxing.NotFoundException e) {
					throw NotFoundException.getInstance();
				}
			} else {
				matrix = threshold();
			}
		}
		return matrix;
	}

	private ScanImage threshold() {
		int width = source.getWidth();
		int height = source.getHeight();
		byte[] luminance = source.getMatrix();
		int min = 255;
		int max = 0;
		for (int i = 0; i < width * height; i++) {
			int value = luminance[i] & 0xFF;
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		float threshold = min + (max - min) * scale + offset;
		int rowSize = (width + 31) / 32;
		int[] bits = new int[rowSize * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if ((luminance[y * width + x] & 0xFF) < threshold)
					bits[y * rowSize + (x >> 5)] |= 1 << (x & 31);
		return new ScanImage(width, height, rowSize, bits);
	}
}

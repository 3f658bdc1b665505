/*
 * Stands in for ZXing's PlanarYUVLuminanceSource, renamed: the luminance (Y) plane of a camera
 * preview frame, cropped to the scanning rectangle. ZXing's own source reads the pixels; the fields
 * are what the decode handler reads back for the result thumbnail.
 */
package barcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

public final class YuvFrameSource extends LuminanceSource {

	public final byte[] yuvData;
	public final int dataWidth;
	public final int left;
	public final int top;
	public final int width;
	public final int height;
	private final PlanarYUVLuminanceSource frame;

	public YuvFrameSource(int dataWidth, int dataHeight, int left, int top, int width, int height, byte[] yuvData) {
		super(width, height);
		this.yuvData = yuvData;
		this.dataWidth = dataWidth;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		frame = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return frame.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return frame.getMatrix();
	}
}

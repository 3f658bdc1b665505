package barcode;

import android.graphics.Rect;

/**
 * A camera preview frame (NV21, luminance plane first) handed to the decode thread, with the part
 * of it under the viewfinder's frame.
 */
public final class PreviewFrame {

	public final byte[] data;
	public final int width;
	public final int height;
	public final Rect cropRect;

	public PreviewFrame(byte[] data, int width, int height, Rect cropRect) {
		this.data = data;
		this.width = width;
		this.height = height;
		this.cropRect = cropRect;
	}

	/** Throws IllegalStateException when the data is shorter than the frame's luminance plane. */
	public void ensureValid() {
		if (data == null || data.length < width * height)
			throw new IllegalStateException("Preview frame data does not hold " + width + "x" + height + " pixels");
	}
}

/*
 * Stand-in for the platform runtime's GRF encoder of com.e1c.mobile.PrinterDriverZPL: one bit a
 * pixel, most significant first, 1 for a dark pixel, each row padded to whole bytes.
 */
package host;

import com.e1c.mobile.PrinterDriverZPL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrinterDriverZPL.class)
public class ShadowPrinterDriverZPL {

	@Implementation
	protected static byte[] encodeBitmapToGRF(int[] image, int height, int width) {
		NativeRuntime.record("PrinterDriverZPL.encodeBitmapToGRF", height, width);
		int stride = (width + 7) / 8;
		byte[] grf = new byte[stride * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				if (isDark(image[y * width + x]))
					grf[y * stride + x / 8] |= (byte)(0x80 >> (x % 8));
		return grf;
	}

	/** An opaque pixel darker than mid grey. */
	static boolean isDark(int argb) {
		int luminance = (299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF)) / 1000;
		return (argb >>> 24) >= 0x80 && luminance < 0x80;
	}
}

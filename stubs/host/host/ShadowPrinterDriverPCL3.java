/*
 * Stand-in for the platform runtime's colour raster encoder of com.e1c.mobile.PrinterDriverPCL3:
 * for each row three planes of the RGB palette the driver selects (ESC*r3U), red, green and blue,
 * one bit a pixel (1 where the component is at least half), each plane compressed with TIFF
 * PackBits, the compression mode 2 the driver announces with ESC*b2M.
 */
package host;

import com.e1c.mobile.PrinterDriverPCL3;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrinterDriverPCL3.class)
public class ShadowPrinterDriverPCL3 {

	@Implementation
	protected static byte[][] coloredTIFFEncoding(int[] image, int height, int width) {
		NativeRuntime.record("PrinterDriverPCL3.coloredTIFFEncoding", height, width);
		int stride = (width + 7) / 8;
		byte[][] planes = new byte[height * 3][];
		for (int y = 0; y < height; y++)
			for (int p = 0; p < 3; p++) {
				byte[] plane = new byte[stride];
				int shift = 16 - 8 * p;
				for (int x = 0; x < width; x++)
					if (((image[y * width + x] >> shift) & 0xFF) >= 0x80)
						plane[x / 8] |= (byte)(0x80 >> (x % 8));
				planes[y * 3 + p] = packBits(plane);
			}
		return planes;
	}

	/** TIFF PackBits: a run of 2 to 128 equal bytes as (1 - n, byte), other bytes as (n - 1, n literals). */
	static byte[] packBits(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < data.length) {
			int run = 1;
			while (i + run < data.length && run < 128 && data[i + run] == data[i])
				run++;
			if (run > 1) {
				out.write(1 - run);
				out.write(data[i]);
				i += run;
				continue;
			}
			int start = i;
			while (i < data.length && i - start < 128 && (i + 1 >= data.length || data[i + 1] != data[i]))
				i++;
			out.write(i - start - 1);
			out.write(data, start, i - start);
		}
		return out.toByteArray();
	}
}

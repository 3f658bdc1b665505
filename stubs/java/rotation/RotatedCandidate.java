/*
 * Stands in for the PDF417 detector's result, renamed: the image turned by rotation degrees and
 * the vertex sets (eight points each) found in it.
 */
package rotation;

import barcode.ResultPoint;
import barcode.ScanImage;

import java.util.List;

public final class RotatedCandidate {

	public final ScanImage image;
	public final int rotation;
	public final List<ResultPoint[]> points;

	public RotatedCandidate(ScanImage image, int rotation, List<ResultPoint[]> points) {
		this.image = image;
		this.rotation = rotation;
		this.points = points;
	}
}

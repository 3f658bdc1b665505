/*
 * Stands in for ZXing's ResultPoint, renamed: a point of a symbol in image coordinates.
 */
package barcode;

public final class ResultPoint {

	public final float x;
	public final float y;

	public ResultPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}

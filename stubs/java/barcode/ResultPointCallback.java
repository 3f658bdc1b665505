/*
 * Stands in for ZXing's ResultPointCallback, renamed: told of each point a reader takes for part of
 * a symbol while it is still searching (the value of the NEED_RESULT_POINT_CALLBACK hint).
 */
package barcode;

public interface ResultPointCallback {

	void foundPossibleResultPoint(ResultPoint point);
}

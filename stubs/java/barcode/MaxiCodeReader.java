/*
 * Stands in for ZXing's MaxiCode reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's MaxiCodeReader does the work.
 */
package barcode;

public final class MaxiCodeReader extends ZxingReader {

	public MaxiCodeReader() {
		super(new com.google.zxing.maxicode.MaxiCodeReader(), false);
	}
}

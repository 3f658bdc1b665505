/*
 * Stands in for ZXing's MaxiCode reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's MaxiCodeReader does the work.
 */
package barcode;

import com.google.zxing.maxicode.MaxiCodeReader;

public final class Format18Reader extends ZxingReader {

	public Format18Reader() {
		super(new MaxiCodeReader(), false);
	}
}

/*
 * Stands in for ZXing's Code 93 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's Code93Reader does the work.
 */
package barcode;

import com.google.zxing.oned.Code93Reader;

public final class Format10Reader extends ZxingReader {

	public Format10Reader() {
		super(new Code93Reader(), false);
	}
}

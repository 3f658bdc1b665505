/*
 * Stands in for ZXing's Code 39 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's Code39Reader does the work.
 */
package barcode;

import com.google.zxing.oned.Code39Reader;

public final class Format9Reader extends ZxingReader {

	public Format9Reader() {
		super(new Code39Reader(), false);
	}
}

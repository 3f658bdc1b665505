/*
 * Stands in for ZXing's Code 128 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's Code128Reader does the work.
 */
package barcode;

import com.google.zxing.oned.Code128Reader;

public final class Format11Reader extends ZxingReader {

	public Format11Reader() {
		super(new Code128Reader(), false);
	}
}

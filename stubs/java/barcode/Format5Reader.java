/*
 * Stands in for ZXing's EAN-13 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's EAN13Reader does the work.
 */
package barcode;

import com.google.zxing.oned.EAN13Reader;

public final class Format5Reader extends ZxingReader {

	public Format5Reader() {
		super(new EAN13Reader(), false);
	}
}

/*
 * Stands in for ZXing's EAN-8 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's EAN8Reader does the work.
 */
package barcode;

import com.google.zxing.oned.EAN8Reader;

public final class Format6Reader extends ZxingReader {

	public Format6Reader() {
		super(new EAN8Reader(), false);
	}
}

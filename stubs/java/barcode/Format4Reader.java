/*
 * Stands in for ZXing's UPC-E reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's UPCEReader does the work.
 */
package barcode;

import com.google.zxing.oned.UPCEReader;

public final class Format4Reader extends ZxingReader {

	public Format4Reader() {
		super(new UPCEReader(), false);
	}
}

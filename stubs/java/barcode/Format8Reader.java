/*
 * Stands in for ZXing's Codabar reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's CodaBarReader does the work.
 */
package barcode;

import com.google.zxing.oned.CodaBarReader;

public final class Format8Reader extends ZxingReader {

	public Format8Reader() {
		super(new CodaBarReader(), false);
	}
}

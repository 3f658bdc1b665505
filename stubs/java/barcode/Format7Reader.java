/*
 * Stands in for ZXing's ITF reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's ITFReader does the work.
 */
package barcode;

import com.google.zxing.oned.ITFReader;

public final class Format7Reader extends ZxingReader {

	public Format7Reader() {
		super(new ITFReader(), false);
	}
}

/*
 * Stands in for ZXing's Data Matrix reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's DataMatrixReader does the work.
 */
package barcode;

import com.google.zxing.datamatrix.DataMatrixReader;

public final class Format14Reader extends ZxingReader {

	public Format14Reader() {
		super(new DataMatrixReader(), false);
	}
}

/*
 * Stands in for ZXing's EAN-13 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's EAN13Reader does the work.
 */
package barcode;

public final class EAN13Reader extends ZxingReader {

	public EAN13Reader() {
		super(new com.google.zxing.oned.EAN13Reader(), false);
	}
}

/*
 * Stands in for ZXing's EAN-8 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's EAN8Reader does the work.
 */
package barcode;

public final class EAN8Reader extends ZxingReader {

	public EAN8Reader() {
		super(new com.google.zxing.oned.EAN8Reader(), false);
	}
}

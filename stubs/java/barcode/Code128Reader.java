/*
 * Stands in for ZXing's Code 128 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's Code128Reader does the work.
 */
package barcode;

public final class Code128Reader extends ZxingReader {

	public Code128Reader() {
		super(new com.google.zxing.oned.Code128Reader(), false);
	}
}

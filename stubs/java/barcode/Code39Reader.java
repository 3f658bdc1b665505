/*
 * Stands in for ZXing's Code 39 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's Code39Reader does the work.
 */
package barcode;

public final class Code39Reader extends ZxingReader {

	public Code39Reader() {
		super(new com.google.zxing.oned.Code39Reader(), false);
	}
}

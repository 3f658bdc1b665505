/*
 * Stands in for ZXing's Code 93 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's Code93Reader does the work.
 */
package barcode;

public final class Code93Reader extends ZxingReader {

	public Code93Reader() {
		super(new com.google.zxing.oned.Code93Reader(), false);
	}
}

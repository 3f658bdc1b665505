/*
 * Stands in for ZXing's RSS-14 reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's RSS14Reader does the work.
 */
package barcode;

public final class RSS14Reader extends ZxingReader {

	public RSS14Reader() {
		super(new com.google.zxing.oned.rss.RSS14Reader(), false);
	}
}

/*
 * Stands in for ZXing's RSS-14 reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's RSS14Reader does the work.
 */
package barcode;

import com.google.zxing.oned.rss.RSS14Reader;

public final class Format13Reader extends ZxingReader {

	public Format13Reader() {
		super(new RSS14Reader(), false);
	}
}

/*
 * Stands in for ZXing's RSS Expanded reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's RSSExpandedReader does the work.
 */
package barcode;

import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

public final class Format12Reader extends ZxingReader {

	public Format12Reader() {
		super(new RSSExpandedReader(), false);
	}
}

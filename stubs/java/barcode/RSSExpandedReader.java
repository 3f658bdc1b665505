/*
 * Stands in for ZXing's RSS Expanded reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's RSSExpandedReader does the work.
 */
package barcode;

public final class RSSExpandedReader extends ZxingReader {

	public RSSExpandedReader() {
		super(new com.google.zxing.oned.rss.expanded.RSSExpandedReader(), false);
	}
}

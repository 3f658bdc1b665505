/*
 * Stands in for ZXing's ITF reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's ITFReader does the work.
 */
package barcode;

public final class ITFReader extends ZxingReader {

	public ITFReader() {
		super(new com.google.zxing.oned.ITFReader(), false);
	}
}

/*
 * Stands in for ZXing's Codabar reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's CodaBarReader does the work.
 */
package barcode;

public final class CodaBarReader extends ZxingReader {

	public CodaBarReader() {
		super(new com.google.zxing.oned.CodaBarReader(), false);
	}
}

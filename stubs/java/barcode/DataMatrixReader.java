/*
 * Stands in for ZXing's Data Matrix reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's DataMatrixReader does the work.
 */
package barcode;

public final class DataMatrixReader extends ZxingReader {

	public DataMatrixReader() {
		super(new com.google.zxing.datamatrix.DataMatrixReader(), false);
	}
}

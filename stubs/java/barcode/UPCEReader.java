/*
 * Stands in for ZXing's UPC-E reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's UPCEReader does the work.
 */
package barcode;

public final class UPCEReader extends ZxingReader {

	public UPCEReader() {
		super(new com.google.zxing.oned.UPCEReader(), false);
	}
}

/*
 * Stands in for ZXing's QR Code reader behind the scanner's Reader (type code table in
 * ZxingReader); ZXing core's QRCodeReader does the work.
 */
package barcode;

public final class QRCodeReader extends ZxingReader {

	public QRCodeReader() {
		super(new com.google.zxing.qrcode.QRCodeReader(), false);
	}
}

/*
 * Stands in for ZXing's QR Code reader under the scanner's renamed class (type code table in
 * ZxingReader); ZXing core's QRCodeReader does the work.
 */
package barcode;

import com.google.zxing.qrcode.QRCodeReader;

public final class Format15Reader extends ZxingReader {

	public Format15Reader() {
		super(new QRCodeReader(), false);
	}
}

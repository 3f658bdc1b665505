/*
 * Stands in for ZXing's QR Code reader under the scanner's renamed class for type 30 (type code
 * table in ZxingReader); ZXing core's QRCodeReader does the work, searching every row.
 */
package barcode;

import com.google.zxing.qrcode.QRCodeReader;

public final class Format30Reader extends ZxingReader {

	public Format30Reader() {
		super(new QRCodeReader(), true);
	}
}

/*
 * Stands in for ZXing's PDF417ResultMetadata under its renamed name: the macro PDF417 fields of a
 * symbol (segment index, file id, ...) as ZXing's bit stream decoder found them.
 */
package barcode;

import com.google.zxing.pdf417.PDF417ResultMetadata;

public final class DecodeMetadata {

	public final PDF417ResultMetadata fields;

	public DecodeMetadata(PDF417ResultMetadata fields) {
		this.fields = fields;
	}
}

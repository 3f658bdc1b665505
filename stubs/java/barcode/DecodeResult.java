/*
 * Stands in for ZXing's Result, renamed: the text read, the symbol's points and its format, a
 * number from 1 (AZTEC) to 17 (UPC_EAN_EXTENSION) in the order of ZXing's BarcodeFormat.
 */
package barcode;

import java.util.EnumMap;
import java.util.Map;

public final class DecodeResult {

	public String text;
	public int format;
	public final ResultPoint[] resultPoints;
	public final Map<DecodeHintType, Object> metadata = new EnumMap<>(DecodeHintType.class);

	public DecodeResult(String text, ResultPoint[] resultPoints, int format) {
		this.text = text;
		this.resultPoints = resultPoints;
		this.format = format;
	}

	public void putMetadata(DecodeHintType type, Object value) {
		metadata.put(type, value);
	}
}

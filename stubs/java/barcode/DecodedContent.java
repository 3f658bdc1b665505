/*
 * Stands in for ZXing's DecoderResult as the PDF417 steps read it: the text, the error correction
 * level and the macro PDF417 metadata (a DecodeMetadata, or null).
 */
package barcode;

public final class DecodedContent {

	public final String text;
	public final String errorCorrectionLevel;
	public final Object extraMetadata;

	public DecodedContent(String text, String errorCorrectionLevel, Object extraMetadata) {
		this.text = text;
		this.errorCorrectionLevel = errorCorrectionLevel;
		this.extraMetadata = extraMetadata;
	}
}

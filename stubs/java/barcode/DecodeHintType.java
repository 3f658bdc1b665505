/*
 * Stands in for ZXing's DecodeHintType merged with its ResultMetadataType: the keys of the hints a
 * reader is given and of the metadata a DecodeResult carries.
 */
package barcode;

public enum DecodeHintType {
	/** int[] of the platform's barcode type codes (see ZxingReader); none given means all. */
	BARCODE_TYPE,
	/** A ResultPointCallback. */
	NEED_RESULT_POINT_CALLBACK,
	/** Present: every reader gets a second try on the inverted image. */
	ALSO_INVERTED,
	ERROR_CORRECTION_LEVEL,
	PDF417_EXTRA_METADATA,
	ORIENTATION,
	SYMBOLOGY_IDENTIFIER
}

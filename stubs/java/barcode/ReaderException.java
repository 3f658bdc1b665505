/*
 * Stands in for ZXing's ReaderException under the scanner's renamed package: the checked failure
 * of one decode, which the multi-format reader catches to try its next reader.
 */
package barcode;

public class ReaderException extends Exception {

	ReaderException() {
		// Thrown for nearly every preview frame, so it carries no stack trace.
		super(null, null, false, false);
	}
}

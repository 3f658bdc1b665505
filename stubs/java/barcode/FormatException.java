/*
 * Stands in for ZXing's FormatException, renamed: a symbol was found but its content does not
 * decode.
 */
package barcode;

public final class FormatException extends ReaderException {

	private static final FormatException INSTANCE = new FormatException();

	public static FormatException getInstance() {
		return INSTANCE;
	}
}

/*
 * Stands in for ZXing's ChecksumException, renamed: a symbol was read but its check failed.
 */
package barcode;

public final class ChecksumException extends ReaderException {

	private static final ChecksumException INSTANCE = new ChecksumException();

	public static ChecksumException getInstance() {
		return INSTANCE;
	}
}

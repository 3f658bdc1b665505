/*
 * Stands in for ZXing's NotFoundException, renamed: no symbol was found in the image.
 */
package barcode;

public final class NotFoundException extends ReaderException {

	private static final NotFoundException INSTANCE = new NotFoundException();

	public static NotFoundException getInstance() {
		return INSTANCE;
	}

	public static NotFoundException getNotFoundInstance() {
		return INSTANCE;
	}
}

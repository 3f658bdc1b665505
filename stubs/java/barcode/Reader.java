/*
 * Stands in for ZXing's Reader interface, renamed. The PDF417 reader (SignatureSingletons) keeps
 * its decode under the shrunk name o, which decode hands on to; a reader with neither finds
 * nothing.
 */
package barcode;

import java.util.Map;

import app.workprogress.ReadBuffer;

public interface Reader {

	default DecodeResult decode(ReadBuffer image, Map hints) throws NotFoundException, ChecksumException, FormatException {
		return o(image, hints);
	}

	default DecodeResult o(ReadBuffer image, Map hints) throws NotFoundException, ChecksumException, FormatException {
		throw NotFoundException.getInstance();
	}

	/** Drops whatever the reader kept from earlier decodes. */
	default void reset() {
	}
}

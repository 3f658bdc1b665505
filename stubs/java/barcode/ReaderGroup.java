/*
 * Stands in for ZXing's multi-format one-dimensional readers, renamed. Kind 1 is the UPC/EAN
 * family: an EAN-13 read with a leading 0 is a UPC-A symbol when type 3 (UPC-A) is asked for or no
 * type is given. Kind 0 is the group of the one-dimensional readers. The readers are tried in
 * order and the first read wins.
 */
package barcode;

import app.workprogress.ReadBuffer;

import java.util.List;
import java.util.Map;

public final class ReaderGroup implements Reader {

	private static final int EAN_13 = 8;
	private static final int UPC_A = 15;

	public final List<Reader> readers;
	public final int kind;

	public ReaderGroup(List<Reader> readers, int kind) {
		this.readers = readers;
		this.kind = kind;
	}

	@Override
	public DecodeResult decode(ReadBuffer image, Map hints) throws NotFoundException {
		for (Reader reader : readers) {
			DecodeResult result;
			try {
				result = reader.decode(image, hints);
			} catch (ReaderException e) {
				continue;
			}
			if (kind == 1 && result.format == EAN_13 && result.text.startsWith("0") && upcAAsked(hints)) {
				result.format = UPC_A;
				result.text = result.text.substring(1);
			}
			return result;
		}
		throw NotFoundException.getInstance();
	}

	private static boolean upcAAsked(Map hints) {
		int[] types = hints == null ? null : (int[]) hints.get(DecodeHintType.BARCODE_TYPE);
		if (types == null)
			return true;
		for (int type : types)
			if (type == 3)
				return true;
		return false;
	}

	@Override
	public void reset() {
		for (Reader reader : readers)
			reader.reset();
	}
}

package barcode;

/**
 * One of the last reads the scan cycle votes over: two reads are the same when their text and
 * format are.
 */
public final class RecentResult {

	public String text;
	public int format;

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RecentResult))
			return false;
		RecentResult result = (RecentResult) other;
		return format == result.format && (text == null ? result.text == null : text.equals(result.text));
	}

	@Override
	public int hashCode() {
		return 31 * format + (text == null ? 0 : text.hashCode());
	}
}

/*
 * Stands in for Play services' known certificate: a signing certificate, equal to any other with
 * the same bytes.
 */
package app.signing;

import java.util.Arrays;

public abstract class KnownSignature {

	protected abstract byte[] bytes();

	@Override
	public boolean equals(Object other) {
		return other instanceof KnownSignature && Arrays.equals(bytes(), ((KnownSignature) other).bytes());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes());
	}
}

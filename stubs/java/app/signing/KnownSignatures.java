/*
 * Stands in for Play services' list of the certificates Google signs its packages with; ALL[0]
 * is the release certificate.
 */
package app.signing;

import java.nio.charset.StandardCharsets;

public final class KnownSignatures {

	public static final KnownSignature[] ALL = {
		new PackageSignature("stand-in Play services release certificate".getBytes(StandardCharsets.UTF_8)),
		new PackageSignature("stand-in Play services development certificate".getBytes(StandardCharsets.UTF_8)),
	};

	private KnownSignatures() {}
}

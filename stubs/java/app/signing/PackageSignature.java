/*
 * Stands in for Play services' certificate made from a package's signature bytes.
 */
package app.signing;

public final class PackageSignature extends KnownSignature {

	private final byte[] certificate;

	public PackageSignature(byte[] certificate) {
		this.certificate = certificate.clone();
	}

	@Override
	protected byte[] bytes() {
		return certificate;
	}
}

/*
 * Builds small EC certificate chains in memory and checks the result codes of CertChainValidator
 * and the accept and reject decisions of CompositeTrustManager against them. cert makes a new key
 * pair on each call and leaves it in lastKeys, so the issuer's key must be read right after the
 * issuer is created and before the next cert call. The root is written to the app's "roots" file
 * and CryptoStore.sKeyStore is cleared so the validator loads it afresh. chainValidation then
 * repeats the load after the screen is destroyed.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class CertTrustTest extends AppTestBase {

	/**
	 * NOW is fixed when the class loads, so all validity windows in a test share one reference
	 * time.
	 */
	private static final long DAY = 86400000L, NOW = System.currentTimeMillis();

	/**
	 * Overwritten by every cert call; it holds the key of the certificate made last.
	 */
	private KeyPair lastKeys;

	/** A certificate for subject, signed by issuer's key (self-signed when issuerKey is null). */
	private X509Certificate cert(String subject, X509Certificate issuer, PrivateKey issuerKey, boolean ca, long from, long to) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		lastKeys = generator.generateKeyPair();
		X509V3CertificateGenerator builder = new X509V3CertificateGenerator();
		// nanoTime gives the certificates made in one test serials that differ from each other.
		builder.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
		builder.setSubjectDN(new X500Principal("CN=" + subject));
		// Without an issuer the issuer name equals the subject, making a self-signed certificate.
		builder.setIssuerDN(issuer != null ? issuer.getSubjectX500Principal() : new X500Principal("CN=" + subject));
		builder.setNotBefore(new Date(from));
		builder.setNotAfter(new Date(to));
		builder.setPublicKey(lastKeys.getPublic());
		builder.setSignatureAlgorithm("SHA256withECDSA");
		// Basic constraints are marked critical, with the CA flag taken from ca.
		builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
		// Signs with the issuer's key when one is given, otherwise with the new key itself.
		byte[] der = builder.generate(issuerKey != null ? issuerKey : lastKeys.getPrivate()).getEncoded();
		// Re-parses the DER through the standard X.509 factory so the test holds a platform
		// certificate object.
		return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
	}

	@Test
	public void chainValidation() throws Exception {
		X509Certificate root = cert("Root", null, null, true, NOW - 1000 * DAY, NOW + 1000 * DAY);
		// Saved now, because the next cert call replaces lastKeys.
		PrivateKey rootKey = lastKeys.getPrivate();
		X509Certificate inter = cert("Inter", root, rootKey, true, NOW - 900 * DAY, NOW + 900 * DAY);
		// The leaf's window lies wholly in the past: only the date rule's pick is inside all windows.
		X509Certificate leaf = cert("Leaf", inter, lastKeys.getPrivate(), false, NOW - 800 * DAY, NOW - 700 * DAY);
		X509Certificate stranger = cert("Stranger", null, null, true, NOW - DAY, NOW + DAY);
		// lastKeys still holds the stranger's pair here, so this leaf is signed by the stranger.
		X509Certificate strangerLeaf = cert("Leaf", stranger, lastKeys.getPrivate(), false, NOW - DAY, NOW + DAY);
		Files.write(new File(app.getFilesDir(), "roots").toPath(), root.getEncoded());
		// Clears the cached store so the validator below reads the roots file again.
		CryptoStore.sKeyStore = null;

		CertChainValidator validator = new CertChainValidator("roots");
		// The order of the certificates after the leaf does not change the result.
		assertEquals(0, validator.validateChain(new X509Certificate[] {leaf, inter, root}, false, false, true));
		assertEquals(0, validator.validateChain(new X509Certificate[] {leaf, root, inter}, false, false, true));
		// The root may be left out, since the roots file supplies it.
		assertEquals(0, validator.validateChain(new X509Certificate[] {leaf, inter}, false, false, true));
		// The same two-certificate chain gives 2 once the second argument is true.
		assertEquals(2, validator.validateChain(new X509Certificate[] {leaf, inter}, true, false, true));
		// A chain up to a root that is not in the file gives 2.
		assertEquals(2, validator.validateChain(new X509Certificate[] {strangerLeaf, stranger}, false, false, true));
		// With the last argument false, the past-dated leaf gives 1 instead of 0.
		assertEquals(1, validator.validateChain(new X509Certificate[] {leaf, inter, root}, false, false, false));
		// A lone root and an empty array both give 0.
		assertEquals(0, validator.validateChain(new X509Certificate[] {root}, false, false, true));
		assertEquals(0, validator.validateChain(new X509Certificate[0], false, false, true));

		// With the screen gone the store cannot be opened, which leaves only the system anchors.
		controller.pause().stop().destroy();
		CryptoStore.sKeyStore = null;
		// Gives 2 here, the same code as the stranger's chain above.
		assertEquals(2, new CertChainValidator("roots").validateChain(new X509Certificate[] {leaf, inter, root}, false, false, true));
	}

	@Test
	public void compositeTrust() throws Exception {
		X509Certificate ca = cert("Company CA", null, null, true, NOW - DAY, NOW + DAY);
		// Signed with the CA's key, which lastKeys still holds.
		X509Certificate server = cert("server", ca, lastKeys.getPrivate(), false, NOW - DAY, NOW + DAY);
		X509Certificate other = cert("Other CA", null, null, true, NOW - DAY, NOW + DAY);
		// Carries the same subject as server but is signed by the other CA, so only the signature
		// tells them apart.
		X509Certificate forged = cert("server", other, lastKeys.getPrivate(), false, NOW - DAY, NOW + DAY);
		KeyStore client = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) sets up an empty store that the trust manager can write into.
		client.load(null, null);

		CompositeTrustManager trust = new CompositeTrustManager(new byte[][] {ca.getEncoded()}, null, true, client);
		trust.checkServerTrusted(new X509Certificate[] {server, ca}, "ECDHE_ECDSA");
		assertThrows(CertificateException.class, () -> trust.checkServerTrusted(new X509Certificate[] {forged, other}, "ECDHE_ECDSA"));
		// After the accepted check, the given CA is in the client store under alias "a0".
		assertEquals(ca, client.getCertificate("a0"));

		// System anchors come first, then the given CA.
		X509Certificate[] system = trust.defaultTrustManager.getAcceptedIssuers();
		X509Certificate[] issuers = trust.getAcceptedIssuers();
		// Exactly one issuer is added beyond the system list.
		assertEquals(system.length + 1, issuers.length);
		assertArrayEquals(system, Arrays.copyOf(issuers, system.length));
		assertEquals(ca, issuers[system.length]);
	}
}

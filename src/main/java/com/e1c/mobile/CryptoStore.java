package com.e1c.mobile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/** The app's certificate stores and the certificate decoding the chain checks and TLS trust share. */
public final class CryptoStore {

	/** The loaded store of trusted certificates, shared by every CertChainValidator. */
	public static KeyStore sKeyStore;

	/** Certificates built into the app, added to every TLS trust manager; null while there are none. */
	public static KeyStore trustStore;

	private CryptoStore() {}

	/**
	 * Fills keyStore with the certificates (DER or PEM, any number) of the file storeName in the
	 * app's files directory; a missing file leaves the store empty.
	 */
	public static void loadKeyStore(KeyStore keyStore, String storeName) throws IOException, GeneralSecurityException {
		keyStore.load(null, null);
		File file = new File(App.sActivity.getFilesDir(), storeName);
		if (!file.isFile())
			return;
		try (InputStream in = new FileInputStream(file)) {
			int i = 0;
			for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in))
				keyStore.setCertificateEntry(storeName + i++, certificate);
		}
	}

	/** Decodes one DER or PEM certificate with the X.509 factory of the given provider. */
	public static X509Certificate decodeCertificate(byte[] data, Provider provider) throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509", provider).generateCertificate(new ByteArrayInputStream(data));
	}
}

/*
 * Builds an X509 trust manager from an in-memory key store that merges supplied CA and selected
 * certificates, or the app's bundled trust store, and can mirror those certificates into a client
 * key store. The constructor does all the setup. The check methods then consult the platform
 * default manager first and fall back to the merged-store manager. getAcceptedIssuers concatenates
 * the issuer lists of both managers.
 */
package com.e1c.mobile;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CompositeTrustManager implements X509TrustManager {

	/**
	 * Fixed at construction. It gates both the platform lookup and building the merged-store
	 * manager, and checkServerTrusted runs its checks only when it is true.
	 */
	public final boolean useDefaultTrust;

	/**
	 * Platform trust manager, set only when useDefaultTrust is true and no selected certificates
	 * were passed.
	 */
	public X509TrustManager defaultTrustManager;
	/**
	 * Manager over the merged store, built only when useDefaultTrust is true.
	 */
	public X509TrustManager customTrustManager;

	public CompositeTrustManager(byte[][] CAcertificates, byte[][] PPCDcertificates, boolean useDefaultTrust, KeyStore clientKeystore) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

		this.useDefaultTrust = useDefaultTrust;

		// With neither platform trust nor a client key store there is nothing to build, so both
		// managers stay null.
		if (!useDefaultTrust && clientKeystore == null)
			return;

		final KeyStore mergedTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// Loading with null arguments creates an empty store that the steps below fill.
		mergedTrustStore.load(null, null);

		// One counter is shared across both loops so aliases never collide. Two CA certificates
		// and one selected certificate get aliases a0, a1 and a2.
		int i = 0;

		if (CAcertificates != null) {

			// Добавление пользовательских серфикатов
			for (byte[] rawCert : CAcertificates) {

				final X509Certificate certificate = CryptoStore.decodeCertificate(rawCert, mergedTrustStore.getProvider());

				mergedTrustStore.setCertificateEntry("a" + i, certificate);

				// Failures to mirror an entry into the client key store are swallowed, so one
				// rejected entry does not abort construction.
				if (clientKeystore != null)
					try {
						clientKeystore.setCertificateEntry("a" + i, certificate);
					} catch (Throwable e) { }

				i++;
			}
		}

		if (PPCDcertificates != null) {
			// Добавление избранных сертификатов
			for (byte[] rawCert : PPCDcertificates) {

				final X509Certificate certificate = CryptoStore.decodeCertificate(rawCert, mergedTrustStore.getProvider());

				mergedTrustStore.setCertificateEntry("a" + i, certificate);

				if (clientKeystore != null)
					try {
						clientKeystore.setCertificateEntry("a" + i, certificate);
					} catch (Throwable e) { }

				i++;
			}
		} else {

			// Platform CAs and bundled certificates are consulted only when no selected
			// certificates were passed.
			if (useDefaultTrust) {

				// Добавление серфикатов ОС Android
				final TrustManagerFactory androidCAFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null key store makes the factory use the system's installed CAs.
				androidCAFactory.init((KeyStore)null);
				// Поиск доверенного послужного списка сертификатов
				for (TrustManager trustManager : androidCAFactory.getTrustManagers())

					if (trustManager instanceof X509TrustManager) { // Нам нужен только один

						defaultTrustManager = (X509TrustManager)trustManager;
						break;
					}
			}

			if (CryptoStore.trustStore != null) {
				// Добавление встроенных в приложение серификатов
				Enumeration<String> aliases = null;
				try {
					aliases = CryptoStore.trustStore.aliases();

					String alias;
					Certificate certificate;
					while (aliases.hasMoreElements()) {

						alias = aliases.nextElement();

						certificate = CryptoStore.trustStore.getCertificate(alias);

						if (certificate != null) {
							mergedTrustStore.setCertificateEntry(alias, certificate);
							// Bundled entries never overwrite an alias that already exists in the
							// client key store.
							if (clientKeystore != null && !clientKeystore.containsAlias(alias))
								clientKeystore.setCertificateEntry(alias, certificate);
						}
					}
				} catch (KeyStoreException e) {
					e.printStackTrace();
				}
			}
		}

		if (useDefaultTrust) {
			// Нам понадобится TrustManager

			final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialized only after every entry has been added, so the manager sees the complete
			// merged store.
			trustManagerFactory.init(mergedTrustStore);

			// Создаём TrustManager для проверки сертификата при подключении к серверу
			for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {

				if (trustManager instanceof X509TrustManager) { // Нам нужен только один

					customTrustManager = (X509TrustManager)trustManager;
					break;
				}
			}
		}
	}

	@Override public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

		if (defaultTrustManager != null)
			try {
				// Platform acceptance ends the check. A rejection falls through to the
				// merged-store manager, whose exception is the one the caller then sees.
				defaultTrustManager.checkClientTrusted(chain, authType);
				return;
			} catch (CertificateException e) {}

		if (customTrustManager != null)
			customTrustManager.checkClientTrusted(chain, authType);
	}

	@Override public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

		if (useDefaultTrust) {

			if (defaultTrustManager != null)
				try {
					// Same order as for clients: the platform manager decides first, and the
					// merged store is the fallback whose failure propagates.
					defaultTrustManager.checkServerTrusted(chain, authType);
					return;
				} catch (CertificateException e) { }

			customTrustManager.checkServerTrusted(chain, authType);
		}
	}

	@Override public final X509Certificate[] getAcceptedIssuers() {

		// Each field is read once into a local, so both branches work with the same pair of
		// references.
		final X509TrustManager customTrustManager = this.customTrustManager;
		final X509TrustManager defaultTrustManager = this.defaultTrustManager;

		if (defaultTrustManager != null) {

			final X509Certificate[] defaultCerts = defaultTrustManager.getAcceptedIssuers();
			final X509Certificate[] customCerts = customTrustManager.getAcceptedIssuers();

			// Example: 150 platform issuers and 3 merged-store issuers give a 153-entry array,
			// with the merged-store issuers starting at index 150.
			final X509Certificate[] mergedCerts = new X509Certificate[defaultCerts.length + customCerts.length];

			System.arraycopy(defaultCerts, 0, mergedCerts, 0, defaultCerts.length);

			System.arraycopy(customCerts, 0, mergedCerts, defaultCerts.length, customCerts.length);

			return mergedCerts;
		}

		return customTrustManager != null ? customTrustManager.getAcceptedIssuers() : null;
	}
}

/*
 * Stand-in for the device's AndroidKeyStore, which the host lacks: a JCA key store that keeps
 * secret keys by alias in memory. It takes the KeyProtection parameters Biometrics stores keys
 * under; the JVM's own providers do the cipher work with the keys it hands back.
 * HostRuntime.install() puts a fresh, empty one in place.
 */
package host;

import android.security.keystore.KeyProtection;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {

	public static final String NAME = "AndroidKeyStore";

	private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

	public AndroidKeyStoreProvider() {
		super(NAME, "1.0", "In-memory stand-in for the device key store");
		putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
			@Override public Object newInstance(Object parameter) {
				return new Store(keys);
			}
		});
	}

	static final class Store extends KeyStoreSpi {

		private final Map<String, SecretKey> keys;
		/**
		 * Dates are kept per Store while keys are shared, so another KeyStore instance gives null
		 * for them, where the device store gives the date.
		 */
		private final Map<String, Date> created = new ConcurrentHashMap<>();

		Store(Map<String, SecretKey> keys) {
			this.keys = keys;
		}

		@Override public void engineLoad(InputStream stream, char[] password) {
			if (stream != null)
				throw new IllegalArgumentException("AndroidKeyStore loads with a null stream");
		}

		@Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) throws KeyStoreException {
			// Private key entries are refused; the device store also keeps key pairs.
			if (!(entry instanceof KeyStore.SecretKeyEntry))
				throw new KeyStoreException("Only secret keys are kept");
			if (protection != null && !(protection instanceof KeyProtection))
				throw new KeyStoreException("Unsupported protection parameter: " + protection.getClass().getName());
			// The KeyProtection's rules are dropped, never enforced, unlike the device store.
			keys.put(alias, ((KeyStore.SecretKeyEntry)entry).getSecretKey());
			created.put(alias, new Date());
		}

		@Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
			if (!(key instanceof SecretKey))
				throw new KeyStoreException("Only secret keys are kept");
			engineSetEntry(alias, new KeyStore.SecretKeyEntry((SecretKey)key), null);
		}

		@Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
			throw new KeyStoreException("Encoded keys are not accepted");
		}

		@Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
			throw new KeyStoreException("Certificates are not kept");
		}

		@Override public Key engineGetKey(String alias, char[] password) {
			// Returns the stored key itself, material readable, where device store keys are not
			// extractable.
			return keys.get(alias);
		}

		@Override public void engineDeleteEntry(String alias) {
			keys.remove(alias);
			created.remove(alias);
		}

		@Override public boolean engineContainsAlias(String alias) {
			return keys.containsKey(alias);
		}

		@Override public Enumeration<String> engineAliases() {
			return Collections.enumeration(keys.keySet());
		}

		@Override public int engineSize() {
			return keys.size();
		}

		@Override public boolean engineIsKeyEntry(String alias) {
			return keys.containsKey(alias);
		}

		@Override public boolean engineIsCertificateEntry(String alias) {
			return false;
		}

		@Override public Date engineGetCreationDate(String alias) {
			return created.get(alias);
		}

		@Override public Certificate engineGetCertificate(String alias) {
			return null;
		}

		@Override public Certificate[] engineGetCertificateChain(String alias) {
			return null;
		}

		@Override public String engineGetCertificateAlias(Certificate cert) {
			return null;
		}

		@Override public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException("AndroidKeyStore is not written to a stream");
		}
	}
}

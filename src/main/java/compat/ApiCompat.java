package compat;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import javax.crypto.Cipher;

/** The Android 6 and later API calls that com.e1c.mobile.Biometrics makes through one class. */
public final class ApiCompat {

	private ApiCompat() {}

	/** Key protection parameters came with Android 6; before it the probe fails here. */
	public static void prepareKeyProtection() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			throw new UnsupportedOperationException("KeyProtection");
	}

	/** Protection for a key that encrypts and decrypts. */
	public static KeyProtection.Builder newKeyProtectionBuilder() {
		return new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
	}

	public static void requireUserAuthentication(KeyProtection.Builder builder) {
		builder.setUserAuthenticationRequired(true);
	}

	/** The key stops working when a new fingerprint is enrolled (the setting exists from Android 7). */
	public static void invalidateOnEnrollment(KeyProtection.Builder builder) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			builder.setInvalidatedByBiometricEnrollment(true);
	}

	public static FingerprintManager.CryptoObject newCryptoObject(Cipher cipher) {
		return new FingerprintManager.CryptoObject(cipher);
	}

	public static void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject crypto, CancellationSignal signal, FingerprintManager.AuthenticationCallback callback) {
		manager.authenticate(crypto, signal, 0, callback, null);
	}
}

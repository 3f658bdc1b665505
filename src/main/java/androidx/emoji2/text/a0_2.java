package androidx.emoji2.text;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.keystore.KeyProtection;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

/** API calls of Android 9 and later that the shrinker outlined from com.e1c.mobile.Biometrics. */
public final class a0_2 {

	private a0_2() {}

	/** Protection method 1: the key works only while the device is unlocked. */
	public static void x(KeyProtection.Builder builder) {
		builder.setUnlockedDeviceRequired(true);
	}

	/** BiometricPrompt came with Android 9; before it the caller reports the failure. */
	public static void q() {
		requireP("BiometricPrompt");
	}

	/** The same check for BiometricPrompt.CryptoObject. */
	public static void C() {
		requireP("BiometricPrompt.CryptoObject");
	}

	private static void requireP(String name) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			throw new UnsupportedOperationException(name);
	}

	public static BiometricPrompt.Builder g(Context context) {
		return new BiometricPrompt.Builder(context);
	}

	/** The probe's prompt is never shown, but a prompt needs a title. */
	public static BiometricPrompt.Builder b(BiometricPrompt.Builder builder) {
		return builder.setTitle(" ");
	}

	/** The probe's prompt needs a negative button as well. */
	public static BiometricPrompt.Builder c(BiometricPrompt.Builder builder, Executor executor, DialogInterface.OnClickListener listener) {
		return builder.setNegativeButton(" ", executor, listener);
	}

	public static BiometricPrompt.CryptoObject h(Cipher cipher) {
		return new BiometricPrompt.CryptoObject(cipher);
	}
}

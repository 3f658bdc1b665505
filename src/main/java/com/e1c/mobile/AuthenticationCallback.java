package com.e1c.mobile;

import android.hardware.biometrics.BiometricPrompt;

/**
 * The biometric prompt's callback. Mode 1 reports to a StatusListener: success 0, cancel 1, any
 * other error 2 with its text. Mode 0 is the probe of Biometrics.isBiometricPromptUsable: it
 * records the outcome (0, or the error code and its text) in the result array.
 */
public final class AuthenticationCallback extends BiometricPrompt.AuthenticationCallback {

	public final int mode;
	public final Object target;

	public AuthenticationCallback(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override public void onAuthenticationError(int errorCode, CharSequence errString) {
		String message = errString == null ? null : errString.toString();
		if (mode == 0) {
			Object[] result = (Object[])target;
			result[0] = errorCode;
			result[1] = message;
		} else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED)
			((StatusListener)target).onStatus(1, null);
		else
			((StatusListener)target).onStatus(2, message);
	}

	@Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
		if (mode == 0)
			((Object[])target)[0] = 0;
		else
			((StatusListener)target).onStatus(0, null);
	}
}

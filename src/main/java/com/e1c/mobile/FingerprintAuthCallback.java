/*
 * Turns fingerprint authentication events into messages on the dialog's handler. Cancellation is
 * the exception: it closes the dialog and reports status 1 to the dialog's listener directly.
 */
package com.e1c.mobile;

import android.hardware.fingerprint.FingerprintManager;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

	public final FingerprintDialog dialog;

	public FingerprintAuthCallback(FingerprintDialog dialog) {
		this.dialog = dialog;
	}

	// Message codes for the dialog handler: 1 - help text, 2 - error, 3 - success
	@Override public final void onAuthenticationError(int errMsgId, CharSequence errString) {
		super.onAuthenticationError(errMsgId, errString);
		// Both system and user cancellation bypass the handler, so the listener receives status 1
		// with a null message.
		if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED || errMsgId == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
			dialog.dismiss();
			dialog.callback.onStatus(1, null);
			return;
		}
		// Any other error posts code 2, with the error id as arg1 and the system text as the
		// message object.
		dialog.authCallback.obtainMessage(2, errMsgId, 0, errString).sendToTarget();
	}

	@Override public final void onAuthenticationFailed() {
		super.onAuthenticationFailed();
		// A failed match supplies no system text, so the native string resource provides the help
		// message that is posted as code 1.
		dialog.authCallback.obtainMessage(1, Utils.NativeLoadString("IDS_FINGERPRINT_NOT_RECOGNIZED")).sendToTarget();
	}

	@Override public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		super.onAuthenticationHelp(helpMsgId, helpString);
		dialog.authCallback.obtainMessage(1, helpString).sendToTarget();
	}

	@Override public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
		super.onAuthenticationSucceeded(result);
		// Success posts code 3 with both arguments set to zero and no payload.
		dialog.authCallback.obtainMessage(3, 0, 0).sendToTarget();
	}
}

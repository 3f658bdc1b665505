/*
 * Runs one verification request chosen by mode. Mode 0 shows the biometric prompt on API 23 or
 * later, mode 1 starts device credential confirmation, and anything else reports result 2 with the
 * not-supported message for requestId.
 */
package com.e1c.mobile;

import android.os.Build;

public final class BiometricTask implements Runnable {

    public final int mode;
    public final String key;
    public final VerificationCallback callback;
    public final long requestId;

    public BiometricTask(int mode, String key, VerificationCallback callback, long requestId) {
        this.mode = mode;
        this.key = key;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Mode 0 below API 23 falls through to the not-supported branch.
        if (Build.VERSION.SDK_INT>=23 && mode == 0) {
            com.e1c.mobile.Biometrics.showBiometricPrompt(null, key, callback);
        } else if (mode == 1) {
            com.e1c.mobile.Biometrics.startCredentialConfirm(key, callback);
        } else {
            com.e1c.mobile.Biometrics.notifyVerificationFinished(2, com.e1c.mobile.Utils.NativeLoadString(
                "IDS_VERIFICATION_METHOD_NOT_SUPPORTED"), requestId);
        }
    }
}

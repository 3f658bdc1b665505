package tasks;

import com.e1c.mobile.Biometrics;
import com.e1c.mobile.DecryptionState;
import com.e1c.mobile.StatusListener;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Runs on the UI thread for Biometrics.beginGetData: asks for the verification the stored type
 * needs (2 - the biometric prompt with the cipher, 3 - the device credential, others none), then
 * decrypts. Type 3 takes the key and IV from the state once the user is verified. Failures and
 * a refused verification go back through getDataComplete.
 */
public final class DecryptRunnable implements Runnable, StatusListener {

	public final int type;
	public final Cipher cipher;
	public final String title;
	public final DecryptionState state;

	public DecryptRunnable(int type, Cipher cipher, String title, DecryptionState state) {
		this.type = type;
		this.cipher = cipher;
		this.title = title;
		this.state = state;
	}

	@Override public void run() {
		if (type == 2)
			Biometrics.showBiometricPrompt(cipher, title, this);
		else if (type == 3)
			Biometrics.startCredentialConfirm(title, this);
		else
			onStatus(0, null);
	}

	@Override public void onStatus(int status, String errorMsg) {
		if (status != 0) {
			Biometrics.notifyDataComplete(status, errorMsg, state.requestId);
			return;
		}
		try {
			Cipher decrypting = cipher;
			if (type == 3) {
				decrypting = Cipher.getInstance("AES/CBC/PKCS7Padding");
				decrypting.init(Cipher.DECRYPT_MODE, state.keyStore.getKey(state.keyName, null), new IvParameterSpec(state.iv));
			}
			Biometrics.decryptData(decrypting, state.cipherText, state.requestId);
		} catch (Exception e) {
			Biometrics.notifyDataComplete(2, e.getLocalizedMessage(), state.requestId);
		}
	}
}

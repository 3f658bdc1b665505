/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.Biometrics: the answers of secure
 * storage and verification are recorded in the journal.
 */
package host;

import com.e1c.mobile.Biometrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Biometrics.class)
public class ShadowBiometrics {

	@Implementation
	protected static void deleteDataComplete(int result, String message, long key) {
		NativeRuntime.record("Biometrics.deleteDataComplete", result, message, key);
	}

	@Implementation
	protected static void verificationFinished(int result, String message, long key) {
		NativeRuntime.record("Biometrics.verificationFinished", result, message, key);
	}

	@Implementation
	protected static void getDataComplete(int result, String message, String decrypted, long id) {
		NativeRuntime.record("Biometrics.getDataComplete", result, message, decrypted, id);
	}

	@Implementation
	protected static void putDataComplete(int result, String message, long key) {
		NativeRuntime.record("Biometrics.putDataComplete", result, message, key);
	}
}

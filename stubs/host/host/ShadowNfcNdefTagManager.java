/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.NfcNdefTagManager: the natives
 * record their calls.
 */
package host;

import com.e1c.mobile.NfcNdefTagManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NfcNdefTagManager.class)
public class ShadowNfcNdefTagManager {

	@Implementation
	protected static void NativeOnNdefTagScanned(long nativeObject, int maxNdefMessageSize) {
		NativeRuntime.record("NfcNdefTagManager.NativeOnNdefTagScanned", nativeObject, maxNdefMessageSize);
	}

	@Implementation
	protected static void NativeOnActiveScanningShutDown(long nativeObject) {
		NativeRuntime.record("NfcNdefTagManager.NativeOnActiveScanningShutDown", nativeObject);
	}
}

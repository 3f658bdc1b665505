/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.BluetoothConnection: a printer found
 * by a search is recorded.
 */
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.e1c.mobile.BluetoothConnection")
public class ShadowBluetoothConnection {

	@Implementation
	protected static void nativeOnPrinterFound(String name, String address, long key) {
		NativeRuntime.record("BluetoothConnection.nativeOnPrinterFound", name, address, key);
	}
}

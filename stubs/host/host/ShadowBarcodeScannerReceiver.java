/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.BarcodeScannerReceiver: the native
 * records the barcode text it is handed.
 */
package host;

import com.e1c.mobile.BarcodeScannerReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(BarcodeScannerReceiver.class)
public class ShadowBarcodeScannerReceiver extends ShadowBroadcastReceiver {

	@Implementation
	protected static void NativeOnBarcodeReceived(String text) {
		NativeRuntime.record("BarcodeScannerReceiver.NativeOnBarcodeReceived", text);
	}
}

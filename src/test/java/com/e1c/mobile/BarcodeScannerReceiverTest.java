package com.e1c.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import host.NativeRuntime;

import java.util.List;

import org.junit.Test;

public class BarcodeScannerReceiverTest extends AppTestBase {

	@Test
	public void scannerBroadcastReachesRuntime() {
		// Sent as the scanner screen sends it: by class name to each declared receiver of the action.
		Intent intent = new Intent("com.zxing.scanner.BARCODE_RECEIVED").putExtra("BARCODE_RECEIVED", "4601234567893")
				.setPackage(app.getPackageName());
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		ActivityInfo receiver = receivers.get(0).activityInfo;
		app.sendBroadcast(intent.setClassName(receiver.packageName, receiver.name));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[BarcodeScannerReceiver.NativeOnBarcodeReceived(4601234567893)]",
				NativeRuntime.calls("BarcodeScannerReceiver.NativeOnBarcodeReceived").toString());
	}
}

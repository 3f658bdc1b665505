package com.e1c.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the text of each barcode the scanner screen reads (its com.zxing.scanner.BARCODE_RECEIVED
 * broadcast, sent only to receivers declared in the manifest) to the runtime.
 */
public final class BarcodeScannerReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.zxing.scanner.BARCODE_RECEIVED";

	/** A barcode with this text was read. */
	public static native void NativeOnBarcodeReceived(String text);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION.equals(intent.getAction()))
			NativeOnBarcodeReceived(intent.getStringExtra("BARCODE_RECEIVED"));
	}
}

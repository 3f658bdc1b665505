/*
 * A broadcast receiver with two roles chosen by kind. For Bluetooth discovery it reports
 * imaging-class devices as printers and unregisters the discovery sink when discovery finishes.
 * For downloads it removes the finished id from App.downloadIds, unregisters the download receiver
 * once none remain, and reports the id.
 */
package com.e1c.mobile;

import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class SystemBroadcastReceiver extends BroadcastReceiver {

	public final int kind;

	public SystemBroadcastReceiver(int kind) {
		this.kind = kind;
	}

	// 0 - Bluetooth printer discovery, other - finished downloads
	@Override public final void onReceive(Context context, Intent intent) {

		switch (kind) {

			case 0:

				String action = intent.getAction();

				if (BluetoothDevice.ACTION_FOUND.equals(action)) {

					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

					// Only the major device class is checked, so every imaging-class device found
					// is reported.
					if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {

						String name = device.getName();

						String address = device.getAddress();

						BluetoothConnection.onPrinterFound(PrinterConnectionHolder.instance, name, address);
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					// Unregisters BluetoothConnection.eventSink and clears the initialized flag
					// once discovery ends.
					App.sActivity.unregisterReceiver(BluetoothConnection.eventSink);
					BluetoothConnection.initialized = false;
				}

				break;

			default:

				ArrayList<Long> downloads = App.downloadIds;

				// The lock is held across the removal, the empty check and the callback, so
				// concurrent completions see a consistent list.
				synchronized (downloads) {

					// A missing extra yields 0. Passing the long boxes it to Long, so remove
					// deletes by value rather than by index.
					long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
					downloads.remove(id);

					if (downloads.isEmpty())
						App.sActivity.unregisterReceiver(App.downloadReceiver);

					App.onDownloadComplete(id);
				}
		}
	}
}

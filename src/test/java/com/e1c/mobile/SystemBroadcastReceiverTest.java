/*
 * Sends system broadcasts through Robolectric and checks how the app's receivers react. Bluetooth
 * discovery started for a printer search reports only imaging devices, and it unregisters when
 * discovery finishes. DownloadManager completion events reach the runtime, and the receiver is
 * removed after the last pending download.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import host.NativeRuntime;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

public class SystemBroadcastReceiverTest extends AppTestBase {

	/**
	 * Builds a shadow device with a name and a class. The BluetoothClass is read back from a
	 * parcel holding the class int.
	 */
	private static BluetoothDevice device(String address, String name, int deviceClass) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
		shadowOf(device).setName(name);
		Parcel parcel = Parcel.obtain();
		parcel.writeInt(deviceClass);
		parcel.setDataPosition(0);
		shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
		return device;
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Idling delivers the broadcast to registered receivers before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean registered(String action) {
		return !shadowOf(app.getApplication()).getReceiversForIntent(new Intent(action)).isEmpty();
	}

	@Test
	public void searchReportsImagingDevicesUntilDiscoveryEnds() {
		assertEquals(0, PrintToolsImpl.startSearchingPrinters(3000));
		// The key passed along with each found printer, read after the search has started.
		long key = PrinterConnectionHolder.instance;
		assertTrue(BluetoothConnection.adapter.isDiscovering());
		broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:55", "ZQ520", BluetoothClass.Device.Major.IMAGING)));
		broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device("00:11:22:33:44:66", "Phone", BluetoothClass.Device.Major.PHONE)));
		// Only the imaging device is reported; the phone is left out by its major class.
		assertEquals("[BluetoothConnection.nativeOnPrinterFound(ZQ520, 00:11:22:33:44:55, " + key + ")]", NativeRuntime.calls("BluetoothConnection.nativeOnPrinterFound").toString());
		// Advancing the clock by the 3000 ms search time ends discovery.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertFalse(BluetoothConnection.adapter.isDiscovering());
		broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		assertFalse(registered(BluetoothDevice.ACTION_FOUND));
		// The finished broadcast unregisters the found receiver and resets initialization.
		assertFalse(BluetoothConnection.initialized);
	}

	@Test
	public void finishedDownloadsReachRuntimeAndLastOneUnregisters() {
		// downloadIds is static, so it is emptied before this test counts on it.
		App.downloadIds.clear();
		long first = App.startDownload("http://127.0.0.1/a.pdf", "/sdcard/Download/a.pdf");
		long second = App.startDownload("http://127.0.0.1/b.pdf", "/sdcard/Download/b.pdf");
		broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
		assertEquals("[" + second + "]", App.downloadIds.toString());
		// With one id still pending, the completion receiver stays registered.
		assertTrue(registered(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, second));
		assertTrue(App.downloadIds.isEmpty());
		// Removing the last pending id unregisters the receiver.
		assertFalse(registered(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		assertEquals("[App.onDownloadComplete(" + first + "), App.onDownloadComplete(" + second + ")]", NativeRuntime.calls("App.onDownloadComplete").toString());
	}
}

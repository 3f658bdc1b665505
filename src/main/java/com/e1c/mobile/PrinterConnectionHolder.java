package com.e1c.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * The connection shared by the PrintToolsImpl calls, and the Bluetooth printer search.
 */
class PrinterConnectionHolder {
    public static PrinterConnection lastConnection;
    /** Key of the latest search, handed to the runtime with every printer found. */
    public static long instance;

    /**
     * Starts Bluetooth discovery; BluetoothConnection.eventSink reports the imaging devices found
     * and unregisters itself when discovery finishes, which it does after timeout milliseconds.
     */
    public static void searchPrinters(long timeout) throws PrinterException {
        final BluetoothAdapter adapter = BluetoothConnection.adapter;
        if (adapter == null)
            throw new PrinterException("Bluetooth is not supported", 1);
        final long key = ++instance;
        if (!BluetoothConnection.initialized) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            if (Build.VERSION.SDK_INT >= 33)
                App.sActivity.registerReceiver(BluetoothConnection.eventSink, filter, Context.RECEIVER_EXPORTED);
            else
                App.sActivity.registerReceiver(BluetoothConnection.eventSink, filter);
            BluetoothConnection.initialized = true;
        }
        boolean started;
        try {
            started = adapter.startDiscovery();
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            App.sActivity.unregisterReceiver(BluetoothConnection.eventSink);
            BluetoothConnection.initialized = false;
            throw new PrinterException("Bluetooth discovery cannot start", 1);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A later search keeps its own time.
                if (key == instance)
                    adapter.cancelDiscovery();
            }
        }, timeout);
    }
}

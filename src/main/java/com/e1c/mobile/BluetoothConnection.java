/*
 * Connects to a printer over a Bluetooth RFCOMM socket for a given device address and exposes that
 * socket's streams through PrinterConnection. connect must succeed before getOutputStream and
 * getInputStream return streams; after close, or before a connection, both return null. When
 * Bluetooth is off, connect sets the shared App.sConnectionState to waiting, posts a request to
 * the UI thread and waits for the answer. onPrinterFound forwards discovered printers to native
 * code.
 */
package com.e1c.mobile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import state.ConnectionState;

class BluetoothConnection implements PrinterConnection
{
	public static boolean initialized;
	public static final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	public final static SystemBroadcastReceiver eventSink = new SystemBroadcastReceiver(0);
	public final String address;
	public BluetoothDevice device;
	public BluetoothSocket socket;

	public static void onPrinterFound(final long key, final String name, final String address)
	{
		nativeOnPrinterFound(name, address, key);
	}
	private static native void nativeOnPrinterFound(final String name, final String address, final long key);

	public BluetoothConnection(String address)
	{
		this.address = address;
	}

	@Override
	public boolean connect() 
	{			
		boolean isBluetoothEnabled = false;
		try
		{
			if (!adapter.isEnabled())
			{
				// Ask the user to enable Bluetooth and wait for the answer
				ConnectionState state = App.sConnectionState;
				// The waiting flag is set under the state's lock before the request is posted, so
				// the answer cannot arrive before the flag is set.
				synchronized (state)
				{
		    		state.waiting = true;		
				}
				App.sActivity.runOnUiThread(new ToastRunnable(3));
				state.waitForResult();
			}
			// The adapter state is read again after waiting, so a declined request leaves the
			// connection refused.
			isBluetoothEnabled = adapter.isEnabled();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
			return false;
		}
		if (!isBluetoothEnabled)
		{
			return false;
		}
	    try 
	    {
			device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
			if (device == null)
				return false;
			socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
			// connect blocks until the socket is connected; any IOException makes connect return
			// false.
			socket.connect();
	    } 
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    	return false;
	    }
		return true;
	}

	@Override
	public void close() throws PrinterException {
		// Both streams are closed before the socket; on an IOException the socket is not cleared
		// and PrinterException code 6 is thrown.
		try {
			if (socket == null)
				return;
			socket.getOutputStream().close();
			socket.getInputStream().close();
			socket.close();
			socket = null;
		} catch (IOException e) {
			e.printStackTrace();
			throw new PrinterException("Closing connection error", 6);
		}
	}

	@Override
	public OutputStream getOutputStream() throws PrinterException {
		OutputStream out = null;
	    try 
	    {
	    	if (socket != null)
	    	{
	    		out = socket.getOutputStream();
	    	}
	    } 
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    	throw new PrinterException("Error during getting OutputStream", 3);
	    }
		return out;
	}

	@Override
	public InputStream getInputStream() throws PrinterException {
		InputStream in = null;
	    try 
	    {
	    	if (socket != null)
	    	{
	    		in = socket.getInputStream();
	    	}
	    } 
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    	throw new PrinterException("Error during getting InputStream", 3);
	    }
		return in;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof BluetoothConnection))
			return false;
		BluetoothConnection connection = (BluetoothConnection)other;
		// Connections are equal when their devices are equal. The address string is not compared,
		// and a connection that has no device yet equals none.
		return device != null && device.equals(connection.device);
	}
}

package com.e1c.mobile;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Asks the user, on the UI thread, for what a worker thread waits on: kind 3 asks to turn
 * Bluetooth on; the answer comes back through App.onActivityResult to App.sConnectionState.
 */
final class ToastRunnable implements Runnable
{
	public static final int REQUEST_ENABLE_BLUETOOTH = 9003;
	public final int kind;

	public ToastRunnable(int kind)
	{
		this.kind = kind;
	}

	@Override
	public void run()
	{
		if (kind != 3)
			return;
		try
		{
			App.sActivity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
		}
		catch (RuntimeException e)
		{
			// Nobody can answer: the waiting thread goes on with Bluetooth still off.
			e.printStackTrace();
			App.sConnectionState.setResult(false);
		}
	}
}

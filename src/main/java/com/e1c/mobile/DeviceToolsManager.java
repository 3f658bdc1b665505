package com.e1c.mobile;

import android.os.Looper;

/**
 * The runtime calls the device entry points from its own threads; the camera and media classes
 * deliver their callbacks through the calling thread's looper, so such a thread gets one first.
 */
public final class DeviceToolsManager
{
	private DeviceToolsManager()
	{
	}

	public static void prepare()
	{
		if (Looper.myLooper() == null)
			Looper.prepare();
	}
}

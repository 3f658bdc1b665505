package com.e1c.mobile;

/** The push notification side of the runtime; its native probe tells whether the runtime is loaded. */
public final class PushNotificationService
{
	public static native void NativeFake();
}

package com.e1c.mobile;

/** The runtime's side of the system clipboard. */
public final class Clipboard {

	private Clipboard() {}

	/** The primary clip of the system clipboard changed. */
	public static native void NativeOnClipboardChange();
}

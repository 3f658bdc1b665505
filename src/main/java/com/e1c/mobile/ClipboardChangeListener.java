/*
 * Forwards every primary clipboard change straight to the native clipboard callback.
 */
package com.e1c.mobile;

import android.content.ClipboardManager;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

	@Override public final void onPrimaryClipChanged() {
		Clipboard.NativeOnClipboardChange();
	}
}

package com.e1c.mobile;

import android.widget.PopupWindow;

/** The NFC scanning popup was dismissed: ends the session. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

	@Override public void onDismiss() {
		NfcNdefTagManager.shutDownActiveScanning();
	}
}

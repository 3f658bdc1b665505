package com.e1c.mobile;

import android.view.View;

/** The cancel button of the NFC scanning popup: ends the session. */
public final class CancelScanClickListener implements View.OnClickListener {

	@Override public void onClick(View view) {
		NfcNdefTagManager.shutDownActiveScanning();
	}
}

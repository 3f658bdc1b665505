package com.e1c.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows FingerprintAuthCallback's messages in the fingerprint dialog on the main thread: 1 - help
 * text, 2 - error, 3 - success. An error or a success closes the dialog and reports status 2 or 0
 * to its callback.
 */
public final class FingerprintHandler extends Handler {

	public final FingerprintDialog dialog;

	// After a help text the dialog asks for a touch again
	private final Runnable reset = () -> show(Utils.NativeLoadString("IDS_TOUCH_SENSOR"), false, 1);

	public FingerprintHandler(FingerprintDialog dialog) {
		super(Looper.getMainLooper());
		this.dialog = dialog;
	}

	@Override public void handleMessage(Message msg) {
		removeCallbacks(reset);
		if (msg.what == 1) {
			show(msg.obj, true, 2);
			postDelayed(reset, 1600);
		} else if (msg.what == 2 || msg.what == 3) {
			if (msg.what == 2)
				show(msg.obj, true, 2);
			else
				dialog.updateFingerprintIcon(3);
			dialog.dismiss();
			dialog.callback.onStatus(msg.what == 2 ? 2 : 0, msg.what == 2 ? String.valueOf(msg.obj) : null);
		}
	}

	private void show(Object text, boolean error, int state) {
		if (dialog.errorView == null)
			return;
		dialog.errorView.setText(text == null ? "" : text.toString());
		dialog.errorView.setTextColor(error ? dialog.errorColor : dialog.normalColor);
		dialog.updateFingerprintIcon(state);
	}
}

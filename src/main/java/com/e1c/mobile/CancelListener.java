/*
 * Clicking the prompt's negative button cancels the pending authentication through its signal,
 * then tells the listener status 1 with no message.
 */
package com.e1c.mobile;

import android.content.DialogInterface;
import android.os.CancellationSignal;

/** The prompt's negative button: stops the authentication and reports status 1 (cancelled). */
public final class CancelListener implements DialogInterface.OnClickListener {

	public final CancellationSignal cancellationSignal;
	public final StatusListener listener;

	public CancelListener(CancellationSignal cancellationSignal, StatusListener listener) {
		this.cancellationSignal = cancellationSignal;
		this.listener = listener;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		cancellationSignal.cancel();
		listener.onStatus(1, null);
	}
}

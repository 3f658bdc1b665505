package com.e1c.mobile;

import android.content.DialogInterface;

/** Negative button of a prompt that is never shown (the usability probe): nothing to do. */
public final class NoOpListener implements DialogInterface.OnClickListener {

	@Override public void onClick(DialogInterface dialog, int which) {
	}
}

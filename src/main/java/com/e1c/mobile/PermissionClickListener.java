/*
 * Acts on the button index fixed at construction and ignores which. Buttons 0 and 2 open the
 * system's details page for this app. Any other index tells the runtime that the request with
 * requestCode was not granted.
 */
package com.e1c.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The buttons of {@link PermissionRequestDialog}: 0 and 2 open the app's settings, 1 and 3 cancel. */
public final class PermissionClickListener implements DialogInterface.OnClickListener {

	public final long requestCode;
	public final int button;

	public PermissionClickListener(long requestCode, int button) {
		this.requestCode = requestCode;
		this.button = button;
	}

	@Override public final void onClick(DialogInterface dialog, int which) {
		switch (button) {
			case 0:
			case 2:
				// App must hold a current activity while the dialog is up.
				App app = App.sActivity;
				Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
						Uri.fromParts("package", app.getPackageName(), null));
				app.startActivity(intent);
				break;
			default:
				App.NativeOnPermission(requestCode, false);
				break;
		}
	}
}

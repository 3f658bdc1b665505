/*
 * A runnable that shows a non-cancelable rationale dialog with allow and deny buttons, each wired
 * to a PermissionDialogClickListener over this request. Allow (action 1) asks the system for the
 * stored permissions under requestCode. Deny (action 0) clears their saved state and reports the
 * refusal.
 */
package com.e1c.mobile;

import android.app.AlertDialog;

import java.util.function.Consumer;

public final class PermissionRequest implements Runnable {

    public final Consumer callback;

    public final String[] permissions;

    public final String message;

    public final int requestCode;

    /**
     * Native handle passed to App.NativeOnPermission when the user denies the request.
     */
    public final long handle;

    /**
     * Key into App.pendingRequests, removed when the user denies the request.
     */
    public final PermissionRequestInfo key;

    public PermissionRequest(String message, String[] permissions, int requestCode, long handle, PendingRequest key, PermissionResultCallback callback) {

        this.message = message;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.handle = handle;

        this.key = key;
        this.callback = callback;
    }

    /**
     * Builds the dialog on App.sActivity, so it must run on the UI thread while an activity is
     * set.
     */
    @Override public final void run() {

        AlertDialog dialog = new AlertDialog.Builder(App.sActivity)
                .setTitle(Utils.NativeLoadString("IDS_PERMISSION_TITLE2"))
                .setMessage(message)
                .setPositiveButton(Utils.NativeLoadString("IDS_ALLOW"), new PermissionDialogClickListener(1, this))
                .setNegativeButton(Utils.NativeLoadString("IDS_DENY"), new PermissionDialogClickListener(0, this))
                .setCancelable(false).create();

        dialog.show();
    }
}

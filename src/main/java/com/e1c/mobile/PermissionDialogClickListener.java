/*
 * Click handler whose action selects the work to do. Action 0 clears the saved state of the
 * request's permissions, reports denial to native code, drops the pending entry and calls the
 * callback with false. Action 1 asks the system for the permissions. Any other value finishes the
 * App owned by an AppFinishTask.
 */
package com.e1c.mobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Runnable target;

    public PermissionDialogClickListener(int action, Runnable target) {
        this.action = action;
        this.target = target;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {

        switch (action) {

            case 0:
                // Actions 0 and 1 require the target to be a PermissionRequest, and other actions
                // require an AppFinishTask, or the cast throws ClassCastException.
                final PermissionRequest request = (PermissionRequest)target;

                // Forget the saved state of the denied permissions
                SharedPreferences.Editor editor = App.sActivity.getSharedPreferences("prefs.dat", 0).edit();
                for (String permission : request.permissions)
                    editor.remove(permission);
                // commit writes synchronously, so the removals are stored before native code
                // learns of the denial.
                editor.commit();

                App.NativeOnPermission(request.handle, false);

                // The stored key is the PendingRequest that the request was built with.
                App.pendingRequests.remove(request.key);

                // The callback is optional, and a null callback is skipped.
                if (request.callback != null)
                    request.callback.accept(false);
                break;

            case 1:
                final Activity activity = App.sActivity;
                final PermissionRequest permissionRequest = (PermissionRequest)target;
                // The system reports the outcome later under this request code.
                activity.requestPermissions(permissionRequest.permissions, permissionRequest.requestCode);
                break;

            default:

                App app = (App)((AppFinishTask)target).owner;
                app.finish();
                break;
        }
    }
}

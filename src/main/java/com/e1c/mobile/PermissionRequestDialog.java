/*
 * Shows a dialog that cannot be dismissed without a button, asking the user to grant a permission
 * through settings. Type 0 covers the photo and video library; any other type covers external
 * storage. Each button gets a PermissionClickListener carrying requestCode and a code that tells
 * which dialog and button were chosen: 0 and 1 for type 0, 2 and 3 otherwise.
 */
package com.e1c.mobile;

import android.app.AlertDialog;

public final
class PermissionRequestDialog implements Runnable {
	public final int dialogType;
	public final long requestCode;
	
	public PermissionRequestDialog(long requestCode, int dialogType) {  
		this.dialogType = dialogType;
		this.requestCode = requestCode;
	}
	
	@Override
	public final void run() {
		String title;
		String message;
		
		switch (dialogType) {
			case 0:
				{
					title = Utils.NativeLoadString("IDS_PERMISSION_TITLE2");
					
					// The app resource string is used for this message when present; if it returns
					// null, the native string is used instead.
					message = App.getResourceString("permission_request_image_video");
				    if (message == null) {
					    message = Utils.NativeLoadString("IDS_PERMISSION_REQUEST_PHOTO_VIDEO_LIBRARY");
				    }
				    
				    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(App.sActivity);
					dialogBuilder
							.setTitle(title)
							.setMessage(message)
							.setPositiveButton(Utils.NativeLoadString("IDS_SETTINGS"), new PermissionClickListener(requestCode, 0))
							.setNegativeButton(Utils.NativeLoadString("IDS_CANCEL"), new PermissionClickListener(requestCode, 1))
							.setCancelable(false)
							.create()
							.show();
				}
				break;
			default:
				{   
					title = Utils.NativeLoadString("IDS_PERMISSION_TITLE2");
					message = Utils.NativeLoadString("IDS_PERMISSION_REQUEST_EXTERNAL_STORAGE");
					
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(App.sActivity);
					dialogBuilder
							.setTitle(title)
							.setMessage(message)
							.setPositiveButton(Utils.NativeLoadString("IDS_SETTINGS"), new PermissionClickListener(requestCode, 2))
							.setNegativeButton(Utils.NativeLoadString("IDS_CANCEL"), new PermissionClickListener(requestCode, 3))
							.setCancelable(false)
							.create()
							.show();
				}
				break;
		}
	}
}

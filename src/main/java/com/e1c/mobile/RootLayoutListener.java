package com.e1c.mobile;

import android.view.ViewTreeObserver;

/**
 * Where the portrait lock does not hold (multi-window), the display may still turn; each layout
 * pass checks the display rotation and hands a change to the camera, which turns its preview.
 */
public final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final CaptureActivity activity;

	public RootLayoutListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout()
	{
		int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();

		if (displayRotation != CaptureActivity.displayRotation)
		{
			CaptureActivity.displayRotation = displayRotation;

			if (activity.cameraImpl != null)
				activity.cameraImpl.setOrientation(displayRotation * 90);
		}
	}
}

package com.e1c.mobile;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held while the screen stays in portrait. The device's angle is turned
 * into the display rotation it stands for (held turned 90 degrees clockwise is rotation 270), kept
 * in CaptureActivity.rotation, and the controls are turned to match.
 */
public final class OrientationHelper extends OrientationEventListener
{
	public final CaptureActivity activity;

	public OrientationHelper(Context context, CaptureActivity activity)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int orientation)
	{
		if (orientation == ORIENTATION_UNKNOWN)
			return;

		int quarter = ((orientation + 45) / 90) % 4;
		int newRotation = (360 - quarter * 90) % 360;

		if (newRotation == CaptureActivity.rotation)
			return;

		int oldRotation = CaptureActivity.rotation;
		CaptureActivity.rotation = newRotation;
		activity.lastOrientation = newRotation;
		activity.onOrientationChanged(oldRotation, newRotation);
	}
}

package com.e1c.mobile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Saves the photo shown for confirmation as a JPEG file while the preview is up, and puts its path
 * in outputPath. When OK was pressed meanwhile (the screen shows its spinner) it then finishes the
 * screen; a photo that cannot be saved ends it with a failure.
 */
@SuppressWarnings("deprecation")
public final class PreviewHolder extends AsyncTask<Void, Void, String>
{
	public final CaptureActivity activity;
	public final VideoCapture cameraImpl;
	public final Bitmap bitmap;
	public final TransformState transformState;
	public final byte[] jpeg;

	public PreviewHolder(CaptureActivity activity, VideoCapture cameraImpl, Bitmap bitmap,
		TransformState transformState, byte[] jpeg)
	{
		this.activity = activity;
		this.cameraImpl = cameraImpl;
		this.bitmap = bitmap;
		this.transformState = transformState;
		this.jpeg = jpeg;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		return cameraImpl.savePhoto(bitmap, new FrameEncoder(activity), jpeg);
	}

	@Override
	protected void onPostExecute(String path)
	{
		// A photo left with back has been replaced by a newer one
		if (activity.previewHolder != this)
			return;

		activity.previewHolder = null;

		// Back has already returned to the camera
		if (activity.isPreviewing)
			return;

		activity.outputPath = path;

		if (path == null)
			activity.finishWithFailure();
		else if (activity.progressBar != null)
			activity.onClick(activity.okButton);
	}
}

/*
 * Connects the playback view's texture surface to CaptureActivity.mediaPlayer: the surface is
 * attached when it appears and detached when it is destroyed.
 */
package com.e1c.mobile;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/** Gives the recorded video's player the playback view's surface once it exists. */
public final class SurfaceListener implements TextureView.SurfaceTextureListener
{
	public final CaptureActivity activity;
	public final AspectRatioTextureView view;

	public SurfaceListener(CaptureActivity activity, AspectRatioTextureView view)
	{
		this.activity = activity;
		this.view = view;
	}

	/** Attaches the view's surface to the player when both exist. */
	public static void attach(CaptureActivity activity, TextureView view)
	{
		// attach does nothing while either the player or the surface is missing; isAvailable stays
		// false until the texture exists, and each call wraps it in a new Surface.
		if (activity.mediaPlayer != null && view != null && view.isAvailable())
			activity.mediaPlayer.setSurface(new Surface(view.getSurfaceTexture()));
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		attach(activity, view);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		// Detaching first keeps the player from drawing into a surface that is being released.
		if (activity.mediaPlayer != null)
			activity.mediaPlayer.setSurface(null);
		// Returning true lets the view release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
}

package com.e1c.mobile;

import android.media.MediaPlayer;
import android.view.View;

/**
 * A prepared player of the playback screen (kind 0 video, 1 audio): shows the duration, sizes the
 * seek bar and gives the video view the video's aspect.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener
{
	public final int kind;
	public final CaptureActivity activity;

	public PreparedListener(int kind, CaptureActivity activity)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		if (activity.durationText == null)
			return;

		int duration = mp.getDuration();
		activity.durationText.setText(activity.formatTime(duration));
		activity.seekBar.setMax(duration);

		if (kind == 0 && activity.playbackLayout != null)
		{
			View view = activity.playbackLayout.getChildAt(0);
			if (view instanceof AspectRatioTextureView && mp.getVideoWidth() > 0)
			{
				((AspectRatioTextureView)view).ratioWidth = mp.getVideoWidth();
				((AspectRatioTextureView)view).ratioHeight = mp.getVideoHeight();
				view.requestLayout();
			}
		}
	}
}

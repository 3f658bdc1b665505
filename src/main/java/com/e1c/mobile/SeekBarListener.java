package com.e1c.mobile;

import android.widget.SeekBar;

/** Moving the seek bar moves playback there (kind 0 video, 1 audio). */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final CaptureActivity activity;
	public final int kind;

	public SeekBarListener(CaptureActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (!fromUser || activity.mediaPlayer == null)
			return;

		activity.mediaPlayer.seekTo(progress);
		activity.playbackPosition = progress;
		activity.lastTickMillis = System.currentTimeMillis();
		activity.elapsedText.setText(activity.formatTime(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// The video play button fades out while playing; touching the bar shows it again
		if (kind == 0 && activity.playButton != null)
			activity.playButton.clearAnimation();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}

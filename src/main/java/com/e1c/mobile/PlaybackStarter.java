package com.e1c.mobile;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

/**
 * Drives the playback screen (kind 0 video, 1 audio) from the screen's handler: the first run
 * starts playback (for video it makes the player first), each later run shows the position, and
 * the end of the recording resets the screen to the start. It runs until the handler is dropped.
 */
public final class PlaybackStarter implements Runnable
{
	public static final int TICK_MS = 200;

	public final CaptureActivity activity;
	public final int kind;
	public boolean started;

	public PlaybackStarter(CaptureActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run()
	{
		CaptureActivity a = activity;

		if (a.playbackHandler == null)
			return;

		if (kind == 0 && a.mediaPlayer == null && a.outputPath != null)
		{
			MediaPlayer player = new MediaPlayer();
			a.mediaPlayer = player;
			View view = a.playbackLayout != null ? a.playbackLayout.getChildAt(0) : null;
			SurfaceListener.attach(a, view instanceof TextureView ? (TextureView)view : null);

			try
			{
				player.setDataSource(a.outputPath);
				player.setOnPreparedListener(new PreparedListener(0, a));
				player.prepare();
			}
			catch (IOException | RuntimeException e)
			{
				e.printStackTrace();
			}
		}

		if (!started)
		{
			started = true;
			try
			{
				if (a.mediaPlayer != null && !a.isPlaying)
					a.onClick(a.playButton);
			}
			catch (IllegalStateException e)
			{
				// The player could not be prepared; the play button stays
				e.printStackTrace();
			}
		}
		else if (a.isPlaying && a.mediaPlayer != null)
		{
			if (a.mediaPlayer.isPlaying())
			{
				a.playbackPosition = a.mediaPlayer.getCurrentPosition();
				a.lastTickMillis = System.currentTimeMillis();
				a.elapsedText.setText(a.formatTime(a.playbackPosition));
				a.seekBar.setProgress((int)a.playbackPosition);
			}
			else
			{
				// Played to the end
				a.playbackPosition = 0;
				a.mediaPlayer.seekTo(0);
				a.elapsedText.setText(a.formatTime(0));
				a.seekBar.setProgress(0);
				if (kind == 0)
					a.resetPlayUi();
				else
					a.resetSpeakerUi();
			}
		}

		if (a.playbackHandler != null)
			a.playbackHandler.postDelayed(this, TICK_MS);
	}
}

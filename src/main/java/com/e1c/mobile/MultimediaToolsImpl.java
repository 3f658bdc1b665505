package com.e1c.mobile;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The runtime's multimedia tools for one handle: audio recording for the capture screen and audio
 * and text playback under audio focus (AudioFocusListener decides what a focus change does).
 */
public final class MultimediaToolsImpl
{
	public final Context context;

	// Recording
	public MediaRecorder recorder;
	public AudioRecord audioRecord;
	public Thread wavWriter;
	public volatile boolean wavPaused;
	public String recordPath;
	public boolean backgroundRecording;
	public boolean recordingPaused;

	// Audio playback
	public MediaPlayer mediaPlayer;
	public long playbackHandle;
	public File tempAudioFile;
	public AudioFocusListener playbackFocus;

	// Text playback
	public TextToSpeech textToSpeech;
	public AudioFocusListener textFocus;

	public MultimediaToolsImpl()
	{
		this(App.sActivity);
	}

	public MultimediaToolsImpl(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/**
	 * Starts recording to path: format 0 is MP4 with AAC, any other WAV (16-bit PCM); stereo picks
	 * two channels; a sample rate or bit rate of 0 keeps the default. Returns 0 when recording, 4
	 * when it cannot start. fromRuntime is false when the capture screen asks.
	 */
	public int startAudioRecording(String path, int format, boolean stereo, int sampleRate, int bitRate,
		boolean fromRuntime, boolean background)
	{
		stopAudioRecording(false);

		if (path == null)
			return 4;

		recordPath = path;
		backgroundRecording = background;
		recordingPaused = false;

		try
		{
			if (format == 0)
			{
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				recorder.setAudioChannels(stereo ? 2 : 1);
				if (sampleRate > 0)
					recorder.setAudioSamplingRate(sampleRate);
				if (bitRate > 0)
					recorder.setAudioEncodingBitRate(bitRate);
				recorder.setOutputFile(path);
				recorder.prepare();
				recorder.start();
			}
			else startWav(path, stereo, sampleRate > 0 ? sampleRate : 44100);

			return 0;
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
			stopAudioRecording(true);
			return 4;
		}
	}

	public void startWav(final String path, final boolean stereo, final int sampleRate) throws IOException
	{
		final int channels = stereo ? 2 : 1;
		int channelMask = stereo ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
		final int bufferSize = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelMask,
			AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5 * 2 * channels);

		final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask,
			AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (record.getState() != AudioRecord.STATE_INITIALIZED)
		{
			record.release();
			throw new IOException("The microphone cannot be opened");
		}

		final RandomAccessFile file = new RandomAccessFile(path, "rw");
		file.setLength(0);
		file.write(new byte[44]);

		audioRecord = record;
		record.startRecording();

		wavWriter = new Thread(() -> {
			byte[] buffer = new byte[bufferSize];
			long size = 0;
			try
			{
				while (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
				{
					int read = record.read(buffer, 0, buffer.length);
					if (read <= 0)
						break;
					if (!wavPaused)
					{
						file.write(buffer, 0, read);
						size += read;
					}
				}
				file.seek(0);
				file.write(wavHeader(size, sampleRate, channels));
			}
			catch (IOException | RuntimeException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try
				{
					file.close();
				}
				catch (IOException e)
				{
				}
			}
		});
		wavWriter.start();
	}

	public static byte[] wavHeader(long dataSize, int sampleRate, int channels)
	{
		int byteRate = sampleRate * channels * 2;
		byte[] h = new byte[44];
		put(h, 0, "RIFF");
		putInt(h, 4, (int)(dataSize + 36));
		put(h, 8, "WAVEfmt ");
		putInt(h, 16, 16);
		h[20] = 1; // PCM
		h[22] = (byte)channels;
		putInt(h, 24, sampleRate);
		putInt(h, 28, byteRate);
		h[32] = (byte)(channels * 2);
		h[34] = 16;
		put(h, 36, "data");
		putInt(h, 40, (int)dataSize);
		return h;
	}

	static void put(byte[] h, int at, String s)
	{
		for (int i = 0; i < s.length(); i++)
			h[at + i] = (byte)s.charAt(i);
	}

	static void putInt(byte[] h, int at, int v)
	{
		for (int i = 0; i < 4; i++)
			h[at + i] = (byte)(v >> (8 * i));
	}

	/** Ends the recording and completes its file; discard deletes the file. */
	public void stopAudioRecording(boolean discard)
	{
		if (recorder != null)
		{
			try
			{
				recorder.stop();
			}
			catch (RuntimeException e)
			{
				// Nothing was recorded
			}
			recorder.release();
			recorder = null;
		}

		if (audioRecord != null)
		{
			try
			{
				audioRecord.stop();
				wavWriter.join();
			}
			catch (RuntimeException | InterruptedException e)
			{
				e.printStackTrace();
			}
			audioRecord.release();
			audioRecord = null;
			wavWriter = null;
		}

		wavPaused = false;
		recordingPaused = false;

		if (discard && recordPath != null)
			new File(recordPath).delete();
	}

	public boolean isRecording()
	{
		return recorder != null || audioRecord != null;
	}

	/**
	 * The capture screen goes to the background while recording: a background recording goes on,
	 * any other is paused until the screen returns. Returns whether the recording was kept.
	 */
	public boolean onCaptureActivityPause(CaptureActivity activity)
	{
		if (!isRecording())
			return false;

		if (backgroundRecording)
			return true;

		if (recorder != null)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
				return false;
			recorder.pause();
		}
		else wavPaused = true;

		recordingPaused = true;
		return true;
	}

	public void onCaptureActivityResume(CaptureActivity activity)
	{
		if (!recordingPaused)
			return;

		recordingPaused = false;

		if (recorder != null)
			recorder.resume();
		else wavPaused = false;
	}

	/** Plays a file; the runtime hears NativePlayAudioComplete when it ends or stops. */
	public void playAudio(long handle, String path)
	{
		stopAudioPlayback();

		MediaPlayer player = new MediaPlayer();
		try
		{
			player.setDataSource(path);
			player.prepare();
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
			player.release();
			NativePlayAudioComplete(handle, 0);
			return;
		}

		mediaPlayer = player;
		playbackHandle = handle;
		player.setOnCompletionListener(mp -> stopAudioPlayback());

		playbackFocus = new AudioFocusListener(this, player);
		if (audioManager().requestAudioFocus(playbackFocus, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
			== AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			player.start();
		else
			stopAudioPlayback();
	}

	/** Plays audio given as bytes, through a temporary file deleted when playback ends. */
	public void playAudio(long handle, byte[] data)
	{
		File file;
		try
		{
			file = File.createTempFile("audio", null, context.getCacheDir());
			try (FileOutputStream out = new FileOutputStream(file))
			{
				out.write(data);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			NativePlayAudioComplete(handle, 0);
			return;
		}

		playAudio(handle, file.getAbsolutePath());
		if (mediaPlayer != null)
			tempAudioFile = file;
		else
			file.delete();
	}

	/** Ends audio playback and tells the runtime the position reached, in seconds. */
	public void stopAudioPlayback()
	{
		if (mediaPlayer != null)
		{
			MediaPlayer player = mediaPlayer;
			mediaPlayer = null;
			int position = player.getCurrentPosition() / 1000;
			player.stop();
			player.release();
			audioManager().abandonAudioFocus(playbackFocus);
			playbackFocus = null;
			NativePlayAudioComplete(playbackHandle, position);
		}

		if (tempAudioFile != null)
		{
			tempAudioFile.delete();
			tempAudioFile = null;
		}
	}

	/** Speaks the text once the speech engine is ready, holding audio focus meanwhile. */
	public void playText(final String text)
	{
		stopTextPlayback();

		textToSpeech = new TextToSpeech(context, status -> {
			if (status != TextToSpeech.SUCCESS || textToSpeech == null)
				return;
			textFocus = new AudioFocusListener(this);
			audioManager().requestAudioFocus(textFocus, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
			textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "text");
		});
	}

	public void stopTextPlayback()
	{
		if (textToSpeech != null)
		{
			textToSpeech.stop();
			textToSpeech.shutdown();
			textToSpeech = null;
		}

		if (textFocus != null)
		{
			audioManager().abandonAudioFocus(textFocus);
			textFocus = null;
		}
	}

	public AudioManager audioManager()
	{
		return (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static native void NativePlayAudioComplete(long handle, int position);
}

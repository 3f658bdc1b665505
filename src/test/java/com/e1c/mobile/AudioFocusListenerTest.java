/*
 * Checks the audio focus listener registered when MultimediaToolsImpl plays: transient loss pauses
 * playback, reports the request id with whole seconds played and deletes the temp file, gain
 * resumes, ducking drops the left volume to 0.2 until gain restores 1, and full loss during speech
 * stops text to speech and clears it.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import host.NativeRuntime;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

public class AudioFocusListenerTest extends AppTestBase {

	@Test
	public void focusPausesDucksResumesAndStopsSpeech() {
		// Every source reports 20000 ms, so playback is still running at 12.5 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
		ShadowAudioManager audio = shadowOf((AudioManager)app.getSystemService(Context.AUDIO_SERVICE));
		MultimediaToolsImpl tools = new MultimediaToolsImpl();

		tools.playAudio(7, new byte[] {1, 2, 3});
		MediaPlayer player = tools.mediaPlayer;
		File temp = tools.tempAudioFile;
		AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
		assertTrue(player.isPlaying());

		ShadowLooper.idleMainLooper(12500, TimeUnit.MILLISECONDS);
		// The 12500 ms played is reported as 12, in whole seconds.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(player.isPlaying());
		assertEquals("[MultimediaToolsImpl.NativePlayAudioComplete(7, 12)]",
			NativeRuntime.calls("MultimediaToolsImpl.NativePlayAudioComplete").toString());
		assertFalse(temp.exists());

		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(player.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		assertEquals(0.2f, shadowOf(player).getLeftVolume(), 0);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0);

		tools.playText("Hello");
		ShadowTextToSpeech speech = shadowOf(tools.textToSpeech);
		// Speech starts only after the engine reports successful init, which the test triggers by
		// hand.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("Hello", speech.getLastSpokenText());
		// The latest focus request now belongs to speech.
		audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertTrue(speech.isStopped());
		assertNull(tools.textToSpeech);
	}
}

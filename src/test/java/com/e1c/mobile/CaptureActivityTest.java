/*
 * Tests the capture screen on the legacy Camera path and in its audio modes, with cameras added
 * through ShadowCamera and playback faked through ShadowMediaPlayer. open calls
 * CaptureActivity.show with handle 42 and a mode (0 photo, 1 audio and 2 video as used here), then
 * tests click buttons or call listeners and check the one NativeOnResult string that result
 * collects. Media info for a path has to be registered before the player opens that path. Cameras
 * have to be added before the screen or the static camera queries look for them.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.Gravity;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import host.NativeRuntime;
import host.ShadowCaptureActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

public class CaptureActivityTest extends AppTestBase {

	/**
	 * Passed to show and expected back as the first argument of every NativeOnResult.
	 */
	static final long HANDLE = 42;

	/** Opens the screen as the runtime does: photo 640x480, audio recording on open. */
	ActivityController<CaptureActivity> open(int mode, String audioPath, int audioFormat, boolean disableListening) {
		// audioFormat 0 is paired with an .m4a file and audio/mp4, and 1 with a .wav file and
		// audio/wav; a true disableListening makes the capture click finish the screen with no
		// playback step.
		CaptureActivity.show(HANDLE, mode, 0, 640, 480, 80, false, 0, null, audioPath, audioFormat, false,
			44100, 64000, true, disableListening, false, false);
		return Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
	}

	/**
	 * Each call adds one more camera with orientation 90 to what ShadowCamera already holds, so
	 * ids accumulate within a test.
	 */
	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(id, info);
	}

	/**
	 * Asserts that exactly one NativeOnResult was recorded, so a screen that reports twice fails
	 * here.
	 */
	static String result(ActivityController<CaptureActivity> screen) {
		screen.pause().stop().destroy();
		List<String> results = NativeRuntime.calls("CaptureActivity.NativeOnResult");
		assertEquals(1, results.size());
		return results.get(0);
	}

	@Test
	public void audioRecordsPlaysSeeksAndReturnsTheFile() {
		// The same call is what the next test undoes with reset to get code 5 instead of 0.
		ShadowCaptureActivity.keepTools(HANDLE);
		String path = new File(app.getFilesDir(), "voice.m4a").getPath();
		// 75000 ms is what the duration label must show as 01:15.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
		ActivityController<CaptureActivity> screen = open(1, path, 0, false);
		CaptureActivity a = screen.get();
		// Audio mode starts recording as the screen opens, before any click.
		assertTrue(a.isRecording);

		// This click stops recording and starts playback; the main looper is then advanced 50 ms
		// so posted playback steps run.
		a.captureButton.performClick();
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertEquals("01:15", a.durationText.getText().toString());
		assertTrue(a.mediaPlayer.isPlaying());
		// Calls the listener directly as if the user dragged to 30000 ms; idling lets the seek and
		// the elapsed label catch up.
		shadowOf(a.seekBar).getOnSeekBarChangeListener().onProgressChanged(a.seekBar, 30000, true);
		ShadowLooper.idleMainLooper();
		assertEquals(30000, a.mediaPlayer.getCurrentPosition());
		assertEquals("00:30", a.elapsedText.getText().toString());

		a.okButton.performClick();
		assertEquals("CaptureActivity.NativeOnResult(42, " + path + ", audio/mp4, 0, null)", result(screen));
	}

	@Test
	public void audioEndsAtOnceWithoutListeningAndWithCode5WithoutTools() throws Exception {
		// A fake input that sleeps 5 ms per read and writes 9 at the start of each chunk, so the
		// WAV data is known to begin with 9; on interrupt it returns 0 bytes.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return 0;
				}
				audioData[offset] = 9;
				return size;
			}
		});
		ShadowCaptureActivity.keepTools(HANDLE);
		String path = new File(app.getFilesDir(), "voice.wav").getPath();
		ActivityController<CaptureActivity> screen = open(1, path, 1, true);
		// Polls up to 500 times at 10 ms, about 5 s, until the file has grown past its 44-byte
		// header, so at least one chunk has been written.
		for (int i = 0; i < 500 && new File(path).length() <= 44; i++)
			Thread.sleep(10);
		screen.get().captureButton.performClick();
		// With listening disabled the click alone finishes the screen.
		assertTrue(screen.get().isFinishing());
		assertEquals("CaptureActivity.NativeOnResult(42, " + path + ", audio/wav, 0, null)", result(screen));
		byte[] wav = Files.readAllBytes(new File(path).toPath());
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		// Standard WAV header offsets: 24 holds the sample rate given to show (44100) and 40 the
		// data size, which must equal every byte after the header.
		assertEquals(44100, header.getInt(24));
		assertTrue(wav.length > 44);
		assertEquals(wav.length - 44, header.getInt(40));
		assertEquals(9, wav[44]);

		NativeRuntime.clear();
		ShadowCaptureActivity.reset();
		// After both resets, the same audio open reports code 5 with no path and no type.
		assertEquals("CaptureActivity.NativeOnResult(42, null, null, 5, null)", result(open(1, path, 0, false)));
	}

	@Test
	public void videoRecordsPlaysAndReturnsTheFile() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		ActivityController<CaptureActivity> screen = open(2, null, 0, false);
		CaptureActivity a = screen.get();

		a.captureButton.performClick();
		assertTrue(a.isRecording);
		ShadowMediaRecorder recorder = shadowOf(a.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// The video width follows the 640 asked in open.
		assertEquals(640, recorder.getVideoWidth());
		String path = a.outputPath;
		// Registered before the stop click, because that click opens the recorded file for
		// playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));

		a.captureButton.performClick();
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertTrue(a.mediaPlayer.isPlaying());
		assertEquals("00:05", a.durationText.getText().toString());

		a.okButton.performClick();
		assertEquals("CaptureActivity.NativeOnResult(42, " + path + ", video/mp4, 0, null)", result(screen));
	}

	@Test
	public void cameraQueriesFollowTheCameras() {
		// With no camera added, support is false and the resolution list is null rather than
		// empty.
		assertFalse(CaptureActivity.isCameraSupported());
		assertNull(CaptureActivity.getSupportedCameraResolutions(0));

		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		assertTrue(CaptureActivity.isSpecificDeviceCameraSupported(0));
		assertFalse(CaptureActivity.isSpecificDeviceCameraSupported(1));
		// The array holds flat width and height pairs, so three sizes give six ints.
		assertArrayEquals(new int[] {320, 240, 640, 480, 800, 600}, CaptureActivity.getSupportedCameraResolutions(0));

		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		assertTrue(CaptureActivity.isSpecificDeviceCameraSupported(1));
		assertEquals(6, CaptureActivity.getSupportedCameraResolutions(1).length);
	}

	@Test
	public void turningTheDeviceMovesAndTurnsTheControls() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		ActivityController<CaptureActivity> screen = open(0, null, 0, false);
		CaptureActivity a = screen.get();

		// 183 degrees is taken as 180 and 85 below as 270; at 180 the controls move to opposite
		// corners and get a rotate animation.
		a.orientationHelper.onOrientationChanged(183);
		assertEquals(180, CaptureActivity.rotation);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams)a.captureButton.getLayoutParams()).gravity);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams)a.closeButton.getLayoutParams()).gravity);
		assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams)a.switchButton.getLayoutParams()).gravity);
		assertTrue(a.captureButton.getAnimation() instanceof RotateAnimation);

		a.orientationHelper.onOrientationChanged(85);
		assertEquals(270, CaptureActivity.rotation);
		// 75000 ms gives minutes and seconds, while 3725000 ms, that is 1 h 2 min 5 s, adds an
		// hours field.
		assertEquals("01:15", a.formatTime(75000));
		assertEquals("01:02:05", a.formatTime(3725000));

		// Back cancels with code 1 and no path.
		a.onBackPressed();
		assertEquals("CaptureActivity.NativeOnResult(42, null, null, 1, null)", result(screen));
	}
}

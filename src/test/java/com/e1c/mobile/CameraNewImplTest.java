/*
 * Drives the capture screen under Robolectric with one shadowed camera2 back camera that reports
 * the full hardware level. Each test opens the screen through CaptureActivity.show and the next
 * started activity, clicks through a photo or a video, and reads the result the screen reports to
 * NativeRuntime. The camera from the @Before method must already be registered when open runs,
 * because open checks which implementation the screen picked right after setup.
 */
package com.e1c.mobile;

import static com.e1c.mobile.PhotoCaptureTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.MediaRecorder;
import android.util.Size;

import host.NativeRuntime;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;

/** The capture screen on a camera2 camera above the legacy level. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraNewImplTest extends AppTestBase {

	@Before
	public void addBackCamera() {
		// Characteristics are built empty and filled key by key through the shadow, since the real
		// class has no public setters.
		CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
		ShadowCameraCharacteristics shadow = Shadow.extract(c);
		shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
		shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
		shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
		// JPEG sizes under the camera's internal format for JPEG (BLOB, 0x21)
		shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
			.addOutputSize(0x21, new Size(1280, 960)).addOutputSize(0x21, new Size(2560, 1920))
			.addOutputSize(new Size(640, 480)).addOutputSize(new Size(1280, 720)).build());
		// Registered under id "0" only after every key is set, so the screen sees the complete
		// description on its first query.
		shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", c);
	}

	ActivityController<CaptureActivity> open(int mode) throws InterruptedException {
		// The leading 42 comes back as the first argument of NativeOnResult, and 1024 by 768 is
		// the photo size that the first test checks against the saved JPEG.
		CaptureActivity.show(42, mode, 0, 1024, 768, 0, false, 0, null, null, 0, false, 0, 0, false, false, true, false);
		ActivityController<CaptureActivity> screen =
			Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		// Checking the implementation first means a later failure is about capture itself, not
		// about which camera path was chosen.
		assertTrue(screen.get().cameraImpl instanceof CameraNewImpl);
		// captureButton stays null until the screen has built it, so no click is made before this
		// condition holds.
		await(() -> screen.get().captureButton != null);
		return screen;
	}

	/**
	 * Waits for the screen to finish, then runs it down through pause, stop and destroy before
	 * reading the first recorded NativeOnResult call; unlike the helper in CaptureActivityTest it
	 * does not check how many calls were made.
	 */
	static String result(ActivityController<CaptureActivity> screen) throws InterruptedException {
		await(screen.get()::isFinishing);
		screen.pause().stop().destroy();
		return NativeRuntime.calls("CaptureActivity.NativeOnResult").get(0);
	}

	@Test
	public void photoIsTakenAtTheAskedSizeAndBackCancels() throws Exception {
		ActivityController<CaptureActivity> screen = open(0);
		CaptureActivity a = screen.get();
		a.captureButton.performClick();
		await(() -> a.okButton != null);
		a.okButton.performClick();
		String result = result(screen);
		// Accepting gives code 0 after the MIME type, where the back press below gives 1.
		assertEquals("CaptureActivity.NativeOnResult(42, " + a.outputPath + ", image/jpeg, 0, null)", result);
		byte[] jpeg = Files.readAllBytes(Paths.get(a.outputPath));
		Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The asked 1024x768 is expected back as a bitmap 768 wide and 1024 tall.
		assertEquals(768, photo.getWidth());
		assertEquals(1024, photo.getHeight());

		// Clearing the recorded calls makes the second result() read the cancel's call rather than
		// the photo's.
		NativeRuntime.clear();
		screen = open(0);
		screen.get().onBackPressed();
		assertEquals("CaptureActivity.NativeOnResult(42, null, null, 1, null)", result(screen));
	}

	@Test
	public void videoRecordsFromTheCameraSurface() throws Exception {
		// Mode 2 is the video mode, as the video/mp4 result below shows.
		ActivityController<CaptureActivity> screen = open(2);
		CaptureActivity a = screen.get();
		a.captureButton.performClick();
		await(() -> a.isRecording);
		ShadowMediaRecorder recorder = shadowOf(a.recorder);
		// The recorder must take its frames from a surface, which is how frames reach it on this
		// camera path.
		assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		// A 5000 ms length is registered for the output file so that the player opened after
		// recording stops can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.outputPath), new ShadowMediaPlayer.MediaInfo(5000, 0));
		// The second click stops recording; okButton is clicked right after without waiting,
		// unlike in the photo test.
		a.captureButton.performClick();
		a.okButton.performClick();
		assertEquals("CaptureActivity.NativeOnResult(42, " + a.outputPath + ", video/mp4, 0, null)", result(screen));
	}
}

/*
 * Runs CaptureActivity from show() through capture, preview, retake and confirm, using native
 * graphics so the saved JPEG can be decoded and measured. The preview appears asynchronously, so
 * the test polls with await and idles the main looper between sleeps. Success is judged by the
 * recorded native result call and by the saved file's dimensions and centre pixel.
 */
package com.e1c.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Looper;

import host.NativeRuntime;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/** The photo job; its preview step runs through TaskRunnable (case 4). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCaptureTest extends AppTestBase {

	/**
	 * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
	 * posted UI work runs. Fails if the condition never holds.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void photoIsPreviewedAndSavedAtTheAskedSize() throws Exception {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.orientation = 90;
		// A camera with a 90 degree orientation, which is why the saved photo is 480 wide and 640
		// high although 640 by 480 is asked.
		ShadowCamera.addCameraInfo(0, info);
		// 42 is the request id that comes back as the first argument of NativeOnResult.
		CaptureActivity.show(42, 0, 0, 640, 480, 90, true, 0, "2024-05-01", null, 0, false, 0, 0, false, false, true, false);
		ActivityController<CaptureActivity> screen =
			Robolectric.buildActivity(CaptureActivity.class, shadowOf(app).getNextStartedActivity()).setup();
		CaptureActivity a = screen.get();

		a.captureButton.performClick();
		await(() -> a.previewLayout != null);
		assertNotNull(a.okButton);
		assertNotNull(a.closeButton);
		// Back during the preview discards it and returns to the live camera; the screen stays
		// open.
		a.onBackPressed();
		assertTrue(a.isPreviewing);
		assertNull(a.previewLayout);

		a.captureButton.performClick();
		await(() -> a.previewLayout != null);
		a.okButton.performClick();
		await(a::isFinishing);
		screen.pause().stop().destroy();

		List<String> results = NativeRuntime.calls("CaptureActivity.NativeOnResult");
		assertEquals("CaptureActivity.NativeOnResult(42, " + a.outputPath + ", image/jpeg, 0, null)", results.get(0));
		byte[] jpeg = Files.readAllBytes(Paths.get(a.outputPath));
		Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(480, photo.getWidth());
		assertEquals(640, photo.getHeight());
		int pixel = photo.getPixel(240, 320);
		// The red and blue channels of the centre pixel must agree within 8.
		assertEquals((pixel >> 16) & 0xFF, pixel & 0xFF, 8);
	}
}

/*
 * Runs the capture screen's camera through android.hardware.Camera. initCamera picks a camera and
 * creates the preview view, then calls onResume, which adds that view to the root layout and calls
 * open. open configures sizes, focus and orientation and starts the preview. takePicture sends the
 * JPEG to onPictureTaken, and pictureTaken renders it on a worker thread. setRecorder unlocks the
 * camera for a MediaRecorder, and closeCamera reconnects it before releasing. The flags ready,
 * previewing and unlocked, and the static CaptureActivity.isBackCamera, carry state between these
 * calls.
 */
package com.e1c.mobile;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * The capture screen's camera through android.hardware.Camera. Camera types: 0 back, 1 front, any
 * other the default camera. In the screen's terms: initCamera opens the camera and shows its
 * preview in the root layout, onPause/onResume close and reopen it, takePicture takes the photo,
 * setRecorder sets up the video recorder and startRecording starts it, isReady says the camera
 * is ready for a capture press and isPreviewRunning that its preview is running.
 */
@SuppressWarnings("deprecation")
public final class CameraOldImpl implements VideoCapture, TextureView.SurfaceTextureListener, Camera.PictureCallback
{
	/**
	 * Null until initCamera runs; while it is null, onResume does nothing.
	 */
	public CaptureActivity activity;
	public FrameLayout root;
	public int mode;
	public int quality;
	/**
	 * The camera index for Camera.open and getCameraInfo; it stays -1 until initCamera finds a
	 * camera.
	 */
	public int cameraId = -1;
	public Camera camera;
	public AspectRatioTextureView preview;
	/**
	 * Kept so that open can turn the preview again after the camera is reopened.
	 */
	public int displayDegrees;
	/**
	 * Set by open only outside photo mode and read by setRecorder, so it is null when recording is
	 * set up in photo mode.
	 */
	public int[] videoSize;
	public boolean previewing;
	/**
	 * True once open succeeds. takePicture and closeCamera clear it, and ClickHandler switches
	 * cameras only while it holds.
	 */
	public boolean ready;
	/**
	 * True after setRecorder hands the camera to the recorder; closeCamera then reconnects before
	 * releasing.
	 */
	public boolean unlocked;

	public CameraOldImpl()
	{
	}

	public static int facingOf(int cameraType)
	{
		// For example, type 2 gives -1, which findCamera takes as any camera.
		return cameraType == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK
			: cameraType == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : -1;
	}

	/** The first camera facing that way (any camera for -1), or -1. */
	public static int findCamera(int facing)
	{
		Camera.CameraInfo info = new Camera.CameraInfo();

		// Returns the lowest matching index, so with no cameras or no match the result is -1.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++)
		{
			Camera.getCameraInfo(i, info);
			if (facing < 0 || info.facing == facing)
				return i;
		}

		return -1;
	}

	public static boolean hasSeveralCameras()
	{
		return Camera.getNumberOfCameras() > 1;
	}

	public static boolean isSpecificDeviceCameraSupported(int cameraType)
	{
		return findCamera(facingOf(cameraType)) >= 0;
	}

	/** The photo sizes of the camera as width, height pairs in one array. */
	public static int[] getSupportedCameraResolutions(int cameraType)
	{
		int id = findCamera(facingOf(cameraType));
		if (id < 0)
			return null;

		// The camera is opened only to read its sizes; finally releases it even when reading
		// throws.
		Camera c = Camera.open(id);
		try
		{
			return flatten(c.getParameters().getSupportedPictureSizes());
		}
		finally
		{
			c.release();
		}
	}

	public static int[] flatten(List<Camera.Size> sizes)
	{
		// Pair i sits at indexes 2i (width) and 2i+1 (height); the pick methods return the width's
		// index.
		int[] result = new int[sizes.size() * 2];
		for (int i = 0; i < sizes.size(); i++)
		{
			result[2 * i] = sizes.get(i).width;
			result[2 * i + 1] = sizes.get(i).height;
		}
		return result;
	}

	/**
	 * Of width, height pairs: the smallest that holds width x height in either orientation, the
	 * largest when none does or no size is asked.
	 */
	public static int pickSize(int[] sizes, int width, int height)
	{
		int best = -1, largest = 0;
		// Sides are compared without orientation. Asked 1080x1920: 4000x3000 fits (4000≥1920,
		// 3000≥1080) and 1280x720 does not; the smallest fitting area wins.
		int longSide = Math.max(width, height), shortSide = Math.min(width, height);

		for (int i = 0; i < sizes.length; i += 2)
		{
			long area = (long)sizes[i] * sizes[i + 1];
			if (area > (long)sizes[largest] * sizes[largest + 1])
				largest = i;
			// A zero or negative side means no size was asked, so best stays -1 and the largest is
			// returned.
			if (shortSide > 0 && Math.max(sizes[i], sizes[i + 1]) >= longSide && Math.min(sizes[i], sizes[i + 1]) >= shortSide
				&& (best < 0 || area < (long)sizes[best] * sizes[best + 1]))
				best = i;
		}

		return best >= 0 ? best : largest;
	}

	/** Of width, height pairs up to 1920 wide: the closest to the aspect of width x height, then the largest. */
	public static int pickAspect(int[] sizes, int width, int height)
	{
		// Starting at 0 means that when every size is wider than 1920, the first pair is returned.
		int best = 0;
		double target = (double)width / height, bestDiff = Double.MAX_VALUE;

		for (int i = 0; i < sizes.length; i += 2)
		{
			if (sizes[i] > 1920)
				continue;
			double diff = Math.abs((double)sizes[i] / sizes[i + 1] - target);
			// Differences within 0.01 tie, and the larger area wins. For target 4000x3000 (1.333),
			// 1440x1080 beats 1280x960, and 1920x1080 (diff 0.444) loses. Keeping the minimum
			// stops a slightly worse tie from raising the bar.
			if (diff < bestDiff - 0.01 || (diff < bestDiff + 0.01 && sizes[i] * sizes[i + 1] > sizes[best] * sizes[best + 1]))
			{
				bestDiff = Math.min(diff, bestDiff);
				best = i;
			}
		}

		return best;
	}

	/** Of width, height pairs by area: quality 0 the smallest, 1 the middle one, other the largest. */
	public static int pickQuality(int[] sizes, int quality)
	{
		Integer[] order = new Integer[sizes.length / 2];
		for (int i = 0; i < order.length; i++)
			order[i] = 2 * i;
		// Sorts the pair indexes by area. With three sizes, quality 1 takes order[1]; with four,
		// order[2].
		java.util.Arrays.sort(order, (a, b) -> Long.compare((long)sizes[a] * sizes[a + 1], (long)sizes[b] * sizes[b + 1]));
		return order[quality == 0 ? 0 : quality == 1 ? order.length / 2 : order.length - 1];
	}

	/** Degrees the picture is turned to stand upright as the device was held. */
	public static int pictureRotation(CaptureActivity activity)
	{
		return activity.autoRotate || activity.mode == 2 ? CaptureActivity.computeRotation(true)
			: CaptureActivity.isBackCamera ? 90 : 0;
	}

	/**
	 * The photo-taken step shared with CameraNewImpl: the picture becomes the asked photo away from
	 * the UI thread and goes to the preview step.
	 */
	public static void pictureTaken(final CaptureActivity activity, final byte[] data)
	{
		// Settings and rotation are read now, on the calling thread, so later changes to the
		// activity do not affect this picture.
		final FrameEncoder encoder = new FrameEncoder(activity);
		final int degrees = pictureRotation(activity);
		final boolean mirror = !CaptureActivity.isBackCamera;

		// Decoding, transforming and compressing run off the UI thread; the result is posted back
		// with runOnUiThread.
		new Thread(() -> {
			try
			{
				TransformState transformState = new TransformState();
				Bitmap bitmap = encoder.render(data, degrees, mirror, transformState);
				byte[] jpegBytes = encoder.compress(bitmap);
				activity.runOnUiThread(new app.task.TaskRunnable(activity, bitmap, transformState, jpegBytes, 4));
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
				// A RuntimeException while rendering ends the screen with a failure, on the UI
				// thread.
				activity.runOnUiThread(activity::finishWithFailure);
			}
		}).start();
	}

	@Override
	public void initCamera(CaptureActivity activity, FrameLayout root, int cameraType, int mode, int quality,
		int width, int height, boolean isMonochrome, int flashMode, String photoStamp, boolean autoRotate)
	{
		this.activity = activity;
		this.root = root;
		this.mode = mode;
		this.quality = quality;

		int facing = facingOf(cameraType);
		// Other types keep the side held in CaptureActivity.isBackCamera.
		if (facing < 0)
			facing = CaptureActivity.isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;

		cameraId = findCamera(facing);
		// When the asked side is missing, any camera is taken; with none at all, the screen
		// finishes.
		if (cameraId < 0)
			cameraId = findCamera(-1);

		if (cameraId < 0)
		{
			activity.finishWithFailure();
			return;
		}

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Updated to the camera actually opened, because pictureTaken and setOrientation read this
		// static flag.
		CaptureActivity.isBackCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
		CaptureActivity.rotationBase = CaptureActivity.isBackCamera ? CaptureActivity.displayRotation * 90 : 270;

		preview = new AspectRatioTextureView(activity);
		// Each init gets a new view. This object is its listener, so a surface that arrives later
		// is handed to the camera.
		preview.setSurfaceTextureListener(this);
		displayDegrees = CaptureActivity.displayRotation * 90;

		onResume();
	}

	public boolean open()
	{
		try
		{
			camera = Camera.open(cameraId);
			Camera.Parameters p = camera.getParameters();

			int[] target;
			if (mode == 0)
			{
				int[] sizes = flatten(p.getSupportedPictureSizes());
				int i = pickSize(sizes, activity.photoWidth, activity.photoHeight);
				// Photo mode sets the camera's picture size to the one pickSize chooses for the
				// asked photo size.
				p.setPictureSize(sizes[i], sizes[i + 1]);
				target = new int[] {sizes[i], sizes[i + 1]};
			}
			else
			{
				List<Camera.Size> video = p.getSupportedVideoSizes();
				// getSupportedVideoSizes returns null when video has no separate sizes, and the
				// preview sizes are used instead.
				int[] sizes = flatten(video != null ? video : p.getSupportedPreviewSizes());
				int i = pickQuality(sizes, quality);
				target = videoSize = new int[] {sizes[i], sizes[i + 1]};
			}

			int[] previewSizes = flatten(p.getSupportedPreviewSizes());
			// The preview takes the aspect of the capture size so that it shows the same framing.
			int i = pickAspect(previewSizes, target[0], target[1]);
			p.setPreviewSize(previewSizes[i], previewSizes[i + 1]);

			String focus = mode == 0 ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
			// Focus is set only when supported; otherwise the device default stays.
			if (p.getSupportedFocusModes() != null && p.getSupportedFocusModes().contains(focus))
				p.setFocusMode(focus);

			camera.setParameters(p);
			// setOrientation reads the preview size set above, so it must come after
			// setParameters.
			setOrientation(displayDegrees);

			// Without the view's surface yet, frames show once onSurfaceTextureAvailable hands it on
			if (preview.isAvailable())
				camera.setPreviewTexture(preview.getSurfaceTexture());
			start();
			ready = true;
			return true;
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
			// Any failure above releases the partly opened camera, and onResume then finishes the
			// screen.
			closeCamera();
			return false;
		}
	}

	public void closeCamera()
	{
		// Cleared first, so isReady and isPreviewRunning read false even when there is no camera.
		ready = false;
		previewing = false;

		if (camera != null)
		{
			try
			{
				// Takes the camera back from the recorder. A failure is only logged, so release
				// still happens.
				if (unlocked)
					camera.reconnect();
			}
			catch (IOException | RuntimeException e)
			{
				e.printStackTrace();
			}
			unlocked = false;
			camera.stopPreview();
			camera.release();
			// A null camera lets onResume open it again.
			camera = null;
		}
	}

	@Override
	public void start()
	{
		if (camera != null)
		{
			camera.startPreview();
			previewing = true;
		}
	}

	@Override
	public void stop()
	{
		closeCamera();
		// The view goes too, because initCamera creates a new one.
		if (preview != null && root != null)
			root.removeView(preview);
	}

	@Override
	public void takePicture()
	{
		// Ignores presses while not ready, such as a second press during a capture.
		if (camera == null || !ready)
			return;

		ready = false;
		activity.isPreviewing = false;

		try
		{
			Camera.Parameters p = camera.getParameters();
			// flashMode 0 is off, 1 is on and any other value is auto; it is applied only when the
			// camera supports it.
			String flash = activity.flashMode == 0 ? Camera.Parameters.FLASH_MODE_OFF
				: activity.flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_AUTO;
			if (p.getSupportedFlashModes() != null && p.getSupportedFlashModes().contains(flash))
			{
				p.setFlashMode(flash);
				camera.setParameters(p);
			}
			// Only the JPEG callback is given; it arrives at onPictureTaken.
			camera.takePicture(null, null, this);
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			// After a failure, ready and the controls are restored so the user can try again.
			ready = true;
			activity.isPreviewing = true;
			activity.setupCameraUi(true);
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera c)
	{
		// The camera's preview stops after a picture, and the flag follows.
		previewing = false;
		pictureTaken(activity, data);
	}

	@Override
	public void setRecorder(MediaRecorder recorder)
	{
		// Unlocks before setCamera. The unlocked flag makes closeCamera reconnect later.
		camera.unlock();
		unlocked = true;
		recorder.setCamera(camera);
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		setUpVideo(recorder, videoSize, activity);
	}

	/** The output settings both cameras give the recorder: MP4, H.264 and AAC, the chosen size. */
	public static void setUpVideo(MediaRecorder recorder, int[] size, CaptureActivity activity)
	{
		// MediaRecorder needs the output format after the sources and before the encoders and
		// size.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setVideoSize(size[0], size[1]);
		recorder.setVideoFrameRate(30);
		// For example, 1920x1080 gives 1920·1080·6 = 12,441,600 bits per second at 30 frames.
		recorder.setVideoEncodingBitRate(size[0] * size[1] * 6);
		// Uses the same rotation as photos.
		recorder.setOrientationHint(pictureRotation(activity));
	}

	@Override
	public void startRecording(MediaRecorder recorder)
	{
		// start throws on failure, in which case the screen is not marked as recording.
		recorder.start();
		recordingStarted(activity);
	}

	/** The recorder runs: the screen counts as recording and its capture button (stop) answers again. */
	public static void recordingStarted(CaptureActivity activity)
	{
		activity.isRecording = true;
		activity.captureButton.setOnClickListener(activity);
		if (activity.timer != null)
		{
			activity.timer.setBase(SystemClock.elapsedRealtime());
			activity.timer.start();
		}
	}

	@Override
	public boolean isPreviewRunning()
	{
		return camera != null && previewing;
	}

	@Override
	public boolean isReady()
	{
		return ready;
	}

	@Override
	public String savePhoto(Bitmap image, FrameEncoder encoder, byte[] output)
	{
		return FrameEncoder.save(image, encoder, output);
	}

	/** Turns the preview for the display's rotation in degrees. */
	@Override
	public void setOrientation(int orientation)
	{
		// Stored even without a camera so that the next open applies it.
		displayDegrees = orientation;

		if (camera == null)
			return;

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Back camera: sensor 90 and display 0 give 90; display 90 gives 0. Front camera: sensor
		// 270 and display 0 give (360−270)%360 = 90, compensating for the mirror.
		int degrees = CaptureActivity.isBackCamera ? (info.orientation - orientation + 360) % 360
			: (360 - (info.orientation + orientation) % 360) % 360;
		camera.setDisplayOrientation(degrees);

		Camera.Size size = camera.getParameters().getPreviewSize();
		// A quarter turn swaps the view's ratio: a 1280x720 preview turned 90 becomes 720x1280.
		boolean turned = degrees % 180 != 0;
		preview.ratioWidth = turned ? size.height : size.width;
		preview.ratioHeight = turned ? size.width : size.height;
		preview.requestLayout();
	}

	@Override
	public void onPause()
	{
		closeCamera();
	}

	@Override
	public void onResume()
	{
		// Lifecycle calls before initCamera find no activity and return.
		if (activity == null)
			return;

		// Added once at index 0, so the screen's controls stay above the preview.
		if (preview.getParent() == null)
			root.addView(preview, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		// Opens only when closed, as after onPause.
		if (camera == null && !open())
		{
			activity.finishWithFailure();
			return;
		}

		activity.setupCameraUi(true);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		// The surface may arrive while no camera is open; open attaches it then, if it is
		// available.
		if (camera == null)
			return;

		try
		{
			camera.setPreviewTexture(surface);
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		// Returning true lets the view release the surface texture.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
}

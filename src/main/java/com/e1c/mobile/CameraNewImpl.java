/*
 * Runs the capture screen's preview, photos and video through camera2. initCamera picks a camera,
 * a picture or video size and a preview size chosen against it, then onResume adds the texture
 * view and opens the device. The session starts only when both the open device and the view's
 * surface texture exist; whichever comes second calls start. Each session is built fresh from the
 * preview surface plus either the JPEG reader or the recorder's surface. onPause closes session,
 * reader and device, and the active flag makes a device that opens after a pause close at once.
 */
package com.e1c.mobile;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The capture screen's camera through camera2, chosen where every camera offers more than the
 * legacy level. The screen's methods mean what they mean for CameraOldImpl; the preview and the
 * photo reader (or, while recording, the recorder) share one capture session.
 */
@TargetApi(22)
public final class CameraNewImpl implements VideoCapture, TextureView.SurfaceTextureListener, ImageReader.OnImageAvailableListener
{
	public CaptureActivity activity;
	public FrameLayout root;
	/**
	 * 0 takes photos through the ImageReader; any other value records video.
	 */
	public int mode;
	public String cameraId;
	public int sensorOrientation;
	public Size pictureSize;
	public Size previewSize;
	public int[] videoSize;
	public AspectRatioTextureView preview;
	public CameraDevice device;
	public CameraCaptureSession session;
	public ImageReader reader;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set by onResume and cleared by onPause; a device that finishes opening while this is false
	 * is closed at once.
	 */
	public boolean active;
	/**
	 * True from openCamera until its callback, so onResume does not open the device twice.
	 */
	public boolean opening;
	/**
	 * True once a session without a recorder is configured, until a capture starts or the camera
	 * pauses; takePicture needs it.
	 */
	public boolean ready;

	public CameraNewImpl()
	{
	}

	public static CameraManager manager()
	{
		return (CameraManager)App.sActivity.getSystemService(Context.CAMERA_SERVICE);
	}

	/** The first camera facing the type's way (any camera for other types), or null. */
	public static String findCamera(int cameraType) throws CameraAccessException
	{
		// Type 0 wants a back lens and type 1 a front lens; a null facing accepts the first camera
		// listed.
		Integer facing = cameraType == 0 ? CameraMetadata.LENS_FACING_BACK
			: cameraType == 1 ? CameraMetadata.LENS_FACING_FRONT : null;

		for (String id : manager().getCameraIdList())
			if (facing == null || facing.equals(manager().getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)))
				return id;

		return null;
	}

	public static boolean isCamera2ApiSupported()
	{
		try
		{
			String[] ids = manager().getCameraIdList();

			for (String id : ids)
			{
				Integer level = manager().getCameraCharacteristics(id).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
				// A single camera at the legacy level, or with no reported level, sends the screen
				// to the old API.
				if (level == null || level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
					return false;
			}

			// An empty camera list also counts as unsupported, as does any access error below.
			return ids.length > 0;
		}
		catch (CameraAccessException | RuntimeException e)
		{
			return false;
		}
	}

	public static boolean hasSeveralCameras() throws CameraAccessException
	{
		return manager().getCameraIdList().length > 1;
	}

	public static boolean isSpecificDeviceCameraSupported(int cameraType) throws CameraAccessException
	{
		return findCamera(cameraType) != null;
	}

	public static int[] getSupportedCameraResolutions(int cameraType) throws CameraAccessException
	{
		String id = findCamera(cameraType);
		return id == null ? null : flatten(configuration(id).getOutputSizes(ImageFormat.JPEG));
	}

	public static StreamConfigurationMap configuration(String id) throws CameraAccessException
	{
		return manager().getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
	}

	public static int[] flatten(Size[] sizes)
	{
		// Sizes become width, height pairs, so each width sits at an even index: {1920x1080,
		// 640x480} becomes {1920, 1080, 640, 480}.
		int[] result = new int[sizes.length * 2];
		for (int i = 0; i < sizes.length; i++)
		{
			result[2 * i] = sizes[i].getWidth();
			result[2 * i + 1] = sizes[i].getHeight();
		}
		return result;
	}

	@Override
	public void initCamera(CaptureActivity activity, FrameLayout root, int cameraType, int mode, int quality,
		int width, int height, boolean isMonochrome, int flashMode, String photoStamp, boolean autoRotate)
	{
		this.activity = activity;
		this.root = root;
		this.mode = mode;

		try
		{
			// Types other than 0 and 1 reuse the side recorded in isBackCamera; if no camera faces
			// that way, any camera is taken.
			cameraId = findCamera(cameraType == 0 || cameraType == 1 ? cameraType : CaptureActivity.isBackCamera ? 0 : 1);
			if (cameraId == null)
				cameraId = findCamera(-1);
			if (cameraId == null)
			{
				activity.finishWithFailure();
				return;
			}

			CameraCharacteristics characteristics = manager().getCameraCharacteristics(cameraId);
			// A lens that reports no facing counts as a back camera.
			CaptureActivity.isBackCamera = !Integer.valueOf(CameraMetadata.LENS_FACING_FRONT).equals(characteristics.get(CameraCharacteristics.LENS_FACING));
			// A back camera's base follows the display rotation (rotation 1 gives 90); a front
			// camera always uses 270.
			CaptureActivity.rotationBase = CaptureActivity.isBackCamera ? CaptureActivity.displayRotation * 90 : 270;
			Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
			// A missing sensor orientation is taken as 90 degrees.
			sensorOrientation = orientation != null ? orientation : 90;

			StreamConfigurationMap map = configuration(cameraId);
			int[] target;
			if (mode == 0)
			{
				int[] sizes = flatten(map.getOutputSizes(ImageFormat.JPEG));
				// The picked index points at a width in the flattened pairs, so the height is at i
				// + 1.
				int i = CameraOldImpl.pickSize(sizes, width, height);
				pictureSize = new Size(sizes[i], sizes[i + 1]);
				target = new int[] {sizes[i], sizes[i + 1]};
			}
			else
			{
				// Video sizes come from those offered to a MediaRecorder and are picked by the
				// requested quality.
				int[] sizes = flatten(map.getOutputSizes(MediaRecorder.class));
				int i = CameraOldImpl.pickQuality(sizes, quality);
				target = videoSize = new int[] {sizes[i], sizes[i + 1]};
			}

			int[] sizes = flatten(map.getOutputSizes(SurfaceTexture.class));
			// The preview size is picked from the texture output sizes against the picture or
			// video size chosen above.
			int i = CameraOldImpl.pickAspect(sizes, target[0], target[1]);
			previewSize = new Size(sizes[i], sizes[i + 1]);
		}
		catch (CameraAccessException | RuntimeException e)
		{
			// Any access or runtime failure while choosing sizes ends the screen with a failure
			// before a view is made.
			e.printStackTrace();
			activity.finishWithFailure();
			return;
		}

		preview = new AspectRatioTextureView(activity);
		preview.setSurfaceTextureListener(this);
		// The display rotation index becomes degrees: rotation 1 gives 90.
		setOrientation(CaptureActivity.displayRotation * 90);

		// Adds the view and opens the device, just as a resume would.
		onResume();
	}

	public void open()
	{
		opening = true;

		try
		{
			manager().openCamera(cameraId, new CameraDevice.StateCallback()
			{
				@Override
				public void onOpened(CameraDevice camera)
				{
					opening = false;
					// onPause may have run while the device was opening; the late device is closed
					// instead of kept.
					if (!active)
					{
						camera.close();
						return;
					}
					device = camera;
					// start does nothing until the view's surface texture exists;
					// onSurfaceTextureAvailable then starts the session.
					start();
				}

				@Override
				public void onDisconnected(CameraDevice camera)
				{
					opening = false;
					camera.close();
					// The field is cleared only while it holds this device, so the disconnect of
					// an old device leaves a newer one in place.
					if (device == camera)
						device = null;
				}

				@Override
				public void onError(CameraDevice camera, int error)
				{
					// An error is handled as a disconnect, then the screen ends with a failure.
					onDisconnected(camera);
					activity.finishWithFailure();
				}
			}, handler);
		}
		catch (CameraAccessException | RuntimeException e)
		{
			e.printStackTrace();
			opening = false;
			activity.finishWithFailure();
		}
	}

	/** Starts the preview session (once camera and view surface are there). */
	@Override
	public void start()
	{
		startSession(null);
	}

	public void startSession(final MediaRecorder recorder)
	{
		if (device == null || !preview.isAvailable())
			return;

		// A device runs one session at a time, and a new reader is made below, so the old session
		// and reader are closed first.
		closeSession();

		SurfaceTexture texture = preview.getSurfaceTexture();
		// The texture's buffer takes the chosen preview size, so the camera stream matches
		// previewSize.
		texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
		final Surface view = new Surface(texture);
		final List<Surface> targets = new ArrayList<>();
		targets.add(view);

		// When recording, the recorder's surface joins the repeating request. In photo mode the
		// JPEG reader, which holds up to 2 images, is a session output but not a repeating target,
		// so it gets only explicit captures.
		if (recorder != null)
			targets.add(recorder.getSurface());
		else if (mode == 0)
		{
			reader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
			reader.setOnImageAvailableListener(this, handler);
		}

		try
		{
			List<Surface> outputs = new ArrayList<>(targets);
			if (reader != null)
				outputs.add(reader.getSurface());

			device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback()
			{
				@Override
				public void onConfigured(CameraCaptureSession s)
				{
					// A pause may have closed the device before configuration finished; the new
					// session is then dropped.
					if (device == null)
					{
						s.close();
						return;
					}
					session = s;

					try
					{
						CaptureRequest.Builder request = device.createCaptureRequest(recorder != null ?
							CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW);
						for (Surface target : targets)
							request.addTarget(target);
						request.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
						// The repeating request feeds the preview, and the recorder when there is
						// one, continuously.
						s.setRepeatingRequest(request.build(), null, handler);

						if (recorder != null)
						{
							// The recorder starts only after the session sends frames to its
							// surface.
							recorder.start();
							CameraOldImpl.recordingStarted(activity);
						}
						else
						{
							ready = true;
							activity.setupCameraUi(true);
						}
					}
					catch (CameraAccessException | RuntimeException e)
					{
						e.printStackTrace();
						activity.finishWithFailure();
					}
				}

				@Override
				public void onConfigureFailed(CameraCaptureSession s)
				{
					activity.finishWithFailure();
				}
			}, handler);
		}
		catch (CameraAccessException | RuntimeException e)
		{
			e.printStackTrace();
			activity.finishWithFailure();
		}
	}

	public void closeSession()
	{
		if (session != null)
		{
			session.close();
			session = null;
		}

		if (reader != null)
		{
			reader.close();
			reader = null;
		}
	}

	@Override
	public void stop()
	{
		onPause();
		if (preview != null && root != null)
			root.removeView(preview);
	}

	@Override
	public void takePicture()
	{
		if (session == null || reader == null || !ready)
			return;

		// Clearing these blocks a second capture while one is in flight; they are restored if the
		// request cannot be sent.
		ready = false;
		activity.isPreviewing = false;

		try
		{
			CaptureRequest.Builder request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
			request.addTarget(reader.getSurface());
			int flash = activity.flashMode;
			// Flash mode 0 exposes without flash, 1 always fires the flash, and any other value
			// lets auto-exposure decide.
			request.set(CaptureRequest.CONTROL_AE_MODE, flash == 0 ? CameraMetadata.CONTROL_AE_MODE_ON
				: flash == 1 ? CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH);
			session.capture(request.build(), null, handler);
		}
		catch (CameraAccessException | RuntimeException e)
		{
			e.printStackTrace();
			ready = true;
			activity.isPreviewing = true;
			activity.setupCameraUi(true);
		}
	}

	@Override
	public void onImageAvailable(ImageReader imageReader)
	{
		// acquireLatestImage drops older queued images; null means nothing new has arrived.
		Image image = imageReader.acquireLatestImage();
		if (image == null)
			return;

		// A JPEG image has one plane holding the compressed bytes, which are copied out before the
		// image is closed.
		ByteBuffer buffer = image.getPlanes()[0].getBuffer();
		byte[] data = new byte[buffer.remaining()];
		buffer.get(data);
		image.close();

		CameraOldImpl.pictureTaken(activity, data);
	}

	@Override
	public void setRecorder(MediaRecorder recorder)
	{
		// Video comes from a surface, which startSession adds to the recording session's targets.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		CameraOldImpl.setUpVideo(recorder, videoSize, activity);
	}

	@Override
	public void startRecording(MediaRecorder recorder)
	{
		startSession(recorder);
	}

	@Override
	public boolean isPreviewRunning()
	{
		return session != null;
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

	/** Gives the preview the aspect it shows at the display's rotation in degrees. */
	@Override
	public void setOrientation(int orientation)
	{
		if (preview == null)
			return;

		// The aspect is swapped when sensor and display are a quarter turn apart: sensor 90 at
		// display 0 gives (90 - 0 + 360) % 180 = 90, so a 1920x1080 preview is laid out 1080 wide
		// by 1920 high.
		boolean turned = (sensorOrientation - orientation + 360) % 180 != 0;
		preview.ratioWidth = turned ? previewSize.getHeight() : previewSize.getWidth();
		preview.ratioHeight = turned ? previewSize.getWidth() : previewSize.getHeight();
		preview.requestLayout();
	}

	@Override
	public void onPause()
	{
		active = false;
		ready = false;
		// The session and reader close before the device, and the cleared flags stop captures and
		// late device opens.
		closeSession();

		if (device != null)
		{
			device.close();
			device = null;
		}
	}

	@Override
	public void onResume()
	{
		if (activity == null)
			return;

		active = true;

		// The view is added once, at index 0, under the screen's other views.
		if (preview.getParent() == null)
			root.addView(preview, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		// Opens the device if there is none, starts a session if the device is open but idle, and
		// otherwise only restores the controls.
		if (device == null)
		{
			if (!opening)
				open();
		}
		else if (session == null)
			start();
		else
			activity.setupCameraUi(true);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		// When the device opened first, the arriving surface is what starts the session.
		if (session == null)
			start();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		// Returning true lets the texture view release the surface texture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
}

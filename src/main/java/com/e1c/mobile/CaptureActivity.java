/*
 * Runs one photo, audio or video capture session for a native caller and returns the result to it.
 * The static show() method packs the caller's settings into intent extras according to mode, and
 * onCreate reads them back. In audio mode, onCreate builds a microphone screen and records through
 * the MultimediaToolsImpl that the native side supplies. In camera modes it hands the preview to a
 * VideoCapture implementation chosen by reflection. onClick, onBackPressed and
 * toggleRecordingOrPreview move between the capture and review states of each mode. The outcome
 * fields (resultCode, outputPath, resultMime, resultMessage) are set before finish() and reported
 * through NativeOnResult in onDestroy. The static rotation and isBackCamera values are shared by
 * the helpers that place and rotate the buttons.
 */
package com.e1c.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;
import compat.DrawableLoader;

public class CaptureActivity extends Activity implements View.OnClickListener
{
	/**
	 * Names of subdirectories. onCreate passes the cache copy of mediaDirName to
	 * Utils.cleanDirectory on every open, and video recording asks Utils.createTempFile for a file
	 * under videoDirName.
	 */
	public static final String mediaDirName = "multimedia";
	public static final String videoDirName = mediaDirName + "/video";
	public static final String photoDirName = mediaDirName + "/photo";

	/**
	 * Static cache filled by getCameraImplClass, so the API check runs once per process unless it
	 * fails.
	 */
	public static Class cameraImplClass;

	/**
	 * Camera angles in degrees, multiples of 90 as set in onCreate. rotation drives the
	 * layout-param builders and computeRotation. isBackCamera decides whether adjustRotation adds
	 * the front-camera offset.
	 */
	public static int rotationBase = 0;
	public static int rotation = 0;
	public static boolean isBackCamera = true;

	/**
	 * Outcome passed to NativeOnResult. 0 is success, 1 is cancel by back or close, 2 is
	 * finishWithError, 3 is finishWithStatus, 4 is finishWithFailure and 5 means no native tools
	 * were found; a nonzero code from startAudioRecording is passed through unchanged.
	 */
	public int resultCode = 0;
	public String resultMessage;
	public String resultMime;
	public String outputPath;

	public FrameLayout rootLayout;
	public OrientationHelper orientationHelper;
	public int lastOrientation = -1;

	// Media capture
	public long nativeHandle;
	// 0 - photo, 1 - audio, 2 - video
	public int mode;

	/////////////////////
	// CameraCapture //
	/////////////////
	public int photoWidth;
	public int photoHeight;
	public int quality;
	public boolean isMonochrome;
	public int flashMode;

	public String photoStamp;
	public boolean autoRotate;

	public VideoCapture cameraImpl;

	/**
	 * Surface rotation index (0 to 3) taken from the launching activity in show(); onCreate
	 * multiplies it by 90.
	 */
	public static int displayRotation = 0;
	public boolean isPreviewing;
	public boolean isRecording;
	public PreviewHolder previewHolder;

	public ProgressBar progressBar;

	public MediaRecorder recorder;
	/**
	 * True only between a successful prepare and the reset in releaseRecorder, so reset() is never
	 * called on a recorder that was not prepared. Audio mode also sets it, though its recorder
	 * stays null.
	 */
	public boolean recorderPrepared;

	public ImageButton closeButton;
	public ImageButton captureButton;
	public ImageButton switchButton;
	public ImageButton flashButton;

	public Chronometer timer;

	/**
	 * playbackLayout holds the video review screen. releasePreview expects previewLayout to be
	 * non-null whenever playbackLayout is.
	 */
	public PlaybackLayout playbackLayout;
	public PlaybackContainer playbackContainer;
	public ImageButton okButton;
	public PlaybackLayout previewLayout;

	//////////////////
	// AudioCapture //
	//////////////////
	public String audioOutputPath;
	public int audioFormat;
	public boolean audioStereo;
	public int audioSampleRate;
	public int audioBitRate;
	public Timer recordTimer;
	public boolean startRecordingOnOpen;
	public boolean disableListening;
	public boolean backRecording;
	public ImageView speakerIcon;
	/**
	 * SystemClock.elapsedRealtime() at the moment the chronometer was frozen in onPause, or 0 when
	 * it is not frozen.
	 */
	public long pausedAt;

	// UI elements for playback
	public MediaPlayer mediaPlayer;
	public ImageButton playButton;
	public SeekBar seekBar;
	public TextView elapsedText;
	public TextView durationText;

	public Handler playbackHandler;
	/**
	 * Playback position in ms. It is advanced by hand from lastTickMillis, not read back from the
	 * player.
	 */
	public long playbackPosition;

	public boolean isPlaying;

	/**
	 * Used only by formatTime; the UTC zone makes a millisecond count format as a plain duration.
	 */
	public final Calendar calendar = Calendar.getInstance();

	public final TimeZone utcZone = TimeZone.getTimeZone("UTC");

	public long lastTickMillis;

	/**
	 * Static entry point. It captures the launching activity's display rotation and starts this
	 * activity with mode-specific extras. An unknown mode carries only the native handle and mode,
	 * so onCreate falls through to its camera branch with zeroed settings.
	 */
	public static void show(long nativeHandle, int mode, int cameraType, int photoWidth, int photoHeight, int quality,
		boolean isMonochrome, int flashMode, String photoStamp, String audioOutputPath, int audioFormat,
		boolean audioStereo, int audioSampleRate, int audioEncodingBitRate, boolean startRecording,
		boolean disableListening, boolean autoRotate, boolean backRecording)
	{
		DeviceToolsManager.prepare();

		Activity activity = App.sActivity;

		// Read from App.sActivity before this activity exists, because onCreate locks camera modes
		// to portrait.
		displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();

		Intent intent = new Intent(activity, CaptureActivity.class);
		Bundle extras = new Bundle();

		extras.putLong("native", nativeHandle);
		extras.putInt("mode", mode);

		switch (mode)
		{
		case 0:
			extras.putInt("camera_type", cameraType);

			extras.putInt("width", photoWidth);
			extras.putInt("height", photoHeight);

			extras.putInt("quality", quality);

			extras.putBoolean("monochrome", isMonochrome);
			extras.putInt("flashlight", flashMode);

			extras.putString("photostamp", photoStamp);

			extras.putBoolean("autorotate", autoRotate);

			// Camera sessions are kept out of the recents list. The audio session in case 1 uses
			// SINGLE_TOP instead.
			intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			break;

		case 1:
			extras.putString("audio_output_filepath", audioOutputPath);
			extras.putInt("audio_format", audioFormat);
			extras.putBoolean("audio_stereo", audioStereo);
			extras.putInt("audio_sample_rate", audioSampleRate);
			extras.putInt("audio_encoding_bit_rate", audioEncodingBitRate);

			extras.putBoolean("startrecording", startRecording);
			extras.putBoolean("disablelistening", disableListening);
			extras.putBoolean("back_recording", backRecording);

			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;

		case 2:
			extras.putInt("camera_type", cameraType);
			extras.putInt("quality", quality);

			intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			break;
		}

		intent.putExtras(extras);
		// Limits the intent to this app's own package.
		intent.setPackage(activity.getPackageName());

		activity.startActivity(intent);
	}

	/**
	 * Code 2 with a message, and no output path or MIME type.
	 */
	public final void finishWithError(String resultMessage)
	{
		outputPath = null;
		resultMime = null;
		resultCode = 2;
		this.resultMessage = resultMessage;
		finish();
	}

	/**
	 * Same as finishWithError but with code 3.
	 */
	public final void finishWithStatus(String resultMessage)
	{
		outputPath = null;
		resultMime = null;
		resultCode = 3;
		this.resultMessage = resultMessage;
		finish();
	}

	/**
	 * Code 4. resultMessage is not cleared, so any earlier message is still reported.
	 */
	public final void finishWithFailure()
	{
		outputPath = null;
		resultMime = null;
		resultCode = 4;
		finish();
	}

	/**
	 * Setup order matters: probe the native library, read the extras, build the root layout, then
	 * build the mode UI. In audio mode the capture button must exist before startAudioRecording
	 * runs, because that method touches captureButton.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Finish if the native part cannot be called
		try
		{
			// If the native side cannot be called, the activity finishes before the extras are
			// read. nativeHandle is still 0 then, so onDestroy reports nothing.
			PushNotificationService.NativeFake();
		}
		catch (Throwable ex)
		{
			super.finish();
			return;
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Stays -1 for audio mode or missing extras.
		int cameraType = -1;
		Bundle extras = getIntent().getExtras();

		// With no extras, mode stays 0, so the photo path runs with zero size, quality and flash
		// settings.
		if (extras != null)
		{
			nativeHandle = extras.getLong("native");
			mode = extras.getInt("mode");

			switch (mode)
			{
			case 0:
				cameraType = extras.getInt("camera_type");

				photoWidth = extras.getInt("width");
				photoHeight = extras.getInt("height");

				this.quality = extras.getInt("quality");

				isMonochrome = extras.getBoolean("monochrome");
				flashMode = extras.getInt("flashlight");

				photoStamp = extras.getString("photostamp");

				autoRotate = extras.getBoolean("autorotate");
				break;

			case 1:
				audioOutputPath = extras.getString("audio_output_filepath");
				audioFormat = extras.getInt("audio_format");
				audioStereo = extras.getBoolean("audio_stereo");
				audioSampleRate = extras.getInt("audio_sample_rate");
				audioBitRate = extras.getInt("audio_encoding_bit_rate");

				startRecordingOnOpen = extras.getBoolean("startrecording");
				disableListening = extras.getBoolean("disablelistening");
				backRecording = extras.getBoolean("back_recording");
				break;

			case 2:
				cameraType = extras.getInt("camera_type");
				quality = extras.getInt("quality");
				break;
			}
		}

		setContentView(rootLayout = new FrameLayout(this), new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Runs on every open, before any new file is created for this session.
		Utils.cleanDirectory(new File(Utils.getCacheDirectory() + "/" + mediaDirName));

		if (mode == 1)
		{
			// Audio mode follows the orientation of the activity underneath instead of locking to
			// portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);

			LinearLayout audioRoot = new LinearLayout(this);
			audioRoot.setOrientation(LinearLayout.VERTICAL);
			audioRoot.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;

			rootLayout.addView(audioRoot, layoutParams);

			speakerIcon = new ImageView(this);
			speakerIcon.setAdjustViewBounds(true);
			speakerIcon.setImageResource(R.drawable.microphone_off);

			LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(
				Utils.dpToPx(this, 256), // ширина 256dp
				LinearLayout.LayoutParams.WRAP_CONTENT // высота автоматически
			);

			img_params.gravity = Gravity.CENTER;

			audioRoot.addView(speakerIcon, img_params);

			timer = new Chronometer(this);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			timer.setGravity(Gravity.CENTER);
			timer.setTextColor(Color.BLACK);
			timer.setPadding(0, 0, 0, 0);
			LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			audioRoot.addView(timer, text_params);

			addCloseButton(rootLayout, false);
			addCaptureButton();
			rootLayout.setBackgroundColor(Color.WHITE);

			// Placed after addCaptureButton because startAudioRecording sets the capture button's
			// listener and images.
			if (startRecordingOnOpen) startAudioRecording();
		}
		else
		{
			// For example, display rotation index 1 gives rotationBase = rotation = 90.
			rotationBase = rotation = displayRotation * 90;

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Запретим поворачивать страницу

			// The front camera overrides rotationBase with 270; rotation keeps the display-based
			// value.
			isBackCamera = Utils.backCameraDefault;
			if (!isBackCamera)
				rotationBase = 270;

			rootLayout.setBackgroundColor(Color.BLACK);

			VideoCapture impl = null;
			try
			{
				// Creates the implementation through its no-argument constructor. If anything
				// fails, the trace is printed, cameraImpl stays null and initCamera is skipped.
				impl = (VideoCapture)getCameraImplClass().getDeclaredConstructor().newInstance();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			cameraImpl = impl;
			if (impl != null)
			{
				impl.initCamera(this, rootLayout, cameraType, mode, quality, photoWidth, photoHeight, isMonochrome,
					flashMode, photoStamp, autoRotate);
			}

			// Camera modes open in the preview state. While it holds, onResume and onPause forward
			// to cameraImpl.
			isPreviewing = true;

			// Camera modes only. onStart enables the helper and onStop disables it.
			if (orientationHelper == null)
				orientationHelper = new OrientationHelper(this, this);
		}

		// The global-layout listener is registered only on API 24 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this));
		}
	}

	/**
	 * Adds or removes the camera controls. Each add is guarded by a null check, so repeated calls
	 * with show=true do not duplicate buttons. show=false defers to removeControls.
	 */
	public final void setupCameraUi(boolean show)
	{
		if (show)
		{
			addCloseButton(rootLayout, true);
			addCaptureButton();

			boolean hasSeveralCameras = false;
			try
			{
				// Calls the implementation's static hasSeveralCameras by reflection. Any failure
				// leaves the value false, so no switch button appears.
				hasSeveralCameras = (Boolean)getCameraImplClass().getDeclaredMethod("hasSeveralCameras").invoke(getCameraImplClass());
			}
			catch (Exception e)
			{
			}

			if (hasSeveralCameras && (switchButton == null))
			{
				switchButton = new ImageButton(this);
				switchButton.setBackgroundResource(R.drawable.round_btn_back);
				switchButton.setImageDrawable(DrawableLoader.load(this, R.drawable.camera_switch));
				rootLayout.addView(switchButton, createSwitchButtonParams(rotation));
				switchButton.setOnClickListener(new ClickHandler(1, this));
				switchButton.setRotation(adjustRotation(rotation));
			}

			if (mode == 0)
			{
				// The flash button appears only in photo mode, on a device with a flash, while
				// cameraImpl.isPreviewRunning() returns true. Icon mapping: 0 off, 1 on, any other
				// value auto.
				if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
					&& (cameraImpl != null && cameraImpl.isPreviewRunning()))
				{
					if (flashButton == null)
					{
						flashButton = new ImageButton(this);
						flashButton.setBackgroundResource(R.drawable.round_btn_back);
						flashButton.setImageDrawable(DrawableLoader.load(this, flashMode == 0 ?
							R.drawable.camera_flash_off_btn : flashMode == 1 ?
							R.drawable.camera_flash_on_btn : R.drawable.camera_flash_auto_btn));
						flashButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
						rootLayout.addView(flashButton, createFlashButtonParams(rotation));
						flashButton.setOnClickListener(new ClickHandler(2, this));
						flashButton.setRotation(adjustRotation(rotation));
					}
				}
			}

			// The recording chronometer appears only in video mode.
			if (mode == 2)
				showTimer();
		}
		else removeControls();
	}

	/**
	 * Audio: if onPause froze the chronometer, its base is moved forward by the paused time so the
	 * display carries on where it stopped.
	 */
	@Override
	public final void onResume()
	{
		super.onResume();

		if (mode == 1)
		{
			if (isRecording)
			{
				// For example, base 1000, paused at 5000 and resumed at 8000 gives base 4000. The
				// display then reads 8000-4000 = 4000 ms, the same as at the pause.
				if (pausedAt > 0)
				{
					timer.setBase(timer.getBase() + SystemClock.elapsedRealtime() - pausedAt);
					pausedAt = 0;
					timer.start();
				}

				// Lets the native tools react to the resume while recording; a null impl is
				// skipped.
				MultimediaToolsImpl impl = NativeGetMultimediaToolsImpl(nativeHandle);
				if (impl != null) impl.onCaptureActivityResume(this);
			}
		}
		else if (isPreviewing)
		{
			cameraImpl.onResume();
		}
	}

	@Override
	public final void onStart()
	{
		super.onStart();

		if (orientationHelper != null)
			orientationHelper.enable();
	}

	/**
	 * The orientation helper is switched off before the activity stops and is switched back on in
	 * onStart.
	 */
	@Override
	public final void onStop()
	{
		if (orientationHelper != null)
			orientationHelper.disable();

		super.onStop();
	}

	/**
	 * Stops the camera first, then reports the result. Zeroing nativeHandle ensures NativeOnResult
	 * runs at most once per instance.
	 */
	@Override
	public final void onDestroy()
	{
		if (cameraImpl != null)
		{
			cameraImpl.stop();
			cameraImpl = null;
		}

		super.onDestroy();

		if (nativeHandle != 0)
		{
			NativeOnResult(nativeHandle, outputPath, resultMime, resultCode, resultMessage);
			nativeHandle = 0;
		}
	}

	/**
	 * Audio while recording: unless backRecording is set, the chronometer is frozen. If the native
	 * tools are missing or return false, recording is stopped and the listen-back screen is built.
	 * Other modes release the MediaRecorder, which stops any video recording in progress.
	 */
	@Override
	public final void onPause()
	{
		if (mode == 1)
		{
			if (isRecording)
			{
				// With backRecording set, the chronometer keeps running and onResume does no
				// catch-up, because pausedAt stays 0.
				if (!backRecording)
				{
					pausedAt = SystemClock.elapsedRealtime();
					timer.stop();
				}

				MultimediaToolsImpl impl = NativeGetMultimediaToolsImpl(nativeHandle);
				boolean isHandled = impl != null && impl.onCaptureActivityPause(this);

				if (!isHandled) playRecordedAudio();
			}
		} else releaseRecorder();

		// isPreviewing is set only in the camera branches, so this forwards only in photo and
		// video modes.
		if (isPreviewing) cameraImpl.onPause();
		super.onPause();
	}

	/**
	 * A press first tries to return from a review screen to capture. Only when already capturing
	 * does it cancel: any audio recording is stopped and the activity finishes with code 1. The
	 * close button is routed here too.
	 */
	@Override
	public final void onBackPressed()
	{
		if (!toggleRecordingOrPreview())
		{
			if (mode == 1 && isRecording) stopRecording();
			outputPath = null;
			resultMime = null;
			resultCode = 1;
			removeControls();
			finish();
		}
	}

	/**
	 * Below API 22 the old implementation is always used. Otherwise the static
	 * isCamera2ApiSupported method is called by reflection. If that throws, the cache stays null,
	 * null is returned and the next call tries again.
	 */
	public static Class getCameraImplClass()
	{
		if (cameraImplClass == null)
		{
			try
			{
				Class loadedClass;

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
				{
					loadedClass = CameraOldImpl.class;
				}
				else if ((Boolean)CameraNewImpl.class.getDeclaredMethod("isCamera2ApiSupported").invoke(
					CameraNewImpl.class))
				{
					loadedClass = CameraNewImpl.class;
				}
				else loadedClass = CameraOldImpl.class;

				cameraImplClass = loadedClass;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return cameraImplClass;
	}

	/**
	 * True when Camera.getNumberOfCameras() reports at least one camera; any exception gives
	 * false.
	 */
	public static boolean isCameraSupported()
	{
		DeviceToolsManager.prepare();
		boolean ok = false;

		try
		{
			ok = Camera.getNumberOfCameras() > 0;
		}
		catch (Exception e)
		{
		}

		return ok;
	}

	/**
	 * Delegates to the implementation's static method by reflection. Any failure returns false,
	 * including the NullPointerException raised when no implementation class could be chosen.
	 */
	public static boolean isSpecificDeviceCameraSupported(int cameraType)
	{
		if (!isCameraSupported())
			return false;

		DeviceToolsManager.prepare();

		try
		{
			return (Boolean)getCameraImplClass().getDeclaredMethod("isSpecificDeviceCameraSupported", int.class)
				.invoke(getCameraImplClass(), cameraType);
		}
		catch (Exception e)
		{
		}

		return false;
	}

	/**
	 * Returns null when the camera type is unsupported or the reflective call fails. Otherwise it
	 * returns the implementation's array unchanged.
	 */
	public static int[] getSupportedCameraResolutions(int cameraType)
	{
		if (isSpecificDeviceCameraSupported(cameraType))
		{
			DeviceToolsManager.prepare();

			try
			{
				return (int[])getCameraImplClass().getDeclaredMethod("getSupportedCameraResolutions", int.class)
					.invoke(getCameraImplClass(), cameraType);
			}
			catch (Exception e)
			{
			}
		}

		return null;
	}

	/**
	 * Maps the static rotation to an angle, depending on the camera and the direction. With the
	 * back camera, 90 maps to 0 and 270 maps to 180 in both directions, while 0 and 180 depend on
	 * rotateClockwise (0 gives 90 or 270). The front camera mirrors this. Any value outside 0, 90,
	 * 180 or 270 gives 0.
	 */
	public static int computeRotation(boolean rotateClockwise)
	{
		switch (rotation)
		{
		case 0:
			return isBackCamera ? (rotateClockwise ? 90 : 270) : 0;

		case 90:
			return isBackCamera ? 0 : rotateClockwise ? 270 : 90;

		case 180:
			return isBackCamera ? (rotateClockwise ? 270 : 90) : 180;

		case 270:
			return isBackCamera ? 180 : rotateClockwise ? 90 : 270;

		default:
			return 0;
		}
	}

	/**
	 * Back camera: returned unchanged. Front camera: 90 is added and the sum wrapped below 360, so
	 * 270 becomes 0 and 90 becomes 180. The loop only reduces values, so a negative input is not
	 * normalised.
	 */
	public static int adjustRotation(int rotation)
	{
		if (!isBackCamera)
		{
			rotation += 90;

			while (rotation >= 360)
				rotation -= 360;
		}

		return rotation;
	}

	/**
	 * Builds a 300 ms rotation about the given pivot that keeps its final angle.
	 */
	public static RotateAnimation createRotateAnimation(float pivotX, float pivotY, int fromDegrees, int toDegrees)
	{
		// Turns the 270-degree sweeps between 0 and 270 into 90-degree turns: 0 to 270 runs as 360
		// to 270, and 270 to 0 runs as 270 to 360.
		if (fromDegrees == 0 && toDegrees == 270)
			fromDegrees = 360;
		else if (fromDegrees == 270 && toDegrees == 0)
			toDegrees = 360;

		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation.setFillEnabled(true);
		return animation;
	}

	/**
	 * Detaches listeners, removes the controls from rootLayout and nulls their fields, so the add
	 * methods will create them afresh.
	 */
	public final void removeControls()
	{
		if (closeButton != null)
		{
			closeButton.setOnClickListener(null);
			rootLayout.removeView(closeButton);
			closeButton = null;
		}

		if (captureButton != null)
		{
			captureButton.setOnClickListener(null);
			rootLayout.removeView(captureButton);
			captureButton = null;
		}

		if (switchButton != null)
		{
			switchButton.setOnClickListener(null);
			rootLayout.removeView(switchButton);
			switchButton = null;
		}

		if (flashButton != null)
		{
			flashButton.setOnClickListener(null);
			rootLayout.removeView(flashButton);
			flashButton = null;
		}

		// Only the video timer is removed. The audio chronometer sits inside audioRoot and stays
		// in place.
		if (mode == 2 && timer != null)
		{
			timer.stop();
			rootLayout.removeView(timer);
			timer = null;
		}
	}

	/**
	 * Does nothing if the button already exists. Audio gets a grey background, photo gets the
	 * shutter icon and the other modes get the record icon. Photo also gets a 3dp padding so its
	 * icon fits the circle.
	 */
	public final void addCaptureButton()
	{
		if (captureButton == null)
		{
			captureButton = new ImageButton(this);

			captureButton.setBackground(DrawableLoader.load(this, mode == 1 ?
					R.drawable.round_btn_back_grey : R.drawable.round_btn_back));
			captureButton.setImageDrawable(DrawableLoader.load(this, mode == 0 ?
					R.drawable.photo_capture : R.drawable.record_start));
			captureButton.setOnClickListener(this);

			if (mode == 0)
			{
				int padding = Utils.dpToPx(this, 3);

				captureButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				captureButton.setPadding(padding, padding, padding, padding);
			}

			rootLayout.addView(captureButton, createCaptureButtonParams(rotation));
			captureButton.setRotation(adjustRotation(rotation));
		}
	}

	/**
	 * final_ selects the camera-screen style: the corner follows the rotation and the icon is
	 * rotated. Without it the button stays top-left, unrotated, with a grey background except in
	 * audio mode.
	 */
	public final void addCloseButton(FrameLayout parent, boolean final_)
	{
		if (closeButton == null)
		{
			closeButton = new ImageButton(this);

			closeButton.setBackgroundResource(final_ || mode == 1 ?
				R.drawable.round_btn_back : R.drawable.round_btn_back_grey);
			closeButton.setImageDrawable(DrawableLoader.load(this, R.drawable.btn_close));
			closeButton.setOnClickListener(this);

			parent.addView(closeButton, createCloseButtonParams(rotation, final_));

			if (final_)
			{
				closeButton.setRotation(adjustRotation(rotation));
			}
		}
	}

	/**
	 * A 64dp button with 10dp margins, centred at the bottom, or at the top when rotation is 180.
	 */
	public final FrameLayout.LayoutParams createCaptureButtonParams(int rotation)
	{
		int dp64 = Utils.dpToPx(this, 64);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp64, dp64);

		int dp10 = Utils.dpToPx(this, 10);

		params.setMargins(dp10, dp10, dp10, dp10);

		if (rotation == 180)
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		else
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		return params;
	}

	/**
	 * A 48dp button with 10dp margins at top-left. With final_, rotation 90 moves it to top-right,
	 * 180 to bottom-right and 270 to bottom-left.
	 */
	public final FrameLayout.LayoutParams createCloseButtonParams(int rotation, boolean final_)
	{
		int size = Utils.dpToPx(this, 48);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);

		int padding = Utils.dpToPx(this, 10);

		params.setMargins(padding, padding, padding, padding);

		int gravity = Gravity.TOP | Gravity.LEFT;

		if (final_)
		{
			switch (rotation)
			{
			case 90:
				gravity = Gravity.TOP | Gravity.RIGHT;
				break;

			case 180:
				gravity = Gravity.BOTTOM | Gravity.RIGHT;
				break;

			case 270:
				gravity = Gravity.BOTTOM | Gravity.LEFT;
				break;
			}
		}

		params.gravity = gravity;

		return params;
	}

	/**
	 * A 56dp button at bottom-right, or at top-left when rotation is 180.
	 */
	public final FrameLayout.LayoutParams createSwitchButtonParams(int rotation)
	{
		int dp56 = Utils.dpToPx(this, 56);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp56, dp56);

		int dp10 = Utils.dpToPx(this, 10);

		params.setMargins(dp10, dp10, dp10, dp10);
		params.gravity = rotation == 180 ? Gravity.TOP | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;

		return params;
	}

	/**
	 * There is no null check: each call adds a new 64dp green button at the bottom end corner and
	 * makes okButton refer to it.
	 */
	public final void addOkButton(FrameLayout parent)
	{
		okButton = new ImageButton(this);

		okButton.setBackgroundResource(R.drawable.round_btn_back_green);
		okButton.setImageDrawable(DrawableLoader.load(this, R.drawable.btn_ok));
		okButton.setOnClickListener(this);

		int size = Utils.dpToPx(this, 64);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);

		int padding = Utils.dpToPx(this, 10);

		params.setMargins(padding, padding, padding, padding);
		params.gravity = Gravity.BOTTOM | Gravity.END;

		parent.addView(okButton, params);
	}

	/**
	 * The close button is handled first in every mode; other views are then handled by mode and
	 * state.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == closeButton)
		{
			onBackPressed();
			return;
		}

		switch (mode)
		{
		case 2:
			// While previewing, presses are answered only by the capture button. Outside preview,
			// the play and OK buttons of the review screen take over.
			if (isPreviewing)
			{
				// Capture presses count only while cameraImpl.isReady() returns true. The first
				// press prepares the recorder; a press while isRecording builds the playback
				// screen.
				if (v == captureButton && cameraImpl.isReady())
				{
					if (isRecording)
					{
						// Preview ends before the recorder is released. releaseRecorder sets
						// outputPath to null when stop() fails, and the check that follows uses
						// that to choose between the review screen and returning to preview.
						isPreviewing = false;

						removeControls();
						releaseRecorder();

						cameraImpl.onPause();
						rootLayout.removeAllViews();

						if (outputPath != null)
						{
							playbackPosition = 0;

							playbackLayout = new PlaybackLayout(this);
							FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
							layoutParams.gravity = Gravity.CENTER;
							rootLayout.addView(playbackLayout, layoutParams);

							playButton = new ImageButton(this);
							playButton.setBackgroundResource(R.drawable.round_btn_back);
							playButton.setOnClickListener(this);
							int size = Utils.dpToPx(this, 96);
							FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(size, size);
							playParams.gravity = Gravity.CENTER;
							playbackLayout.addView(playButton, playParams);

							addOkButton(playbackLayout);
							addCloseButton(playbackLayout, false);

							int dp10 = Utils.dpToPx(this, 10);
							elapsedText = new TextView(this);
							elapsedText.setTextSize(20);
							elapsedText.setText("00:00");
							elapsedText.setTextColor(Color.WHITE);
							FrameLayout.LayoutParams elapsedParams =
								new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
							elapsedParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
							elapsedParams.rightMargin = dp10 * 3;
							elapsedParams.leftMargin = dp10 * 3;
							elapsedParams.bottomMargin = Utils.dpToPx(this, 108);
							playbackLayout.addView(elapsedText, elapsedParams);

							durationText = new TextView(this);
							durationText.setTextSize(20);
							durationText.setTextColor(Color.WHITE);
							FrameLayout.LayoutParams durationParams =
								new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.WRAP_CONTENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
							durationParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
							durationParams.rightMargin = dp10 * 3;
							durationParams.leftMargin = dp10 * 3;
							durationParams.bottomMargin = Utils.dpToPx(this, 108);
							playbackLayout.addView(durationText, durationParams);

							seekBar = new SeekBar(this);
							seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

							FrameLayout.LayoutParams seekParams =
								new FrameLayout.LayoutParams(
									FrameLayout.LayoutParams.MATCH_PARENT,
									FrameLayout.LayoutParams.WRAP_CONTENT);
							seekParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
							seekParams.rightMargin = dp10;
							seekParams.leftMargin = dp10;
							seekParams.bottomMargin = Utils.dpToPx(this, 96);
							playbackLayout.addView(seekBar, seekParams);

							resetPlayUi();

							AspectRatioTextureView textureView = new AspectRatioTextureView(this);
							textureView.setOnClickListener(new ClickHandler(0, this));
							textureView.setSurfaceTextureListener(new SurfaceListener(this, textureView));

							FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT);
							videoParams.gravity = Gravity.CENTER;
							// Inserted at index 0 so the video draws beneath the controls added
							// earlier.
							playbackLayout.addView(textureView, 0, videoParams);

							playbackHandler = new Handler();
							// Starts playback 50 ms later through a Handler on the UI thread;
							// stopPlayerAndReset removes these callbacks.
							playbackHandler.postDelayed(new PlaybackStarter(this, 0), 50);
							playbackLayout.setRotation(adjustRotation(rotation));
						} else toggleRecordingOrPreview();
					}
					else
					{
						boolean ok = false;

						try
						{
							// The listener is detached while the recorder is being set up, so
							// extra presses do nothing.
							captureButton.setOnClickListener(null);
							// Keeps the screen on while recording; releaseRecorder clears the
							// flag.
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							recorder = new MediaRecorder();
							cameraImpl.setRecorder(recorder);
							File temp = Utils.createTempFile(videoDirName, ".mp4");
							outputPath = temp != null ? temp.getAbsolutePath() : null;
							recorder.setOutputFile(outputPath);
							recorder.prepare();
							// Set right after prepare() succeeds, so a failure inside prepare()
							// skips reset() in releaseRecorder.
							recorderPrepared = true;
							cameraImpl.startRecording(recorder);
							ok = true;
						}
						catch (Exception e)
						{
							e.printStackTrace();
							// Any failure in the block releases the recorder and leaves the button
							// images unchanged; the button answers presses again.
							releaseRecorder();
							captureButton.setOnClickListener(this);
						}

						if (ok)
						{
							// Once recording starts, the switch button is removed so the camera
							// cannot be changed mid-recording.
							if (switchButton != null)
							{
								rootLayout.removeView(switchButton);
								switchButton = null;
							}

							captureButton.setImageDrawable(DrawableLoader.load(this, R.drawable.record_stop));
							captureButton.setColorFilter(0xFFFF0000);
						}
					}
				}
			}
			else if (v == playButton)
			{
				// Pausing: the position advances by the wall-clock time since the last tick and is
				// capped at the duration. For example, position 2000, last tick 10000 and now
				// 10700 give 2700.
				if (isPlaying && mediaPlayer.isPlaying())
				{
					if (mediaPlayer != null)
					{
						long now = System.currentTimeMillis();
						playbackPosition = Math.min(playbackPosition += now - lastTickMillis, mediaPlayer.getDuration());
						elapsedText.setText(formatTime(playbackPosition));
						seekBar.setProgress((int)playbackPosition);
						lastTickMillis = now;
						mediaPlayer.pause();
						resetPlayUi();
					}
				}
				else if (mediaPlayer != null)
				{
					// Start or resume. The tick is reset so the next pause measures from here, and
					// the play button fades out after 0.5 s over 1 s.
					mediaPlayer.start();
					lastTickMillis = System.currentTimeMillis();
					isPlaying = true;
					playButton.setImageDrawable(DrawableLoader.load(this, R.drawable.play_pause));

					Animation animation = new AlphaAnimation(1, 0);
					animation.setStartOffset(500);
					animation.setDuration(1000);
					animation.setFillAfter(true);
					playButton.setAnimation(animation);
				}
			}
			else if (v == okButton)
			{
				// Keeps the outputPath from recording and reports success as video/mp4.
				stopPlayerAndReset();
				resultMime = "video/mp4";
				resultCode = 0;
				finish();
			}
			break;

		case 1:
			if (v == captureButton)
			{
				if (isRecording) playRecordedAudio();
				else startAudioRecording();
			}
			else if (v == playButton)
			{
				if (isPlaying && mediaPlayer.isPlaying())
				{
					if (mediaPlayer != null)
					{
						long now = System.currentTimeMillis();
						playbackPosition = Math.min(playbackPosition += now - lastTickMillis, mediaPlayer.getDuration());
						elapsedText.setText(formatTime(playbackPosition));
						seekBar.setProgress((int)playbackPosition);
						lastTickMillis = now;
						mediaPlayer.pause();
						resetSpeakerUi();
					}
				}
				else if (mediaPlayer != null)
				{
					mediaPlayer.start();
					lastTickMillis = System.currentTimeMillis();
					isPlaying = true;
					speakerIcon.setImageResource(R.drawable.speaker_on);
					playButton.setImageDrawable(DrawableLoader.load(this, R.drawable.play_pause));
				}
			}
			else if (v == okButton)
			{
				releasePlayback();
				resultMime = audioFormat == 0 ? "audio/mp4" : "audio/wav";
				resultCode = 0;
				finish();
			}
			break;

		case 0:
			// In photo preview, any click other than close reaches here. It removes the controls
			// and takes the picture only once cameraImpl.isReady() returns true.
			if (isPreviewing)
			{
				if (cameraImpl.isReady())
				{
					removeControls();
					cameraImpl.takePicture();
				}
			}
			else if (v == okButton)
			{
				// When previewHolder is set, a white indeterminate spinner is shown and the window
				// stops taking touches. No result is set at this point.
				if (previewHolder != null)
				{
					progressBar = new ProgressBar(this);
					progressBar.setIndeterminate(true);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					rootLayout.addView(progressBar, params);
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
				}
				else
				{
					// Without a previewHolder, the preview views are torn down and success is
					// reported as image/jpeg, using whatever outputPath already holds.
					releasePreview();
					resultMime = "image/jpeg";
					resultCode = 0;
					finish();
				}
			}
			break;
		}
	}

	/**
	 * Returns true when it moved from a review state back to capture, and false when capture was
	 * already showing; onBackPressed cancels in that case.
	 */
	public final boolean toggleRecordingOrPreview()
	{
		switch (mode)
		{
		case 1:
			// In audio mode a missing capture button marks the review state, because stopRecording
			// removes the controls.
			if (captureButton == null)
			{
				releasePlayback();
				addCloseButton(rootLayout, false);
				addCaptureButton();
				timer.setBase(SystemClock.elapsedRealtime());
				timer.setVisibility(View.VISIBLE);
				speakerIcon.setImageResource(R.drawable.microphone_off);
				return true;
			}
			break;

		case 2:
			if (!isPreviewing)
			{
				stopPlayerAndReset();
				showTimer();
				cameraImpl.onResume();
				isPreviewing = true;
				return true;
			}
			break;

		default:
			// Photo review returns to preview only while no save spinner is shown. With the
			// spinner up this returns false, so back cancels with code 1.
			if (!isPreviewing && progressBar == null)
			{
				releasePreview();
				cameraImpl.onResume();
				isPreviewing = true;
				return true;
			}
			break;
		}

		return false;
	}

	/**
	 * Asks the native tools to record to audioOutputPath. On result 0 it switches the UI to the
	 * recording state. Any other result stops the tools and finishes with that result as the code.
	 * With no tools it finishes with code 5.
	 */
	public final void startAudioRecording()
	{
		MultimediaToolsImpl impl = NativeGetMultimediaToolsImpl(nativeHandle);

		if (impl != null)
		{
			int result = impl.startAudioRecording(audioOutputPath, audioFormat, audioStereo,
				audioSampleRate, audioBitRate, false, backRecording);

			if (result == 0)
			{
				outputPath = audioOutputPath;
				recorderPrepared = true;
				isRecording = true;
				captureButton.setOnClickListener(this);
				speakerIcon.setImageResource(R.drawable.microphone_on);
				captureButton.setImageDrawable(DrawableLoader.load(this, R.drawable.record_stop));
				captureButton.setColorFilter(0xFFA62720);
				recordTimer = new Timer();
				// RecordTimerTask runs every 500 ms after a first 500 ms delay until stopRecording
				// cancels it.
				recordTimer.schedule(new RecordTimerTask(this), 500, 500);
				timer.setBase(SystemClock.elapsedRealtime());
				timer.start();
				if (!backRecording) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				return;
			}

			impl.stopAudioRecording(false);
			outputPath = null;
			resultMime = null;
			resultCode = result;

		} else {
			outputPath = null;
			resultMime = null;
			resultCode = 5;
		}

		finish();
	}

	/**
	 * Stops recording, then either returns at once (disableListening) or builds the listen-back
	 * screen. It falls back to the recording screen when outputPath is null, that is, when no
	 * recording ever started.
	 */
	public final void playRecordedAudio()
	{
		if (!backRecording) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		stopRecording();

		// With listening disabled, success is reported at once with a MIME type derived from
		// audioFormat: 0 gives audio/mp4, anything else audio/wav.
		if (disableListening)
		{
			resultMime = audioFormat == 0 ? "audio/mp4" : "audio/wav";
			resultCode = 0;
			finish();
		}
		else if (outputPath != null)
		{
			final int margin = Utils.dpToPx(this, 10);

			playbackPosition = 0;
			playButton = new ImageButton(this);
			playButton.setBackgroundResource(R.drawable.round_btn_back);
			playButton.setOnClickListener(this);
			int size = Utils.dpToPx(this, 96);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
			params.gravity = Gravity.CENTER;
			rootLayout.addView(playButton, params);

			addOkButton(rootLayout);
			addCloseButton(rootLayout, false);

			elapsedText = new TextView(this);
			elapsedText.setTextSize(20);
			elapsedText.setText("00:00");
			elapsedText.setTextColor(Color.BLACK);
			params =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			params.rightMargin = margin * 3;
			params.leftMargin = margin * 3;
			params.bottomMargin = Utils.dpToPx(this, 100);

			rootLayout.addView(elapsedText, params);

			durationText = new TextView(this);
			durationText.setTextSize(20);
			durationText.setTextColor(Color.BLACK);
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			params.rightMargin = margin * 3;
			params.leftMargin = margin * 3;
			params.bottomMargin = Utils.dpToPx(this, 100);

			rootLayout.addView(durationText, params);

			seekBar = new SeekBar(this);
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

			params =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.rightMargin = margin;
			params.leftMargin = margin;
			params.bottomMargin = Utils.dpToPx(this, 88);
			rootLayout.addView(seekBar, params);

			resetSpeakerUi();

			mediaPlayer = new MediaPlayer();

			try
			{
				mediaPlayer.setDataSource(outputPath);
				mediaPlayer.setOnPreparedListener(new PreparedListener(1, this));
				// Prepares synchronously. An IOException is only printed, leaving the player
				// unprepared.
				mediaPlayer.prepare();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

			playbackHandler = new Handler();
			playbackHandler.postDelayed(new PlaybackStarter(this, 1), 50);
		}
		else toggleRecordingOrPreview();
	}

	public final void stopRecording()
	{
		// Removing the controls first nulls captureButton, which toggleRecordingOrPreview reads as
		// the review state.
		removeControls();

		if (recordTimer != null)
		{
			recordTimer.cancel();
			recordTimer.purge();
			recordTimer = null;
		}

		timer.stop();
		timer.setVisibility(View.GONE);
		isRecording = false;

		MultimediaToolsImpl impl = NativeGetMultimediaToolsImpl(nativeHandle);
		if (impl != null) impl.stopAudioRecording(false);
	}

	/**
	 * Each step has its own guard: stop() only while recording, reset() only when prepared.
	 * release() runs whenever a recorder exists, and the keep-screen-on flag is then cleared.
	 */
	public final void releaseRecorder()
	{
		if (recorder != null)
		{
			if (isRecording)
			{
				try
				{
					recorder.stop();
				} catch (RuntimeException ex)
				{
					// recorder.stop() will fail if MediaRecorder failed to write any data
					outputPath = null;
				}

				isRecording = false;
			}

			if (recorderPrepared)
			{
				recorder.reset();
				recorderPrepared = false;
			}

			recorder.release();
			recorder = null;

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * Tears down the photo review views only when playbackLayout exists, and clears the button
	 * fields that lived inside them.
	 */
	public final void releasePreview()
	{
		if (playbackLayout != null)
		{
			playbackLayout.removeAllViews();
			playbackContainer = null;
			rootLayout.removeView(playbackLayout);
			playbackLayout = null;

			previewLayout.removeAllViews();
			okButton = null;
			closeButton = null;
			rootLayout.removeView(previewLayout);
			previewLayout = null;
		}
	}

	/**
	 * Video review teardown: pending starts are cancelled, the player is stopped and released, and
	 * every review view field is cleared.
	 */
	public final void stopPlayerAndReset()
	{
		isPlaying = false;

		if (playbackHandler != null)
		{
			playbackHandler.removeCallbacksAndMessages(null);
			playbackHandler = null;
		}

		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (playbackLayout != null)
		{
			playbackLayout.removeAllViews();
			okButton = null;
			closeButton = null;
			seekBar = null;
			elapsedText = null;
			durationText = null;
			playButton = null;
			rootLayout.removeView(playbackLayout);
			playbackLayout = null;
		}
	}

	/**
	 * Audio review teardown on rootLayout. Unlike stopPlayerAndReset, this releases the player
	 * without calling stop().
	 */
	public final void releasePlayback()
	{
		isPlaying = false;

		if (playbackHandler != null)
		{
			playbackHandler.removeCallbacksAndMessages(null);
			playbackHandler = null;
		}

		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (seekBar != null)
		{
			rootLayout.removeView(seekBar);
			seekBar = null;
			rootLayout.removeView(elapsedText);
			elapsedText = null;
			rootLayout.removeView(durationText);
			durationText = null;
			rootLayout.removeView(playButton);
			playButton = null;
		}

		// The close button is removed along with OK, since both belong to the review screen; the
		// capture-screen close button is added again afterwards by the caller.
		if (okButton != null)
		{
			rootLayout.removeView(okButton);
			okButton = null;
			rootLayout.removeView(closeButton);
			closeButton = null;
		}
	}

	/**
	 * Created once; the video timer is white 18dp text placed and rotated for the current
	 * rotation.
	 */
	public final void showTimer()
	{
		if (timer == null)
		{
			timer = new Chronometer(this);
			timer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			timer.setTextColor(Color.WHITE);
			rootLayout.addView(timer, createTimerParams(rotation));
			timer.setPivotX(timer.getWidth() >> 1);
			timer.setPivotY(timer.getHeight() >> 1);
			timer.setRotation(adjustRotation(rotation));
		}
	}

	/**
	 * Treats the count as time since the epoch in UTC, so it formats as a duration. Negative
	 * values become 0. For example, 75000 gives "01:15" and 3725000 gives "01:02:05".
	 */
	public final String formatTime(long milliseconds)
	{
		boolean hasHours;

		if (milliseconds < 0) milliseconds = 0;

		Date date = new Date(milliseconds);
		calendar.setTimeZone(utcZone);
		calendar.setTime(date);
		// Calendar.HOUR is the 12-hour field, so exactly 12 hours reads as 0 and is shown without
		// hours.
		hasHours = calendar.get(Calendar.HOUR) != 0;

		DateFormat dateFormat = new SimpleDateFormat(hasHours ? "HH:mm:ss" : "mm:ss");

		dateFormat.setTimeZone(utcZone);

		return dateFormat.format(date);
	}

	public static FrameLayout.LayoutParams createTimerParams(int rotation)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		switch (rotation)
		{
		case 270:
			params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;

		case 180:
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;

		case 90:
			params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;

		default:
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			break;
		}

		return params;
	}

	public final FrameLayout.LayoutParams createFlashButtonParams(int rotation)
	{
		int dp56 = Utils.dpToPx(this, 56);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp56, dp56);

		int dp10 = Utils.dpToPx(this, 10);

		params.setMargins(dp10, dp10, dp10, dp10);

		if (rotation == 180)
			params.gravity = Gravity.TOP | Gravity.RIGHT;
		else if (rotation == 270)
			params.gravity = Gravity.TOP | Gravity.LEFT;
		else
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;

		return params;
	}

	/**
	 * Re-places each existing control for the new orientation, then animates the rotation from the
	 * old angle to the new one. With the back camera, 0 to 90 animates 0 to 90; with the front
	 * camera the same change animates 90 to 180.
	 */
	public final void onOrientationChanged(int oldOrientation, int orientation)
	{
		if (captureButton != null) captureButton.setLayoutParams(createCaptureButtonParams(orientation));

		if (switchButton != null) switchButton.setLayoutParams(createSwitchButtonParams(orientation));
		if (flashButton != null) flashButton.setLayoutParams(createFlashButtonParams(orientation));

		if (mode == 2 && timer != null) timer.setLayoutParams(createTimerParams(orientation));

		// The close button is re-placed only on the camera screens, not in audio mode or when the
		// playback layout is present.
		if (mode != 1 && playbackLayout == null && closeButton != null)
			closeButton.setLayoutParams(createCloseButtonParams(orientation, true));

		int rotationFrom = adjustRotation(oldOrientation);
		int rotationTo = adjustRotation(orientation);

		if (captureButton != null)
		{
			// The static rotation is cleared first so the animation's final angle is not added on
			// top of it.
			captureButton.setRotation(0);
			captureButton.startAnimation(createRotateAnimation(captureButton.getWidth() >> 1, captureButton.getHeight() >> 1, rotationFrom, rotationTo));
		}

		if (flashButton != null)
		{
			flashButton.setRotation(0);
			flashButton.startAnimation(createRotateAnimation(flashButton.getWidth() >> 1, flashButton.getHeight() >> 1, rotationFrom, rotationTo));
		}

		if (switchButton != null)
		{
			switchButton.setRotation(0);
			switchButton.startAnimation(createRotateAnimation(switchButton.getWidth() >> 1, switchButton.getHeight() >> 1, rotationFrom, rotationTo));
		}

		// The video timer and the playback layout are rotated directly, without animation.
		if (mode == 2 && timer != null)
		{
			timer.setPivotX(timer.getWidth() >> 1);
			timer.setPivotY(timer.getHeight() >> 1);
			timer.setRotation(rotationTo);
		}

		if (playbackLayout != null)
		{
			playbackLayout.setRotation(rotationTo);

			if (previewLayout != null)
				previewLayout.setRotation(rotationTo);
		}
		else if (closeButton != null)
		{
			closeButton.setRotation(0);
			closeButton.startAnimation(createRotateAnimation(closeButton.getWidth() >> 1, closeButton.getHeight() >> 1, rotationFrom, rotationTo));
		}
	}

	/**
	 * Clears the playing flag, stops the fade and shows the play icon; the video review screen
	 * uses this.
	 */
	public final void resetPlayUi()
	{
		isPlaying = false;
		playButton.setAnimation(null);
		playButton.setImageDrawable(DrawableLoader.load(this, R.drawable.play_start));
	}

	/**
	 * Audio counterpart of resetPlayUi: it shows the speaker-off icon and does not touch the fade
	 * animation.
	 */
	public final void resetSpeakerUi()
	{
		isPlaying = false;
		speakerIcon.setImageResource(R.drawable.speaker_off);
		playButton.setImageDrawable(DrawableLoader.load(this, R.drawable.play_start));
	}

	// Native Methods
	public static native MultimediaToolsImpl NativeGetMultimediaToolsImpl(long java_native);
	/**
	 * Called only from onDestroy, with the outcome fields as they stand at that moment.
	 */
	public static native void NativeOnResult(long java_native, String outputPath, String mime, int result, String message);
}

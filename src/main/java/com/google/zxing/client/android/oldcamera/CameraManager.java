package com.google.zxing.client.android.oldcamera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.workprogress.ScannerHelper;

import barcode.CameraHost;
import barcode.PreviewFrameCallback;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.google.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.util.List;

/**
 * The camera under the scanner screen: puts a preview surface into main_layout, opens and sets up
 * the camera once the surface exists, hands one preview frame at a time to the decode handler and
 * switches the torch.
 */
public final class CameraManager implements CameraHost, SurfaceHolder.Callback {

	/** The widest preview size taken; larger frames only slow decoding down. */
	private static final int MAX_PREVIEW_WIDTH = 1280;

	public final CaptureActivity j;
	public Camera l;
	/** Whether the preview runs. */
	public boolean q;
	public final PreviewFrameCallback s;
	/** The scan cycle's handler, set when the cycle starts. */
	public Handler t;
	public SurfaceView u;
	/** The camera settings: focus, colour effect, preview size and zoom (see configureCamera). */
	private final ScannerHelper configuration;
	private Point previewSize;

	public CameraManager(CaptureActivity activity) {
		j = activity;
		s = new PreviewFrameCallback(this);
		configuration = new ScannerHelper(activity);
	}

	/** Puts the preview surface under the viewfinder; the camera opens once the surface exists. */
	public synchronized void a() {
		if (u != null)
			return;
		u = new SurfaceView(j);
		((FrameLayout) j.findViewById(R.id.main_layout)).addView(u, 0);
		u.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		synchronized (this) {
			if (l != null)
				return;
			try {
				open(holder);
			} catch (IOException | RuntimeException e) {
				Log.w("CameraManager", "Cannot open the camera", e);
				close();
				j.n.setText(R.string.scan_camera_unavailable);
				return;
			}
		}
		j.cameraReady();
	}

	private void open(SurfaceHolder holder) throws IOException {
		l = Camera.open();
		if (l == null)
			throw new IOException("No back-facing camera");
		Camera.Parameters parameters = l.getParameters();
		String initial = parameters.flatten();
		previewSize = choosePreviewSize(parameters);
		configuration.primary = previewSize;
		try {
			configuration.configureCamera(false, l);
		} catch (RuntimeException e) {
			// Some devices refuse settings they list: back to the initial ones, then safe mode.
			Log.w("CameraManager", "Camera refused the parameters, trying safe mode", e);
			parameters.unflatten(initial);
			l.setParameters(parameters);
			configuration.configureCamera(true, l);
		}
		int viewWidth = j.m.getWidth();
		if (viewWidth > 0)
			j.m.setPreviewScale((float) viewWidth / previewSize.x);
		l.setPreviewDisplay(holder);
		l.startPreview();
		q = true;
	}

	/** The largest supported preview size up to MAX_PREVIEW_WIDTH wide, else the current one. */
	private static Point choosePreviewSize(Camera.Parameters parameters) {
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null)
			for (Camera.Size size : sizes)
				if (size.width <= MAX_PREVIEW_WIDTH && (best == null || size.width * size.height > best.width * best.height))
					best = size;
		if (best == null)
			best = parameters.getPreviewSize();
		return new Point(best.width, best.height);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The screen closes the camera when it pauses, before its surface goes.
	}

	/** Stops the preview, releases the camera and takes the preview surface away. */
	public synchronized void close() {
		if (l != null) {
			if (q)
				l.stopPreview();
			l.release();
			l = null;
			q = false;
		}
		if (u != null) {
			u.getHolder().removeCallback(this);
			((FrameLayout) j.findViewById(R.id.main_layout)).removeView(u);
			u = null;
		}
	}

	/** Asks for the next preview frame, for the decode handler as R.id.decode. */
	public synchronized void b(Handler handler) {
		if (l != null && q) {
			s.previewHandler = handler;
			s.previewMessage = R.id.decode;
			l.setOneShotPreviewCallback(s);
		}
	}

	public synchronized void setTorch(boolean on) {
		if (l != null && on != ScannerHelper.isFlashOn(l))
			ScannerHelper.setTorch(on, l);
	}

	@Override
	public synchronized Point previewSize() {
		return previewSize;
	}

	@Override
	public synchronized Rect previewCrop() {
		Rect frame = j.m.getFrame();
		int viewWidth = j.m.getWidth();
		int viewHeight = j.m.getHeight();
		if (previewSize == null || viewWidth == 0 || viewHeight == 0)
			return new Rect();
		return new Rect(frame.left * previewSize.x / viewWidth, frame.top * previewSize.y / viewHeight,
				frame.right * previewSize.x / viewWidth, frame.bottom * previewSize.y / viewHeight);
	}
}

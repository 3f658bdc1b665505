package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.e1c.mobile.App;
import com.google.zxing.client.android.oldcamera.CameraManager;

import feedback.ScanFeedback;

import scan.CaptureResultHandler;

/**
 * The barcode scanner screen: the camera preview under a viewfinder. Each read shows as a
 * thumbnail with the symbol's points, beeps and vibrates as set, and goes to the app's receivers
 * as a com.zxing.scanner.BARCODE_RECEIVED broadcast; scanning goes on two seconds later. The
 * volume keys switch the torch on (up) and off (down).
 */
public final class CaptureActivity extends Activity {

	/** int[] of the barcode type codes to look for (table in barcode.ZxingReader); all if absent. */
	public static final String EXTRA_BARCODE_TYPES = "barcode_types";
	/** Text shown under the preview after each read. */
	public static final String EXTRA_RESULT_MESSAGE = "result_message";
	private static final int[] ALL_TYPES = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 30};
	private static final int CAMERA_PERMISSION_REQUEST = 1;

	/** The scan cycle, while the camera is open. */
	public CaptureResultHandler l;
	public ViewfinderView m;
	/** The status text. */
	public TextView n;
	public InactivityTimer p;
	public ScanFeedback q;
	/** Holds the thumbnail of a read over the viewfinder's frame. */
	public RelativeLayout s;
	/** The thumbnail of a read. */
	public ImageView t;
	/** The text shown after each read. */
	public String u;
	/** Draws the read's points onto its thumbnail with F. */
	public final Canvas E = new Canvas();
	public final Paint F = new Paint(Paint.ANTI_ALIAS_FLAG);
	public CameraManager cameraManager;
	private int[] barcodeTypes;

	/** Opens the scanner over the app; the runtime hears each read through BarcodeScannerReceiver. */
	public static void show(int[] barcodeTypes, String resultMessage) {
		Activity activity = App.sActivity;
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra(EXTRA_BARCODE_TYPES, barcodeTypes);
		intent.putExtra(EXTRA_RESULT_MESSAGE, resultMessage);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main_layout);
		m = findViewById(R.id.viewfinder_view);
		n = findViewById(R.id.status_view);
		s = findViewById(R.id.result_view);
		t = new ImageView(this);
		t.setScaleType(ImageView.ScaleType.FIT_XY);
		F.setColor(0xC099CC00);
		int[] types = getIntent().getIntArrayExtra(EXTRA_BARCODE_TYPES);
		barcodeTypes = types != null ? types : ALL_TYPES;
		u = getIntent().getStringExtra(EXTRA_RESULT_MESSAGE);
		p = new InactivityTimer(this);
		cameraManager = new CameraManager(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		q = new ScanFeedback(this);
		n.setText(R.string.scan_prompt);
		t.setVisibility(View.GONE);
		m.s = true;
		p.b();
		if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
			cameraManager.a();
		else
			requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != CAMERA_PERMISSION_REQUEST)
			return;
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			cameraManager.a();
		else
			finish();
	}

	/** The camera shows its preview: the scan cycle starts. */
	public void cameraReady() {
		if (l == null) {
			l = new CaptureResultHandler(this, cameraManager, barcodeTypes);
			l.sendEmptyMessage(R.id.restart_preview);
		}
	}

	@Override
	protected void onPause() {
		if (l != null) {
			l.quitSynchronously();
			l = null;
		}
		cameraManager.close();
		q.release();
		p.a();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			cameraManager.setTorch(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

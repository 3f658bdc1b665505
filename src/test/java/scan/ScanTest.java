/*
 * Robolectric tests for the barcode CaptureActivity. A symbol is drawn into a synthetic camera
 * frame and passed through the preview callback, and the decoded text is read from the
 * NativeOnBarcodeReceived journal. The helper open starts the screen for a set of type codes and
 * fires the surface callbacks. The helper show builds the frame. The helper read polls until the
 * runtime hears a result or the screen asks for the next frame. Further tests cover reader
 * selection, repeated Code 39 reads, inverted and faint symbols, and torch, focus and zoom
 * settings.
 */
package scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import app.workprogress.ScannerHelper;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.e1c.mobile.AppTestBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.client.android.CaptureActivity;

import host.NativeRuntime;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ScanTest extends AppTestBase {

	private static final String RECEIVED = "BarcodeScannerReceiver.NativeOnBarcodeReceived";
	private ActivityController<CaptureActivity> screen;
	private CaptureActivity activity;

	/** Opens the scanner for the type codes (all if null) and brings its camera surface up. */
	private void open(int[] types) {
		// Closing first lets a single test open several screens in turn, each with its own type
		// codes.
		close();
		shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Intent intent = new Intent(app, CaptureActivity.class);
		if (types != null)
			intent.putExtra(CaptureActivity.EXTRA_BARCODE_TYPES, types);
		screen = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
		activity = screen.get();
		SurfaceHolder holder = activity.cameraManager.u.getHolder();
		// The shadow's surface holder never creates a surface by itself, so surfaceCreated is
		// fired by hand on each registered callback to start the preview.
		for (SurfaceHolder.Callback callback : shadowOf(activity.cameraManager.u).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void close() {
		if (screen != null)
			screen.pause().stop().destroy();
		screen = null;
	}

	private static BitMatrix symbol(BarcodeFormat format, String text, int width, int height) throws Exception {
		return new MultiFormatWriter().encode(text, format, width, height);
	}

	/** The camera's next frame: the symbol's set modules dark, the rest light, in the viewfinder. */
	private void show(BitMatrix symbol, int dark, int light) {
		Point size = activity.cameraManager.previewSize();
		Rect crop = activity.cameraManager.previewCrop();
		// The buffer is a full luminance plane plus half as much again for colour, so a 640 by 480
		// preview would need 460800 bytes; only the luminance plane is drawn on.
		byte[] frame = new byte[size.x * size.y * 3 / 2];
		Arrays.fill(frame, (byte) light);
		// The symbol is centred on the crop rectangle, so a 200-wide symbol with the crop centre
		// at x 320 starts at x 220.
		int left = crop.centerX() - symbol.getWidth() / 2;
		int top = crop.centerY() - symbol.getHeight() / 2;
		for (int y = 0; y < symbol.getHeight(); y++)
			for (int x = 0; x < symbol.getWidth(); x++)
				if (symbol.get(x, y))
					frame[(top + y) * size.x + left + x] = (byte) dark;
		shadowOf(activity.cameraManager.l).invokePreviewCallback(frame);
	}

	/** The text the runtime hears for the frame shown, or null when the screen asks for the next. */
	private String read() throws InterruptedException {
		// Counting the earlier calls first lets read pick out the new one even when previous
		// frames already reported.
		int before = NativeRuntime.calls(RECEIVED).size();
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> heard = NativeRuntime.calls(RECEIVED);
			if (heard.size() > before)
				return heard.get(before).substring(RECEIVED.length() + 1, heard.get(before).length() - 1);
			// A restored preview handler means this frame was dropped and the screen is waiting
			// for another, so no result will come.
			if (activity.cameraManager.s.previewHandler != null)
				return null;
			// Up to 400 waits of 25 ms, about ten seconds, for decoding to finish on another
			// thread.
			Thread.sleep(25);
		}
		throw new AssertionError("The frame was neither read nor dropped");
	}

	private String scan(int[] types, BitMatrix symbol, int dark, int light) throws InterruptedException {
		open(types);
		show(symbol, dark, light);
		return read();
	}

	@Test
	public void scanReadsQrCodeShowsItAndScansAgain() throws Exception {
		// Giving every media source a 150 ms duration lets the beep's player be prepared and
		// started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		open(null);
		assertTrue(shadowOf(activity.cameraManager.l).isPreviewing());
		assertSame(activity.cameraManager.u, ((FrameLayout) activity.findViewById(R.id.main_layout)).getChildAt(0));
		show(symbol(BarcodeFormat.QR_CODE, "http://127.0.0.1/item/42", 200, 200), 0, 255);
		assertEquals("http://127.0.0.1/item/42", read());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.q.mediaPlayer).getState());
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(View.VISIBLE, activity.t.getVisibility());
		// The bitmap width must equal half the frame width scaled by 640 over the view width,
		// within one pixel; a 400-wide frame in a 1080-wide view gives 200 * 640 / 1080 = 118.
		assertEquals(activity.m.getFrame().width() / 2 * 640 / activity.m.getWidth(),
				((BitmapDrawable) activity.t.getDrawable()).getBitmap().getWidth(), 1);
		// After a read the preview handler is cleared and comes back within two seconds, so
		// scanning resumes without any input.
		assertNull(activity.cameraManager.s.previewHandler);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotNull(activity.cameraManager.s.previewHandler);
	}

	@Test
	public void hintsChooseTheReaders() throws Exception {
		// Each type list admits only some readers: 11 reads the Code 128 symbol, 5 reads EAN-13
		// and 16 reads PDF417, while an EAN-13 symbol under 11 is dropped.
		assertEquals("CODE-128 42", scan(new int[] {11}, symbol(BarcodeFormat.CODE_128, "CODE-128 42", 300, 80), 0, 255));
		assertEquals("5901234123457", scan(new int[] {5}, symbol(BarcodeFormat.EAN_13, "5901234123457", 300, 80), 0, 255));
		assertNull(scan(new int[] {11}, symbol(BarcodeFormat.EAN_13, "5901234123457", 300, 80), 0, 255));
		assertEquals("PDF417 label 7", scan(new int[] {16}, symbol(BarcodeFormat.PDF_417, "PDF417 label 7", 400, 160), 0, 255));
		// A blank 8 by 8 matrix holds no symbol, and an empty type list reads nothing, not even a
		// QR code.
		assertNull(scan(new int[] {16}, new BitMatrix(8, 8), 0, 255));
		assertNull(scan(new int[0], symbol(BarcodeFormat.QR_CODE, "ANY", 200, 200), 0, 255));
	}

	@Test
	public void code39IsShownOnThirdReadWithMostCommonText() throws Exception {
		// Code 39 reads are withheld until the third, which returns the most common text: A1 twice
		// against B2 once.
		open(new int[] {9});
		for (String text : new String[] {"A1", "B2"}) {
			show(symbol(BarcodeFormat.CODE_39, text, 300, 80), 0, 255);
			assertNull(read());
		}
		show(symbol(BarcodeFormat.CODE_39, "A1", 300, 80), 0, 255);
		assertEquals("A1", read());
	}

	@Test
	public void invertedAndLowContrastSymbolsDecode() throws Exception {
		// Passing 255 as dark and 0 as light inverts the symbol, and type 14 still reads it.
		assertEquals("INVERTED", scan(new int[] {14}, symbol(BarcodeFormat.DATA_MATRIX, "INVERTED", 120, 120), 255, 0));
		BitMatrix faint = symbol(BarcodeFormat.QR_CODE, "LOW CONTRAST", 200, 200);
		// A contrast of 15 levels, 120 against 135, fails under type 30 but reads under type 15.
		assertNull(scan(new int[] {30}, faint, 120, 135));
		assertEquals("LOW CONTRAST", scan(new int[] {15}, faint, 120, 135));
	}

	@Test
	public void torchKeysAndCameraSettings() {
		open(null);
		Camera camera = activity.cameraManager.l;
		assertEquals("auto", camera.getParameters().getFocusMode());
		// Volume up turns the flash on and volume down turns it off.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals("on", camera.getParameters().getFlashMode());
		assertTrue(ScannerHelper.isFlashOn(camera));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(ScannerHelper.isFlashOn(camera));
		Camera.Parameters parameters = camera.getParameters();
		// The camera is given torch, macro and zoom support, so the settings below have choices to
		// make.
		parameters.set("flash-mode-values", "off,on,torch");
		parameters.set("focus-mode-values", "auto,macro");
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", "4");
		parameters.set("zoom-ratios", "100,120,145,160,200");
		camera.setParameters(parameters);
		// Once torch is listed, setTorch sets the torch mode.
		ScannerHelper.setTorch(true, camera);
		assertEquals("torch", camera.getParameters().getFlashMode());
		ScannerHelper settings = new ScannerHelper(activity);
		settings.primary = new Point(320, 240);
		settings.configureCamera(false, camera);
		assertEquals("macro", camera.getParameters().getFocusMode());
		// Zoom index 2 picks the third entry of the ratio list, 145, which is 1.45 times.
		assertEquals(2, camera.getParameters().getZoom());
		assertEquals("320x240", camera.getParameters().get("preview-size"));
		// A fixed-focus camera lists neither macro nor auto and keeps its own mode.
		parameters = camera.getParameters();
		parameters.set("focus-mode-values", "fixed");
		parameters.setFocusMode("fixed");
		camera.setParameters(parameters);
		settings.configureCamera(false, camera);
		assertEquals("fixed", camera.getParameters().getFocusMode());
	}
}

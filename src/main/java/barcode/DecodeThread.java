package barcode;

import android.os.Looper;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ViewfinderView;

import java.util.EnumMap;
import java.util.concurrent.CountDownLatch;

import scan.DecodeHandler;

/**
 * The thread preview frames are decoded on. Its handler exists once handlerInitLatch is released.
 * The readers look for the given type codes, also in inverted images, and tell the viewfinder the
 * points they take for part of a symbol.
 */
public final class DecodeThread extends Thread {

	public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	public DecodeHandler handler;
	private final CaptureActivity activity;
	private final EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

	public DecodeThread(CaptureActivity activity, ViewfinderView viewfinder, int[] decodeFormats) {
		super("DecodeThread");
		this.activity = activity;
		hints.put(DecodeHintType.BARCODE_TYPE, decodeFormats);
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, viewfinder);
		hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerInitLatch.countDown();
		Looper.loop();
	}
}

package barcode;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands the next preview frame to previewHandler as message previewMessage, once: the handler is
 * cleared with the frame sent.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

	public Handler previewHandler;
	public int previewMessage;
	private final CameraHost camera;

	public PreviewFrameCallback(CameraHost camera) {
		this.camera = camera;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera unused) {
		Handler handler = previewHandler;
		Point size = camera.previewSize();
		if (handler != null && size != null) {
			handler.obtainMessage(previewMessage, new PreviewFrame(data, size.x, size.y, camera.previewCrop())).sendToTarget();
			previewHandler = null;
		}
	}
}

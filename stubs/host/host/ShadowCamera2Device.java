/*
 * Stand-in for a camera2 camera device (android.hardware.camera2) where Robolectric's camera2
 * shadows stop short. A still capture sends a frame to each surface its request targets, and an
 * image reader's frame is the camera's picture at the reader's size: a real JPEG, made as
 * ShadowCameraDevice makes its pictures (robolectric.properties puts Robolectric's own image
 * reader under it in every graphics mode). A TextureView gets its SurfaceTexture once attached and
 * laid out, as its first hardware draw gives it on a device, so a camera preview can start.
 */
package host;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
public class ShadowCamera2Device extends ShadowCameraCaptureSessionImpl {

	@Implementation
	@Override
	protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
		for (Surface target : request.getTargets())
			target.unlockCanvasAndPost(target.lockCanvas(null));
		return 1;
	}

	/** An image of a reader: one plane holding the picture at the reader's size. */
	@Implements(className = "android.media.ImageReader$SurfaceImage")
	public static class Image extends ShadowImageReader.ShadowSurfaceImage {

		@RealObject private Object image;

		@Implementation
		protected Object nativeCreatePlanes(int planes, int format, long usage) throws ClassNotFoundException {
			Class<?> plane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
			Object[] result = (Object[])Array.newInstance(plane, 1);
			result[0] = ReflectionHelpers.callConstructor(plane, ClassParameter.from(image.getClass(), image),
				ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
				ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(ShadowCameraDevice.picture(getWidth(), getHeight()))));
			return result;
		}
	}

	@Implements(TextureView.class)
	public static class Preview extends ShadowTextureView {

		@RealObject private TextureView view;

		@Filter(order = Filter.Order.AFTER)
		protected void onAttachedToWindow() {
			makeSurfaceTexture();
		}

		@Filter(order = Filter.Order.AFTER)
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			makeSurfaceTexture();
		}

		private void makeSurfaceTexture() {
			if (view.getSurfaceTexture() != null || view.getWidth() == 0 || view.getHeight() == 0)
				return;
			SurfaceTexture texture = new SurfaceTexture(false);
			view.setSurfaceTexture(texture);
			if (view.getSurfaceTextureListener() != null)
				view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
		}
	}
}

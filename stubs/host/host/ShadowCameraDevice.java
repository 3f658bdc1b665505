/*
 * Stand-in for the camera device behind android.hardware.Camera: Robolectric's camera hands an
 * empty picture to takePicture, so this one takes a picture of the set picture size (a made-up
 * scene with a gradient and a dark box, encoded as JPEG on the host).
 */
package host;

import android.hardware.Camera;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowCameraDevice extends ShadowCamera {

	@RealObject private Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		if (shutter != null)
			shutter.onShutter();
		Camera.Size size = getParameters().getPictureSize();
		if (jpeg != null)
			jpeg.onPictureTaken(picture(size.width, size.height), camera);
	}

	static byte[] picture(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setPaint(new GradientPaint(0, 0, new Color(30, 120, 220), width, height, new Color(240, 200, 60)));
		g.fillRect(0, 0, width, height);
		g.setColor(new Color(40, 40, 40));
		g.fillRect(width / 4, height / 4, width / 4, height / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "jpg", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}

package com.e1c.mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a camera picture into the photo the screen was asked for: turned upright, cut to the
 * asked aspect and scaled to the asked size (its sides following the picture's orientation),
 * grey when monochrome, with the stamp text in the lower right corner, encoded as JPEG at the
 * asked quality.
 */
public final class FrameEncoder
{
	public final int width;
	public final int height;
	public final int quality;
	public final boolean monochrome;
	public final String stamp;

	public FrameEncoder(CaptureActivity activity)
	{
		width = activity.photoWidth;
		height = activity.photoHeight;
		quality = activity.quality > 0 && activity.quality <= 100 ? activity.quality : 90;
		monochrome = activity.isMonochrome;
		stamp = activity.photoStamp;
	}

	/** The photo from the camera's JPEG; state receives the turn applied and whether it mirrors. */
	public Bitmap render(byte[] jpeg, int degrees, boolean mirror, TransformState state)
	{
		Bitmap source = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);

		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		if (mirror)
			matrix.postScale(-1, 1);

		Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		state.matrix = matrix;
		state.dirty = mirror;
		state.scale = 1f;

		int w = upright.getWidth(), h = upright.getHeight();
		int targetWidth = w, targetHeight = h;

		if (width > 0 && height > 0)
		{
			boolean swap = (w > h) != (width > height);
			targetWidth = swap ? height : width;
			targetHeight = swap ? width : height;
		}

		// The largest part of the picture with the target's aspect, centred
		Rect crop = new Rect(0, 0, w, h);
		if ((long)w * targetHeight > (long)h * targetWidth)
			crop.inset((w - (int)((long)h * targetWidth / targetHeight)) / 2, 0);
		else
			crop.inset(0, (h - (int)((long)w * targetHeight / targetWidth)) / 2);

		Bitmap photo = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		if (monochrome)
		{
			ColorMatrix grey = new ColorMatrix();
			grey.setSaturation(0);
			paint.setColorFilter(new ColorMatrixColorFilter(grey));
		}

		canvas.drawBitmap(upright, crop, new Rect(0, 0, targetWidth, targetHeight), paint);

		if (stamp != null && !stamp.isEmpty())
		{
			Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
			text.setColor(Color.WHITE);
			text.setTextSize(Math.max(12, Math.min(targetWidth, targetHeight) / 20f));
			text.setShadowLayer(2, 1, 1, Color.BLACK);
			text.setTextAlign(Paint.Align.RIGHT);
			float margin = text.getTextSize() / 2;
			canvas.drawText(stamp, targetWidth - margin, targetHeight - margin, text);
		}

		return photo;
	}

	public byte[] compress(Bitmap photo)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	/**
	 * Writes the encoded photo (or the image, encoded now) to a new file of the photo folder and
	 * returns its path; null when it cannot be written.
	 */
	public static String save(Bitmap image, FrameEncoder encoder, byte[] encoded)
	{
		byte[] data = encoded != null ? encoded : encoder.compress(image);
		File file = Utils.createTempFile(CaptureActivity.photoDirName, ".jpg");

		if (file == null)
			return null;

		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(data);
			return file.getAbsolutePath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			file.delete();
			return null;
		}
	}
}

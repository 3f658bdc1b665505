package com.e1c.mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.nio.ByteBuffer;

import remote.SessionListener;

/**
 * One viewer of an image session: attached to an ImageSource, it draws the frames it is given on
 * its surface and sends its short control messages over its link through the runtime.
 */
public final class ImageReceiver {

	/** The receiver's link in the runtime; id 0 while it is not linked. */
	public static final class Link {
		public long id;
	}

	/** The session the receiver shows, with its state as last set. */
	public static final class Session {
		public SessionState state = new SessionState();
	}

	/** The view the receiver draws its image on, asking for the session's screen size. */
	public final class Surface extends View {

		public Surface(Context context) {
			super(context);
		}

		public void resize(int width, int height) {
			setLayoutParams(new ViewGroup.LayoutParams(width, height));
		}

		@Override protected void onDraw(Canvas canvas) {
			if (image != null)
				canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	public final ImageSource source;
	public final SessionListener listener;
	public final Link link = new Link();
	public final Session session = new Session();
	public final Surface surface;

	public boolean attached;
	public boolean connected;
	public int sessionId;
	public Bitmap image;

	/** Sends the first length bytes of a direct buffer over the link. */
	public static native void NativeSend(long link, ByteBuffer message, int length);

	public ImageReceiver(Context context, ImageSource source, SessionListener listener) {
		this.source = source;
		this.listener = listener;
		surface = new Surface(context);
	}

	public void setImageSize(short width, short height) {
		if (image == null || image.getWidth() != width || image.getHeight() != height)
			image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Copies a frame of ARGB_8888 pixels of the image's size into the image and shows it. */
	public void drawImage(byte[] data, int offset, int length) {
		image.copyPixelsFromBuffer(ByteBuffer.wrap(data, offset, length));
		updateFrame();
	}

	public void updateFrame() {
		surface.postInvalidate();
	}

	/** Sends what was put into the buffer so far. */
	public void send(ByteBuffer message) {
		NativeSend(link.id, message, message.position());
	}
}

package com.e1c.mobile;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class ImageRefreshTask implements Runnable {

	public final int action;
	public final ImageReceiver target;

	public ImageRefreshTask(ImageReceiver target, int action) {
		this.action = action;
		this.target = target;
	}

	// 0 - unregister, 1 - register, 2 - redraw the current image, other - update the frame
	@Override public final void run() {

		int action = this.action;
		final ImageReceiver target = this.target;

		switch (action) {

			case 0: {

				final ImageSource connection = (ImageSource)target.source;
				connection.receivers.remove(target);
				break;
			}

			case 1: {

				final ImageSource connection = (ImageSource)target.source;
				ArrayList<ImageReceiver> listeners = connection.receivers;
				if (!listeners.contains(target)) {

					listeners.add(target);
					if (connection.active) {
						target.attached = true;
						final Bitmap bitmap = connection.bitmap;
						if (bitmap != null) {

							target.setImageSize((short)bitmap.getWidth(), (short)connection.bitmap.getHeight());
							target.drawImage(connection.frameData, connection.frameOffset, connection.frameLength);
						}
					}
				}
				break;
			}

			case 2: {

				final ImageSource connection = (ImageSource)target.source;
				if (connection.receivers.contains(target) && connection.active) {

					final Bitmap bitmap = connection.bitmap;
					if (bitmap != null) {

						target.setImageSize((short)bitmap.getWidth(), (short)connection.bitmap.getHeight());
						target.drawImage(connection.frameData, connection.frameOffset, connection.frameLength);
					}
				}
				break;
			}

			default:
				target.updateFrame();
				break;
		}
	}
}

/*
 * Performs one action on an image receiver and its source's receiver list. It either removes the
 * receiver, adds it once and pushes the current frame if the source is active, repaints the
 * current frame, or asks the receiver to update its frame.
 */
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

		switch (action) {

			case 0: {

				final ImageSource source = target.source;
				source.receivers.remove(target);
				break;
			}

			case 1: {

				final ImageSource source = target.source;
				ArrayList<ImageReceiver> listeners = source.receivers;
				// Registering twice does nothing, so attached is set and the frame drawn only on
				// the first add.
				if (!listeners.contains(target)) {

					listeners.add(target);
					// A receiver joining an inactive source stays in the list, but nothing is
					// drawn and attached is not set.
					if (source.active) {
						target.attached = true;
						final Bitmap bitmap = source.bitmap;
						if (bitmap != null) {

							// The size is set before drawing so the receiver knows the dimensions
							// of the frame data it is about to get.
							target.setImageSize((short)bitmap.getWidth(), (short)source.bitmap.getHeight());
							target.drawImage(source.frameData, source.frameOffset, source.frameLength);
						}
					}
				}
				break;
			}

			case 2: {

				final ImageSource source = target.source;
				// Repaints only a receiver that is already registered with an active source
				// holding a bitmap.
				if (source.receivers.contains(target) && source.active) {

					final Bitmap bitmap = source.bitmap;
					if (bitmap != null) {

						target.setImageSize((short)bitmap.getWidth(), (short)source.bitmap.getHeight());
						target.drawImage(source.frameData, source.frameOffset, source.frameLength);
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

/*
 * A video renderer that records the rotated size of each incoming frame. When that size differs
 * from the previous frame's, it posts a view update with action 3 for its parent to the UI thread,
 * and then renders the frame.
 */
package com.e1c.mobile;

import android.content.Context;

import org.webrtc.Size;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

//WebRTC
@SuppressWarnings("all")
public final class SizedVideoRenderer extends SurfaceViewRenderer {

	/**
	 * Starts at 0x0, so the first frame with a nonzero size always notifies the parent. It is
	 * updated in place rather than replaced.
	 */
	public final Size frameSize = new Size(0, 0);

	public SizedVideoRenderer(Context context) {
		super(context);
	}

	public Size getSize() {
		return frameSize;
	}

	@Override public final void onFrame(VideoFrame frame) {

		final int newFrameWidth = frame.getRotatedWidth();
		final int newFrameHeight = frame.getRotatedHeight();

		Size frameSize = this.frameSize;

		// Если размеры нового кадра отличаются от размеров предыдущего кадра, то уведомляем родительское представление.
		if (frameSize.width != newFrameWidth || frameSize.height != newFrameHeight) {

			frameSize.width = newFrameWidth;
			frameSize.height = newFrameHeight;

			// The parent must be a UIRTCVideoRendererView or the cast throws. A null parent skips
			// the notification, but the stored size is still updated.
			UIRTCVideoRendererView parent = (UIRTCVideoRendererView)getParent();
			if (parent != null)
				App.sActivity.runOnUiThread(new ViewUpdateTask(3, parent));
		}

		super.onFrame(frame);
	}
}

/*
 * Stands in for WebRTC's org.webrtc.SurfaceViewRenderer (not served in a form the host can load):
 * a surface view that takes video frames. Drawing them is the renderer's work and is not rebuilt;
 * the view keeps the frame it was given last.
 */
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

	private volatile VideoFrame pendingFrame;

	public SurfaceViewRenderer(Context context) {
		super(context);
	}

	public void onFrame(VideoFrame frame) {
		pendingFrame = frame;
	}
}

/*
 * Stands in for WebRTC's org.webrtc.SurfaceViewRenderer (not served in a form the host can load):
 * a surface view that takes video frames. Drawing them is the renderer's work and is not rebuilt.
 */
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

	public SurfaceViewRenderer(Context context) {
		super(context);
	}

	public void onFrame(VideoFrame frame) {
	}
}

package com.e1c.mobile;

import android.content.Context;
import android.view.ViewGroup;

import org.webrtc.Size;

/**
 * The parent of a SizedVideoRenderer: lays the renderer out at the largest size of the frame's
 * aspect that fits, centred; over the whole view while no frame has come.
 */
public final class UIRTCVideoRendererView extends ViewGroup {

	public final SizedVideoRenderer renderer;

	public UIRTCVideoRendererView(Context context) {
		super(context);
		renderer = new SizedVideoRenderer(context);
		addView(renderer);
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		Size frame = renderer.getSize();
		int w = width;
		int h = height;
		if (frame.width > 0 && frame.height > 0) {
			if ((long)width * frame.height > (long)height * frame.width)
				w = (int)((long)height * frame.width / frame.height);
			else
				h = (int)((long)width * frame.height / frame.width);
		}
		int x = (width - w) / 2;
		int y = (height - h) / 2;
		renderer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		renderer.layout(x, y, x + w, y + h);
	}
}

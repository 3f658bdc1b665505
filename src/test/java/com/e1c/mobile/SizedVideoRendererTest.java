/*
 * Checks that UIRTCVideoRendererView's renderer takes a new frame size off the UI thread and asks
 * its parent for layout only through the main looper. The renderer is then laid out fitted inside
 * a 400 by 400 parent.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.webrtc.VideoFrame;

public class SizedVideoRendererTest extends AppTestBase {

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 400);
	}

	@Test
	public void newFrameSizeAsksParentForLayoutOnUiThread() throws Exception {
		UIRTCVideoRendererView parent = new UIRTCVideoRendererView(app);
		layout(parent);
		// A 240 by 320 frame rotated 90 degrees is taken as 320 by 240, as the size asserts show.
		Thread render = new Thread(() -> parent.renderer.onFrame(new VideoFrame(240, 320, 90)));
		render.start();
		render.join();
		assertEquals(320, parent.renderer.getSize().width);
		assertEquals(240, parent.renderer.getSize().height);
		assertFalse(parent.isLayoutRequested());
		// The layout request is posted to the main looper, so it appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(parent.isLayoutRequested());
		layout(parent);
		// Fitting 320 by 240 to a width of 400 gives a height of 300, centred at a top of (400 -
		// 300) / 2 = 50.
		assertEquals(50, parent.renderer.getTop());
		assertEquals(400, parent.renderer.getWidth());
		assertEquals(300, parent.renderer.getHeight());

		parent.renderer.onFrame(new VideoFrame(320, 240, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// An unrotated 320 by 240 frame has the same size, so no new layout is requested.
		assertFalse(parent.isLayoutRequested());
	}
}

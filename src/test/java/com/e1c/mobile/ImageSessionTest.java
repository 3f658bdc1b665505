/*
 * Checks an ImageReceiver together with its ImageSource and the tasks that refresh it, report
 * connection state and send status commands. Each task runs through app.runOnUiThread, and the
 * test checks its effects right after. The first test covers adding, drawing and removing
 * receivers; the second covers the link id that connection depends on and the calls made to
 * NativeSend.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import host.NativeRuntime;

import java.util.List;

import org.junit.Test;

public class ImageSessionTest extends AppTestBase {

	/**
	 * Counts calls of the callback given to the receiver in the second test.
	 */
	private int resets;

	@Test
	public void registerDrawsCurrentFrameAndUnregisterRemoves() {
		ImageSource source = new ImageSource();
		ImageReceiver idle = new ImageReceiver(app, source, null);
		// While the source is inactive the receiver stays unattached with no image, yet it is
		// still added to receivers, as the list check below shows.
		app.runOnUiThread(new ImageRefreshTask(idle, 1));
		assertFalse(idle.attached);
		assertNull(idle.image);

		source.active = true;
		source.bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		// The frame starts at offset 1 and runs 8 bytes, two 4-byte pixels: the zeros read back as
		// transparent and the -1 bytes as white, and the leading 9 is skipped.
		source.frameData = new byte[] {9, 0, 0, 0, 0, -1, -1, -1, -1};
		source.frameOffset = 1;
		source.frameLength = 8;
		ImageReceiver receiver = new ImageReceiver(app, source, null);
		app.runOnUiThread(new ImageRefreshTask(receiver, 1));
		assertEquals(List.of(idle, receiver), source.receivers);
		assertTrue(receiver.attached);
		assertEquals(2, receiver.image.getWidth());
		assertEquals(1, receiver.image.getHeight());
		assertEquals(Color.TRANSPARENT, receiver.image.getPixel(0, 0));
		assertEquals(Color.WHITE, receiver.image.getPixel(1, 0));

		// A refresh with 0 removes the receiver from the source.
		app.runOnUiThread(new ImageRefreshTask(receiver, 0));
		assertEquals(List.of(idle), source.receivers);
	}

	@Test
	public void connectionStateAndStatusCommandTalkOverLink() {
		ImageReceiver receiver = new ImageReceiver(app, new ImageSource(), () -> resets++);
		SessionState state = new SessionState();
		state.id = 7;
		state.width = 800;
		state.height = 600;
		// While link.id is unset, the state task leaves the receiver disconnected.
		app.runOnUiThread(new ConnectionStateTask(receiver, state, (short)5));
		assertFalse(receiver.connected);

		receiver.link.id = 42;
		app.runOnUiThread(new ConnectionStateTask(receiver, state, (short)5));
		assertTrue(receiver.connected);
		assertSame(state, receiver.session.state);
		assertEquals(7, receiver.sessionId);
		assertEquals(800, receiver.surface.getLayoutParams().width);
		assertEquals(600, receiver.surface.getLayoutParams().height);

		// Two status commands each reset the session and call the callback, giving 2 resets; the
		// log below shows only two sends, with the link id 42 first and 5 and 6 as their last
		// groups.
		app.runOnUiThread(new StatusCommandTask(receiver, (short)6));
		app.runOnUiThread(new StatusCommandTask(receiver, (short)6));
		assertNotSame(state, receiver.session.state);
		assertEquals(0, receiver.sessionId);
		assertEquals(2, resets);
		assertEquals("[ImageReceiver.NativeSend(42, 1C01 1000 0005), ImageReceiver.NativeSend(42, 1C01 1001 0006)]",
				NativeRuntime.calls("ImageReceiver.NativeSend").toString());
	}
}

/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.ImageReceiver: a message sent over a
 * link is recorded as its bytes in hex, two bytes a group.
 */
package host;

import com.e1c.mobile.ImageReceiver;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageReceiver.class)
public class ShadowImageReceiver {

	@Implementation
	protected static void NativeSend(long link, ByteBuffer message, int length) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < length; i++)
			hex.append(i > 0 && i % 2 == 0 ? " " : "").append(String.format("%02X", message.get(i)));
		NativeRuntime.record("ImageReceiver.NativeSend", link, hex);
	}
}

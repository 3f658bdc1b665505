/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.Clipboard: the native records its call.
 */
package host;

import com.e1c.mobile.Clipboard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Clipboard.class)
public class ShadowClipboard {

	@Implementation
	protected static void NativeOnClipboardChange() {
		NativeRuntime.record("Clipboard.NativeOnClipboardChange");
	}
}

/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.CaptureActivity: the runtime keeps a
 * MultimediaToolsImpl per capture handle and hears the screen's outcome.
 */
package host;

import com.e1c.mobile.CaptureActivity;
import com.e1c.mobile.MultimediaToolsImpl;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(CaptureActivity.class)
public class ShadowCaptureActivity extends ShadowActivity {

	private static final Map<Long, MultimediaToolsImpl> tools = new HashMap<>();

	/** The runtime creates the multimedia tools of a handle and keeps them. */
	public static MultimediaToolsImpl keepTools(long handle) {
		MultimediaToolsImpl impl = new MultimediaToolsImpl();
		tools.put(handle, impl);
		return impl;
	}

	@Resetter
	public static void reset() {
		tools.clear();
	}

	@Implementation
	protected static MultimediaToolsImpl NativeGetMultimediaToolsImpl(long handle) {
		NativeRuntime.record("CaptureActivity.NativeGetMultimediaToolsImpl", handle);
		return tools.get(handle);
	}

	@Implementation
	protected static void NativeOnResult(long handle, String outputPath, String mime, int result, String message) {
		NativeRuntime.record("CaptureActivity.NativeOnResult", handle, outputPath, mime, result, message);
	}
}

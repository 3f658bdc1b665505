/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.App: the runtime is already in the
 * process, so loading the library only records it; the natives record their calls.
 */
package host;

import com.e1c.mobile.App;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(App.class)
public class ShadowApp extends ShadowActivity {

	@Implementation
	protected static void loadNativeLibrary() {
		NativeRuntime.record("App.loadNativeLibrary", App.LIBRARY_NAME);
	}

	@Implementation
	protected static void NativeOnPermission(long handle, boolean granted) {
		NativeRuntime.record("App.NativeOnPermission", handle, granted);
	}

	@Implementation
	protected static void onDownloadComplete(long id) {
		NativeRuntime.record("App.onDownloadComplete", id);
	}
}

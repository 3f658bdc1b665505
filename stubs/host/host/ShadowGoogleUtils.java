/* Stand-in for the platform runtime's side of com.e1c.mobile.google.Utils: a push notification handed over is recorded. */
package host;

import com.e1c.mobile.google.Utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Utils.class)
public class ShadowGoogleUtils {

	@Implementation
	protected static void NativeProcessNotification(String base, String text, String title, String data, boolean local, boolean systemNotificationShown) {
		NativeRuntime.record("Utils.NativeProcessNotification", base, text, title, data, local, systemNotificationShown);
	}
}

/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.PushNotificationService: the runtime
 * is loaded, so the probe answers; a notification handed over is recorded.
 */
package host;

import com.e1c.mobile.PushNotificationService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PushNotificationService.class)
public class ShadowPushNotificationService {

	@Implementation
	protected static void NativeFake() {
	}

	@Implementation
	protected static void NativeProcessNotification(String base, String text, String title, String data, boolean local, boolean systemNotificationShown) {
		NativeRuntime.record("PushNotificationService.NativeProcessNotification", base, text, title, data, local, systemNotificationShown);
	}
}

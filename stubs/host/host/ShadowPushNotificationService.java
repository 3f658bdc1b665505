/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.PushNotificationService: the runtime
 * is loaded, so its probe answers.
 */
package host;

import com.e1c.mobile.PushNotificationService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PushNotificationService.class)
public class ShadowPushNotificationService {

	@Implementation
	protected static void NativeFake() {
		NativeRuntime.record("PushNotificationService.NativeFake");
	}
}

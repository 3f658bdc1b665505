/* Stand-in for the platform runtime's side of com.e1c.mobile.google.GeofenceTools: the native records its call. */
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.e1c.mobile.google.GeofenceTools")
public class ShadowGeofenceTools {

	@Implementation
	protected static void NativeOnOperationFinished(long sessionHandle, boolean success) {
		NativeRuntime.record("GeofenceTools.NativeOnOperationFinished", sessionHandle, success);
	}
}

/* Stand-in for the platform runtime's side of com.e1c.mobile.LocationTools: the natives record their calls. */
package host;

import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.e1c.mobile.LocationTools")
public class ShadowLocationTools {

	@Implementation
	protected static void NativeOnLocationChanged(long handle, long ownerId, Location location) {
		// Only latitude and longitude reach the journal, joined as "lat,lon"; the other Location
		// fields are dropped, and a null location throws NullPointerException here.
		NativeRuntime.record("LocationTools.NativeOnLocationChanged", handle, ownerId, location.getLatitude() + "," + location.getLongitude());
	}

	@Implementation
	protected static void NativeOnProviderStatusChanged(long ownerId, String provider, boolean enabled) {
		NativeRuntime.record("LocationTools.NativeOnProviderStatusChanged", ownerId, provider, enabled);
	}
}

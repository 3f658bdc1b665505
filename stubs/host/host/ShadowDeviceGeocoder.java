/*
 * Stand-in for the device's geocoder backend: every lookup, by name or by coordinates, answers
 * with the addresses given to setAddresses (at most the number asked for). It replaces
 * Robolectric's geocoder shadow, which leaves the lookup by name unanswered on SDK 35 (the
 * blocking call goes through the form with bounds).
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

	private List<Address> addresses = new ArrayList<>();

	public void setAddresses(List<Address> addresses) {
		this.addresses = new ArrayList<>(addresses);
	}

	private List<Address> answer(int maxResults) {
		return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		if (latitude < -90.0 || latitude > 90.0)
			throw new IllegalArgumentException("invalid latitude: " + latitude);
		if (longitude < -180.0 || longitude > 180.0)
			throw new IllegalArgumentException("invalid longitude: " + longitude);
		return answer(maxResults);
	}

	@Implementation
	protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
			double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
		listener.onGeocode(answer(maxResults));
	}
}

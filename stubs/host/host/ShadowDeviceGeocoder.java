/*
 * Stand-in for the device's geocoder backend: it answers from the addresses given to
 * setAddresses, its place list. By name: the held addresses whose feature name or an address
 * line contains the name, ignoring case. By point: the held addresses ordered by distance from the
 * point, nearest first. At most the number asked for either way; nothing held, or no match by
 * name, gives an empty list. It replaces Robolectric's geocoder shadow, which leaves the lookup by
 * name unanswered on SDK 35 (the blocking call goes through the form with bounds).
 */
package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

	private List<Address> addresses = new ArrayList<>();

	public void setAddresses(List<Address> addresses) {
		this.addresses = new ArrayList<>(addresses);
	}

	private static boolean names(Address address, String name) {
		List<String> names = new ArrayList<>();
		names.add(address.getFeatureName());
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
			names.add(address.getAddressLine(i));
		return names.stream().anyMatch(n -> n != null && n.toLowerCase(Locale.ROOT).contains(name));
	}

	private static float distance(Address address, double latitude, double longitude) {
		float[] result = new float[1];
		Location.distanceBetween(latitude, longitude, address.getLatitude(), address.getLongitude(), result);
		return result[0];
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
		return addresses.stream().sorted(Comparator.comparingDouble(a -> distance(a, latitude, longitude)))
			.limit(maxResults).collect(Collectors.toList());
	}

	@Implementation
	protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
			double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
		String name = locationName.toLowerCase(Locale.ROOT);
		listener.onGeocode(addresses.stream().filter(a -> names(a, name)).limit(maxResults).collect(Collectors.toList()));
	}
}

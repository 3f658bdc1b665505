/*
 * Tests MapImpl's map screen and geocoding helpers under Robolectric. The first test follows show
 * through the started intent into the built activity, checks the markers it places, and checks
 * that finishing reports to the runtime. The second gives the shadow geocoder a fixed list of
 * three addresses and checks lookups by name and by point.
 */
package com.e1c.mobile.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.e1c.mobile.AppTestBase;

import host.NativeRuntime;
import host.ShadowDeviceGeocoder;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

public class MapImplTest extends AppTestBase {

	@Test
	public void showOpensMapWithMarkersAndCloseTellsRuntime() {
		// The coordinates are flat latitude and longitude pairs, one pair per title: Office takes
		// 55.7, 37.6 and Store takes 59.9, 30.3.
		MapImpl.show(app, 9, new String[] {"Office", "Store"}, new double[] {55.7, 37.6, 59.9, 30.3});
		Intent intent = shadowOf(app).getNextStartedActivity();
		MapImpl map = Robolectric.buildActivity(MapImpl.class, intent).setup().get();
		StringBuilder shown = new StringBuilder();
		for (g4.a_2 marker : map.mapState.view.markers)
			shown.append(marker.k).append(' ').append(marker.j).append(';');
		assertEquals("Office lat/lng: (55.7,37.6);Store lat/lng: (59.9,30.3);", shown.toString());
		assertTrue(map.mapState.view.isShown());
		map.finish();
		// The 9 passed to show comes back as the argument of NativeOnFinish.
		assertEquals("[MapImpl.NativeOnFinish(9)]", NativeRuntime.calls("MapImpl.NativeOnFinish").toString());
	}

	static Address place(String name, double latitude, double longitude) {
		Address address = new Address(Locale.US);
		address.setFeatureName(name);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		return address;
	}

	@Test
	public void geocodingAnswersFromTheNameOrPointAsked() {
		Geocoder geocoder = MapImpl.getGeoCoder(app);
		Address helsinki = place("Mannerheimintie 1, Helsinki", 60.17, 24.94);
		Address tallinn = place("Viru 1, Tallinn", 59.44, 24.75);
		Address riga = place("Brivibas 1, Riga", 56.95, 24.11);
		((ShadowDeviceGeocoder) Shadow.extract(geocoder)).setAddresses(Arrays.asList(helsinki, tallinn, riga));
		// A lowercase part of the name is enough to find the matching address.
		assertSame(riga, MapImpl.getLocationByAddress(geocoder, "riga"));
		// The point 59.4, 24.7 yields the address at 59.44, 24.75, which is the closest of the
		// three.
		assertSame(tallinn, MapImpl.getAddressByLocation(geocoder, 59.4, 24.7));
		assertNull(MapImpl.getLocationByAddress(geocoder, "Nowhere"));
		// Latitude 91 lies outside the valid range and gives null, as does a name that matches
		// nothing.
		assertNull(MapImpl.getAddressByLocation(geocoder, 91, 0));
	}
}

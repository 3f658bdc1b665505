package com.e1c.mobile.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.e1c.mobile.AppTestBase;

import host.NativeRuntime;
import host.ShadowDeviceGeocoder;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

public class MapImplTest extends AppTestBase {

	@Test
	public void showOpensMapWithMarkersAndCloseTellsRuntime() {
		MapImpl.show(app, 9, new String[] {"Office", "Store"}, new double[] {55.7, 37.6, 59.9, 30.3});
		Intent intent = shadowOf(app).getNextStartedActivity();
		MapImpl map = Robolectric.buildActivity(MapImpl.class, intent).setup().get();
		StringBuilder shown = new StringBuilder();
		for (g4.a_2 marker : map.mapState.view.markers)
			shown.append(marker.k).append(' ').append(marker.j).append(';');
		assertEquals("Office lat/lng: (55.7,37.6);Store lat/lng: (59.9,30.3);", shown.toString());
		assertTrue(map.mapState.view.isShown());
		map.finish();
		assertEquals("[MapImpl.NativeOnFinish(9)]", NativeRuntime.calls("MapImpl.NativeOnFinish").toString());
	}

	@Test
	public void geocodingFindsAddressesOrNull() {
		Geocoder geocoder = MapImpl.getGeoCoder(app);
		ShadowDeviceGeocoder device = Shadow.extract(geocoder);
		Address office = new Address(Locale.US);
		office.setFeatureName("Office");
		device.setAddresses(Collections.singletonList(office));
		assertSame(office, MapImpl.getLocationByAddress(geocoder, "Office"));
		assertSame(office, MapImpl.getAddressByLocation(geocoder, 55.7, 37.6));
		assertNull(MapImpl.getAddressByLocation(geocoder, 91, 0));
		device.setAddresses(Collections.emptyList());
		assertNull(MapImpl.getLocationByAddress(geocoder, "Nowhere"));
		assertNull(MapImpl.getAddressByLocation(geocoder, 55.7, 37.6));
	}
}

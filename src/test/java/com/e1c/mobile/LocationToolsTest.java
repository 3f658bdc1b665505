/*
 * Tests LocationTools against a ShadowLocationManager: provider queries, updates filtered by
 * thresholds, single updates, the foreground service binding and provider status reports. Each
 * test gets a new LocationTools with id 7, created in the @Before method. fix feeds one gps
 * location and idles the main looper so listeners run before the next step. reports reads back the
 * recorded NativeOnLocationChanged calls and keeps only their first argument, the request id given
 * to startProvider or startSingleUpdate.
 */
package com.e1c.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.location.Location;
import android.location.LocationProvider;
import android.os.Looper;

import host.NativeRuntime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowService;

public class LocationToolsTest extends AppTestBase {

	private LocationTools tools;
	private ShadowLocationManager device;

	@Before
	public void createTools() {
		// The 7 comes back as the first argument of every provider status report.
		tools = new LocationTools(7);
		device = shadowOf(tools.locationManager);
	}

	/** A gps fix at seconds s, metres north of a fixed point. */
	private void fix(long s, double metres) {
		Location location = new Location("gps");
		// 111195 m is about one degree of latitude, so this moves the point the given number of
		// metres north.
		location.setLatitude(55.0 + metres / 111195.0);
		location.setLongitude(37.0);
		location.setTime(s * 1000);
		// Elapsed realtime matches the wall time, so both clocks see s seconds.
		location.setElapsedRealtimeNanos(s * 1000000000L);
		device.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> reports() {
		List<String> found = new ArrayList<>();
		for (String call : NativeRuntime.calls("LocationTools.NativeOnLocationChanged"))
			found.add(call.substring(call.indexOf('(') + 1, call.indexOf(',')));
		return found;
	}

	@Test
	public void providersAndLastLocation() {
		assertTrue(tools.getEnabled());
		assertTrue(tools.getProviderEnabled("gps"));
		assertFalse(tools.getProviderEnabled("network"));
		assertEquals("gps", tools.getMostAccurateProvider(false));
		// network is named here even though it is reported disabled above.
		assertEquals("network", tools.getMostPowerSavingProvider(false));
		List<String> names = new ArrayList<>();
		for (Object provider : tools.getProviders(true))
			names.add(((LocationProvider)provider).getName());
		// Only enabled providers are listed, which leaves gps and passive.
		assertEquals("[gps, passive]", names.toString());
		assertNull(tools.getLastLocation("gps"));
		Location last = new Location("gps");
		device.setLastKnownLocation("gps", last);
		assertEquals(last, tools.getLastLocation("gps"));
		device.setProviderEnabled("gps", false);
		// With network already off, turning gps off makes getEnabled false.
		assertFalse(tools.getEnabled());
	}

	@Test
	public void updatesPassBothThresholdsSingleReportsOnceStopEnds() {
		// The fixes below fit 100 as metres and 2 as seconds; a fix is reported only if both are
		// passed since the last report.
		LocationTools.LocationChangeHandler handler = tools.startProvider(11, "gps", 100, 2, false);
		fix(10, 0);     // no earlier fix: reported
		fix(11, 300);   // too soon
		fix(20, 50);    // too near
		fix(22, 300);   // 12 s after the last report, 300 m away
		// Once stopped, the fix at 30 s, 900 m away, is not reported.
		tools.stopProvider(handler);
		fix(30, 900);
		assertEquals("[11, 11]", reports().toString());
		// A single update reports the first fix only, so the fix at 50 s adds nothing.
		tools.startSingleUpdate(12, "gps", false);
		fix(40, 0);
		fix(50, 900);
		assertEquals("[11, 11, 12]", reports().toString());
	}

	@Test
	public void foregroundRequestBindsServiceAndPauseShowsNotification() {
		// Made before the location permission is granted, so activeRequests stays 0.
		LocationTools.LocationChangeHandler uncounted = tools.startProvider(13, "gps", 0, 0, true);
		assertEquals(0, tools.activeRequests);
		shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationForegroundService service = Robolectric.setupService(LocationForegroundService.class);
		// The shadow binds this service instance for any bindService call naming the class.
		shadowOf(app.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(app, LocationForegroundService.class), service.onBind(null));
		LocationTools.LocationChangeHandler handler = tools.startProvider(14, "gps", 0, 0, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(service, tools.foregroundService);
		// The request made without permission was not counted, so stopping it keeps the binding.
		tools.stopProvider(uncounted);
		assertSame(service, tools.foregroundService);
		// Pausing with a counted request shows a foreground notification on the "location"
		// channel.
		controller.pause();
		ShadowService foreground = shadowOf(service);
		Notification notification = foreground.getLastForegroundNotification();
		assertEquals("IDS_LOCATIONMANAGER_GEOLOCATION_IN_PROGRESS", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("location", notification.getChannelId());
		assertFalse(foreground.isForegroundStopped());
		// Resuming stops the foreground state and removes its notification.
		controller.resume();
		assertTrue(foreground.isForegroundStopped());
		assertTrue(foreground.getNotificationShouldRemoved());
		// Stopping the last counted request clears foregroundService and unbinds exactly one
		// connection.
		tools.stopProvider(handler);
		assertNull(tools.foregroundService);
		assertEquals(1, shadowOf(app.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void providerStatusReachesRuntime() {
		// Starting the listener reports network as disabled at once, then each gps change; the
		// change made after stop is not reported.
		tools.startProviderStatusListener();
		device.setProviderEnabled("gps", false);
		device.setProviderEnabled("gps", true);
		tools.stopProviderStatusListener();
		device.setProviderEnabled("gps", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[LocationTools.NativeOnProviderStatusChanged(7, network, false), LocationTools.NativeOnProviderStatusChanged(7, gps, false), "
				+ "LocationTools.NativeOnProviderStatusChanged(7, gps, true)]", NativeRuntime.calls("LocationTools.NativeOnProviderStatusChanged").toString());
	}
}

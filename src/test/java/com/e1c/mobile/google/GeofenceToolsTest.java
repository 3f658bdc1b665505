/*
 * Robolectric tests for GeofenceTools: adding, listing, removing and clearing monitored regions,
 * the cap on how many it holds, enter and exit notifications, and registering regions again after
 * boot. Each test starts from a restarted GeofencingService with fine location granted. It then
 * drives the tools and idles the main looper so queued completions run before asserting. Results
 * are read from three places: the IDs registered with GeofencingService, the entries in the
 * GeofenceTools preferences, and the NativeOnOperationFinished calls that NativeRuntime journals.
 */
package com.e1c.mobile.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.e1c.mobile.AppTestBase;

import host.NativeRuntime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import z3.GeofencingService;

public class GeofenceToolsTest extends AppTestBase {

	private GeofenceTools tools;

	@Before
	public void createTools() {
		// Restarting clears registrations left by earlier tests, so registeredIds shows only this
		// test's adds; the boot test relies on the same emptying.
		GeofencingService.restart();
		shadowOf(app.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The 5 is echoed as the first argument of every NativeOnOperationFinished report, as in
		// "(5, true)".
		tools = new GeofenceTools(app, 5);
	}

	/**
	 * All regions share longitude 37.6 and the value 200, so only latitude separates them. The
	 * data-id and Near-id strings come back in the runtime call that the notification test checks.
	 */
	private void add(String id, double latitude, String group) {
		tools.addMonitoredRegion(id, latitude, 37.6, 200, "data-" + id, "Near " + id, group);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Strips the method name from each journal entry, leaving the reports in call order, such as
	 * [(5, true), (5, false)].
	 */
	private static String finished() {
		return NativeRuntime.calls("GeofenceTools.NativeOnOperationFinished").toString().replace("GeofenceTools.NativeOnOperationFinished", "");
	}

	/**
	 * The work group comes back as [a, b] although b was added first, so this list does not follow
	 * insertion order.
	 */
	private List<String> group(String group) {
		List<String> ids = new ArrayList<>();
		for (Object region : tools.getMonitoredRegions(group))
			ids.add(((GeofenceTools.SimpleGeofence)region).getGeofenceID());
		return ids;
	}

	@Test
	public void addListRemoveAndClearRegions() {
		add("b", 55.7, "work");
		add("a", 55.8, "work");
		add("c", 59.9, "home");
		assertEquals("[b, a, c]", GeofencingService.registeredIds().toString());
		assertEquals("[a, b]", group("work").toString());
		// A new instance sees all three regions, so they are reloaded from stored state.
		assertEquals(3, new GeofenceTools(app, 5).monitoredGeofences.size());
		// The unknown x and the repeated b change nothing beyond the single removal of b.
		tools.removeMonitoredRegion(new String[] {"b", "x", "b"});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[a]", group("work").toString());
		tools.clearMonitoredRegions("home");
		shadowOf(Looper.getMainLooper()).idle();
		// Six reports in all: the three adds, the remove and the first clear return true, and
		// clearing the already empty home group returns false.
		tools.clearMonitoredRegions("home");
		assertEquals("[a]", GeofencingService.registeredIds().toString());
		// After the removals the preferences hold a single key, a.
		assertEquals("[[a]]", "[" + app.getSharedPreferences(GeofenceTools.PREFS_NAME, 0).getAll().keySet() + "]");
		assertEquals("[(5, true), (5, true), (5, true), (5, true), (5, true), (5, false)]", finished());
	}

	@Test
	public void capAndRefusedAddReportFailure() {
		for (int i = 0; i < 100; i++)
			add("r" + i, 50 + i * 0.01, "g");
		// With 100 regions held there is room for zero more but not for one more.
		assertTrue(tools.checkRegionsAddingPossibility(0));
		assertFalse(tools.checkRegionsAddingPossibility(1));
		// Clearing the journal leaves only the refused add's report and the clear's report, giving
		// [(5, false), (5, true)].
		NativeRuntime.clear();
		add("r100", 40, "g");
		assertEquals(100, tools.monitoredGeofences.size());
		tools.clearMonitoredRegions("g");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, tools.monitoredGeofences.size());
		assertEquals("[(5, false), (5, true)]", finished());
	}

	/**
	 * Simulates a GPS fix at the given latitude on the regions' longitude and idles the looper so
	 * any resulting transition is handled.
	 */
	private void moveTo(double latitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(37.6);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void enterAndExitNotifyWithStoredPresentationAndData() {
		add("a", 55.7, "work");
		// A fix 0.0005 degrees from a's centre enters it; the runtime receives the stored text
		// Near a and the data data-a.
		moveTo(55.7005);
		assertEquals("[PushNotificationService.NativeProcessNotification(, Near a, Profit, data-a, true, false)]",
				NativeRuntime.calls("PushNotificationService.NativeProcessNotification").toString());
		// While paused, the move 0.01 degrees away also appears as a system notification and is
		// still reported, which makes two runtime calls.
		controller.pause();
		moveTo(55.71);
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Near a", shown.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(2, NativeRuntime.calls("PushNotificationService.NativeProcessNotification").size());
	}

	@Test
	public void bootRegistersStoredRegionsAgain() {
		add("a", 55.7, "work");
		add("b", 55.8, "work");
		GeofencingService.restart();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Without the Play services package, the boot broadcast registers nothing.
		assertEquals("[]", GeofencingService.registeredIds().toString());
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		services.setLongVersionCode(240000000L);
		// Once the package is present, the same broadcast registers both stored regions again, in
		// the order a, b.
		shadowOf(app.getPackageManager()).installPackage(services);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[a, b]", GeofencingService.registeredIds().toString());
	}
}

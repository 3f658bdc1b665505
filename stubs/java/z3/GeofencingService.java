/*
 * Stands in for the geofence monitor of the Play services location service: keeps the app's
 * regions (at most 100), follows the device's location through the passive provider, and sends
 * each enter or exit to the region's pending intent. A restart of the device forgets every region.
 */
package z3;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GeofencingService {

	public static final int MAX_GEOFENCES = 100;

	private static final Map<String, Region> regions = new LinkedHashMap<>();
	private static Context context;
	private static LocationManager manager;
	private static final LocationListener listener = GeofencingService::onLocation;

	private GeofencingService() {}

	private static final class Region {
		final f_2 geofence;
		final int initialTrigger;
		final PendingIntent intent;
		/** null until the first fix. */
		Boolean inside;

		Region(f_2 geofence, int initialTrigger, PendingIntent intent) {
			this.geofence = geofence;
			this.initialTrigger = initialTrigger;
			this.intent = intent;
		}
	}

	/** A region with a known id is replaced. */
	static synchronized void add(Context caller, List<f_2> geofences, int initialTrigger, PendingIntent intent) {
		if (caller.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			throw new SecurityException("Geofencing needs ACCESS_FINE_LOCATION");
		int added = 0;
		for (f_2 geofence : geofences)
			if (!regions.containsKey(geofence.a))
				added++;
		if (regions.size() + added > MAX_GEOFENCES)
			throw new IllegalStateException("1001: GEOFENCE_TOO_MANY_GEOFENCES");
		for (f_2 geofence : geofences)
			regions.put(geofence.a, new Region(geofence, initialTrigger, intent));
		LocationManager current = (LocationManager) caller.getSystemService(Context.LOCATION_SERVICE);
		if (manager != current) {
			context = caller.getApplicationContext();
			manager = current;
			manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0.0F, listener, Looper.getMainLooper());
		}
	}

	static synchronized void remove(List<String> ids) {
		for (String id : ids)
			regions.remove(id);
	}

	public static synchronized List<String> registeredIds() {
		return new ArrayList<>(regions.keySet());
	}

	/** The device restarted. */
	public static synchronized void restart() {
		regions.clear();
		if (manager != null)
			manager.removeUpdates(listener);
		manager = null;
		context = null;
	}

	private static void onLocation(Location location) {
		Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<>();
		Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<>();
		synchronized (GeofencingService.class) {
			float[] distance = new float[1];
			for (Region region : regions.values()) {
				Location.distanceBetween(location.getLatitude(), location.getLongitude(), region.geofence.b, region.geofence.c, distance);
				boolean inside = distance[0] <= region.geofence.d;
				// The first fix reports only what the request's initial trigger asks for.
				int reported = region.inside == null ? region.initialTrigger : region.geofence.e;
				if (region.inside == null || region.inside != inside) {
					int transition = inside ? 1 : 2;
					if ((reported & transition) != 0)
						(inside ? entered : exited).computeIfAbsent(region.intent, k -> new ArrayList<>()).add(region.geofence.a);
				}
				region.inside = inside;
			}
		}
		send(entered, 1);
		send(exited, 2);
	}

	private static void send(Map<PendingIntent, ArrayList<String>> triggered, int transition) {
		for (Map.Entry<PendingIntent, ArrayList<String>> entry : triggered.entrySet()) {
			Intent fillIn = new Intent()
					.putExtra(d4.e_2.TRANSITION, transition)
					.putStringArrayListExtra(d4.e_2.GEOFENCES, entry.getValue());
			try {
				entry.getKey().send(context, 0, fillIn);
			} catch (PendingIntent.CanceledException e) {
				// The app took the intent back; its regions stay until removed.
			}
		}
	}
}

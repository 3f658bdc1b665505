/*
 * Stands in for Play services' GeofencingEvent: what the location service put into the intent of
 * a transition.
 */
package d4;

import android.content.Intent;
import android.location.Location;

import java.util.List;

public final class e_2 {

	public static final String TRANSITION = "com.google.android.location.intent.extra.transition";
	public static final String GEOFENCES = "com.google.android.location.intent.extra.geofence_list";
	public static final String LOCATION = "com.google.android.location.intent.extra.triggering_location";

	/** 1 enter, 2 exit. */
	public final int a;
	/** The request ids of the triggering regions. */
	public final List<String> b;
	public final Location c;

	private e_2(int transition, List<String> ids, Location location) {
		this.a = transition;
		this.b = ids;
		this.c = location;
	}

	/** null when the intent holds no geofence transition. */
	public static e_2 a(Intent intent) {
		if (intent == null || !intent.hasExtra(TRANSITION) || intent.getStringArrayListExtra(GEOFENCES) == null)
			return null;
		return new e_2(intent.getIntExtra(TRANSITION, -1), intent.getStringArrayListExtra(GEOFENCES), intent.getParcelableExtra(LOCATION));
	}
}

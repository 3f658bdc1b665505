/*
 * Stands in for Play services' GeofencingEvent: what the location service put into the intent of
 * a transition.
 */
package d4;

import android.content.Intent;

import java.util.List;

public final class e_2 {

	public static final String TRANSITION = "com.google.android.location.intent.extra.transition";
	public static final String GEOFENCES = "com.google.android.location.intent.extra.geofence_list";

	/** The request ids of the triggering regions. */
	public final List<String> b;

	private e_2(List<String> ids) {
		this.b = ids;
	}

	/** null when the intent holds no geofence transition. */
	public static e_2 a(Intent intent) {
		if (intent == null || !intent.hasExtra(TRANSITION) || intent.getStringArrayListExtra(GEOFENCES) == null)
			return null;
		return new e_2(intent.getStringArrayListExtra(GEOFENCES));
	}
}

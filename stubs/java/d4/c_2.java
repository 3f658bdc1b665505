/*
 * Stands in for Play services' GeofencingRequest: the geofences and the initial trigger (1 enter,
 * 2 exit); the tag and the caller's attribution tag are not kept.
 */
package d4;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

	public final List<z3.f_2> a;
	public final int b;

	public c_2(List<z3.f_2> geofences, int initialTrigger, String tag, String attributionTag) {
		this.a = new ArrayList<>(geofences);
		this.b = initialTrigger;
	}
}

/*
 * Stands in for Play services' GeofencingRequest: the geofences, the initial trigger (1 enter,
 * 2 exit), a tag and the caller's attribution tag.
 */
package d4;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {

	public final List<z3.f_2> a;
	public final int b;
	public final String c;
	public final String d;

	public c_2(List<z3.f_2> geofences, int initialTrigger, String tag, String attributionTag) {
		this.a = new ArrayList<>(geofences);
		this.b = initialTrigger;
		this.c = tag;
		this.d = attributionTag;
	}
}

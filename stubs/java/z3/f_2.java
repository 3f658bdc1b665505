/*
 * Stands in for Play services' ParcelableGeofence: a circular region and the transitions it
 * reports (1 enter, 2 exit).
 */
package z3;

public final class f_2 implements d4.b_2 {

	public final String a;
	public final double b;
	public final double c;
	public final float d;
	public final int e;

	public f_2(String requestId, double latitude, double longitude, float radius, int transitions) {
		this.a = requestId;
		this.b = latitude;
		this.c = longitude;
		this.d = radius;
		this.e = transitions;
	}
}

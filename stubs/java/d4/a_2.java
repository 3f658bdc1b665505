/*
 * Stands in for Play services' Geofence.Builder: a request id, b transition types, c expiration
 * (-1 never), and the circle set by b(lat, lng, radius).
 */
package d4;

public final class a_2 {

	public String a;
	public int b;
	public long c;
	private double latitude;
	private double longitude;
	private float radius;
	private boolean circle;

	public void b(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.circle = true;
	}

	public b_2 a() {
		if (a == null)
			throw new IllegalArgumentException("Request ID not set.");
		if (b == 0)
			throw new IllegalArgumentException("Transitions types not set.");
		if (c == 0)
			throw new IllegalArgumentException("Expiration not set.");
		if (!circle)
			throw new IllegalArgumentException("Geofence region not set.");
		return new z3.f_2(a, latitude, longitude, radius, b);
	}
}

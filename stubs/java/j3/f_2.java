/* Stands in for Google Play services availability (GoogleApiAvailabilityLight); hands on to availability.ServicesAvailability. */
package j3;

import android.content.Context;

import availability.ServicesAvailability;

public class f_2 {

	public static final f_2 b = new f_2();

	/** 0 when Play services of at least minVersion is usable. */
	public int c(Context context, int minVersion) {
		return ServicesAvailability.INSTANCE.getStatus(context, minVersion);
	}
}

/* Stands in for the default Google Play services availability check; hands on to availability.ServicesAvailability. */
package app.signing;

import android.content.Context;

import availability.ServicesAvailability;

public final class DefaultAvailabilityChecker implements AvailabilityChecker {

	public static final DefaultAvailabilityChecker INSTANCE = new DefaultAvailabilityChecker();

	@Override
	public int getAvailability(Context context, int minVersion) {
		return ServicesAvailability.INSTANCE.getStatus(context, minVersion);
	}
}

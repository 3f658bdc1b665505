/* Stands in for the Google Play services availability check used by the API client's error resolution. */
package app.signing;

import android.content.Context;

public interface AvailabilityChecker {

	/** 0 when Play services of at least minVersion is usable. */
	int getAvailability(Context context, int minVersion);
}

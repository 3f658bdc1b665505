/*
 * Stands in for Google Play services availability (GoogleApiAvailability): answers from the
 * installed Play services package. j3.f_2, j3.e_2, app.signing.e_2 and
 * app.signing.DefaultAvailabilityChecker hand on to it.
 */
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ServicesAvailability {

	public static final String PACKAGE = "com.google.android.gms";
	/** The Play services version the app's libraries ask for by default. */
	public static final int MIN_VERSION = 12451000;

	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int SERVICE_DISABLED = 3;

	public static final ServicesAvailability INSTANCE = new ServicesAvailability();

	public int getStatus(Context context) {
		return getStatus(context, MIN_VERSION);
	}

	/** 0 when Play services is installed, enabled and at least minVersion. */
	public int getStatus(Context context, int minVersion) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return SERVICE_MISSING;
		}
		if (info.applicationInfo != null && !info.applicationInfo.enabled) {
			return SERVICE_DISABLED;
		}
		// The last three digits of a Play services version code name its build variant.
		if (info.getLongVersionCode() / 1000 < minVersion / 1000) {
			return SERVICE_VERSION_UPDATE_REQUIRED;
		}
		return SUCCESS;
	}
}

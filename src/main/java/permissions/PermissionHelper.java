package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permission checks. */
public final class PermissionHelper {

	private PermissionHelper() {}

	/** 0 (PERMISSION_GRANTED) when fine or coarse location is granted, else -1. */
	public static int checkLocationPermission(Context context) {
		if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			return PackageManager.PERMISSION_GRANTED;
		return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
	}
}

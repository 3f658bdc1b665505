/* Stand-in for the device's Google Play services: installs the com.google.android.gms package in a given version. */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PlayServicesHost {

	private PlayServicesHost() {}

	public static void install(Context context, long versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		info.setLongVersionCode(versionCode);
		shadowOf(context.getPackageManager()).installPackage(info);
	}
}

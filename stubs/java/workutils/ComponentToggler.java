/*
 * Stands in for WorkManager's package manager helper: turns one of the app's components on or
 * off.
 */
package workutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import work.Logger;

public final class ComponentToggler {

	public static final String TAG = "WM-ComponentToggler";

	private ComponentToggler() {}

	public static void setEnabled(Context context, Class<?> component, boolean enabled) {
		try {
			context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, component),
					enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
							: PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
			Logger.get().debug(TAG, component.getName() + (enabled ? " on" : " off"));
		} catch (Exception e) {
			Logger.get().error(TAG, component.getName() + " could not be turned " + (enabled ? "on" : "off"), e);
		}
	}
}

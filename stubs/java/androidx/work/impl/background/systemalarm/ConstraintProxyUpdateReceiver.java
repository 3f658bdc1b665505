/*
 * Stands in for WorkManager's ConstraintProxyUpdateReceiver: receives the update of which
 * constraint proxies are on; a is its log tag.
 */
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import work.Logger;

public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {

	public static final String a = "WM-ConstraintProxyUpdate";
	public static final String ACTION = "androidx.work.impl.background.systemalarm.UpdateProxies";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION.equals(intent != null ? intent.getAction() : null))
			Logger.get().debug(a, "Ignoring unknown action " + (intent != null ? intent.getAction() : null));
	}
}

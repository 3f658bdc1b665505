/*
 * Stands in for WorkManager's ConstraintProxy: a receiver of one kind of device state broadcast,
 * turned on only while some work waits on that state. This stand-in has no alarm scheduler to
 * wake, so it logs what it received.
 */
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import work.Logger;

public abstract class ConstraintProxy extends BroadcastReceiver {

	public static final String TAG = "WM-ConstraintProxy";

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.get().debug(TAG, getClass().getSimpleName() + " received " + intent);
	}
}

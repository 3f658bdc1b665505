package com.e1c.mobile.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e1c.mobile.LocalNotificationReceiver;

/**
 * Receives the location service's enter and exit transitions. Each stored region that triggered
 * becomes a local notification: its presentation is the text and its data the payload, so a
 * resumed app hands it to native code and otherwise the user sees it.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		d4.e_2 event = d4.e_2.a(intent);
		if (event == null) {
			return;
		}
		for (String requestId : event.b) {
			// A region removed in the meantime has no stored entry and is skipped.
			GeofenceTools.SimpleGeofence region = (GeofenceTools.SimpleGeofence) GeofenceTools.getMonitoredRegion(context, requestId);
			if (region != null) {
				Intent notification = new Intent(context, LocalNotificationReceiver.class);
				notification.putExtra("text", region.getGeofencePresentation());
				notification.putExtra("data", region.getGeofenceData());
				new LocalNotificationReceiver().onReceive(context, notification);
			}
		}
	}
}

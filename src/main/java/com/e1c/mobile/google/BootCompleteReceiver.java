/*
 * Re-registers stored geofences with the location client after the device boots, and only when
 * e_2.d.d(context) returns 0. It reads every entry of the GeofenceTools.PREFS_NAME preferences and
 * decodes each with GeofenceTools.decodeGeofence. It then rebuilds each region from its id, center
 * and radius, and sends all of them in one request. That request uses the pending intent from
 * GeofenceTools.createGeofencePendingIntent.
 */
package com.e1c.mobile.google;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.internal.play_billing.r2_2;

import app.signing.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k3.f_2;

import l3.k_2;

public class BootCompleteReceiver extends m0.a_2 {
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			if (e_2.d.d(context) == 0) {
				ArrayList<d4.b_2> geofences = new ArrayList<>();
				
				SharedPreferences prefs = context.getSharedPreferences(GeofenceTools.PREFS_NAME, Context.MODE_PRIVATE);
				Map<String, ?> keys = prefs.getAll();
				for (Map.Entry<String, ?> entry : keys.entrySet()) {
					// An entry that fails to decode comes back null and is skipped, so one bad
					// entry does not stop the others from being restored.
					GeofenceTools.SimpleGeofence recovered = GeofenceTools.decodeGeofence(prefs.getString(entry.getKey(), null));
					if (recovered != null) {
						d4.a_2 builder = new d4.a_2();
						String requestId = recovered.getGeofenceID();
						if (requestId == null) {
							throw new NullPointerException("Request ID can't be set to null");
						}
						builder.a = requestId;
						builder.b(recovered.getLatitude(), recovered.getLongitude(), recovered.getRadius());
						// These builder values match those that GeofenceTools.addMonitoredRegion
						// sets, so a restored region is registered the same way as one added while
						// the app runs.
						builder.c = -1L;
						builder.b = 3;
						geofences.add(builder.a());
					}
				}
				
				// The request is built only when at least one region was recovered; with no valid
				// stored entry, nothing is sent.
				if (geofences.size() > 0) {
					f_2 geofencingClient = new z3.b_2(context);
					List<z3.f_2> geofenceList = new ArrayList<>();
					if (!geofences.isEmpty()) {
						for (d4.b_2 geofence : geofences) {
							if (geofence != null) {
								r2_2.m("Geofence must be created using Geofence.Builder.", geofence instanceof z3.f_2);
								geofenceList.add((z3.f_2) geofence);
							}
						}
					}
					r2_2.m("No geofence has been added to this request.", !geofenceList.isEmpty());
					// This is the same helper the live registrations use, so geofences restored at
					// boot deliver to the same broadcast receiver.
					PendingIntent geofencePendingIntent = GeofenceTools.createGeofencePendingIntent(context);
					d4.c_2 request = new d4.c_2(geofenceList, 1, "", geofencingClient.b);
					k_2 call = new k_2();
					call.d = new p1.c_2(request, geofencePendingIntent, 14);
					call.c = 2424;
					geofencingClient.c(1, call.a());
				}
			}
		}
	}
	
}

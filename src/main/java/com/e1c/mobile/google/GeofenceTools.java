/*
 * Manages geofence regions for native code, with one instance bound to an activity and a native
 * handle. The constructor loads stored SimpleGeofence records into monitoredGeofences, which the
 * capacity check and the group queries read. addMonitoredRegion keeps the new region in
 * lastGeofence and registers it with the client. Removal methods collect matching records into
 * removedGeofences and pass their ids to removeGeofences. Results go to GeofenceOperationListener
 * instances built with this object and a mode of 0, 1 or 2, and the native side is told of results
 * through NativeOnOperationFinished with the static nativeHandle.
 */
package com.e1c.mobile.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.play_billing.r2_2;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import k4.i_2;
import k4.l_2;
import k4.o_2;
import k4.p_2;

import l3.g_2;
import l3.k_2;

import z3.f_2;

class GeofenceTools {
	
	/**
	 * Each value is a Base64 string holding a serialized SimpleGeofence; getMonitoredRegion looks
	 * an entry up by using the region name as the key.
	 */
	public final static String PREFS_NAME = "geofences.dat";
	
	/**
	 * This field is static, so constructing a new instance replaces the handle that every instance
	 * then reports with.
	 */
	public static long nativeHandle;
	
	/**
	 * Holds the records chosen by the latest clearMonitoredRegions or removeMonitoredRegion call;
	 * each such call replaces the list.
	 */
	public ArrayList removedGeofences;
	
	public static native void NativeOnOperationFinished(long sessionHandle, boolean success);
	
	/**
	 * Replaced on each addMonitoredRegion call, so only the most recent add is held.
	 */
	public SimpleGeofence lastGeofence;
	
	/**
	 * Holds SimpleGeofence objects loaded from preferences in the constructor;
	 * checkRegionsAddingPossibility counts against its size.
	 */
	public final ArrayList monitoredGeofences = new ArrayList();
	
	public final Activity activity;
	
	public final z3.b_2 geofencingClient;
	
	public final SharedPreferences prefs;
	
	/**
	 * Created on the first add and reused afterwards.
	 */
	public PendingIntent geofencePendingIntent;
	
	/**
	 * Makes an explicit broadcast to GeofenceBroadcastReceiver with request code 0.
	 * FLAG_UPDATE_CURRENT makes repeated calls return the same PendingIntent. On Android 12 and
	 * later a mutability flag is required, and mutable lets the sender fill in the geofence event
	 * extras.
	 */
	public static PendingIntent createGeofencePendingIntent(Context context) {
		Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flags |= PendingIntent.FLAG_MUTABLE;
		}
		intent.setPackage(context.getPackageName());
		return PendingIntent.getBroadcast(context, 0, intent, flags);
	}
	
	/**
	 * Reverses the stored form: Base64 text, then Java deserialization, then a cast. Any
	 * exception, including a null source for a missing key or an object of another class, is
	 * printed and null is returned.
	 */
	public static SimpleGeofence decodeGeofence(String source) {
		SimpleGeofence geofence = null;
		try {
			byte[] bytes = Base64.decode(source, Base64.DEFAULT);
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
			geofence = (SimpleGeofence) ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return geofence;
	}
	
	/**
	 * Returns null when no entry exists under that key.
	 */
	public static Object getMonitoredRegion(Context context, String region) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return decodeGeofence(prefs.getString(region, null));
	}
	
	/**
	 * Entries that fail to decode are left out of monitoredGeofences but stay in the preferences.
	 */
	public GeofenceTools(Activity activity, long nativeHandle) {
		this.activity = activity;
		GeofenceTools.nativeHandle = nativeHandle;
		this.geofencingClient = new z3.b_2(activity);
		this.prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, ?> keys = prefs.getAll();
		for (Map.Entry<String, ?> entry : keys.entrySet()) {
			SimpleGeofence recovered = decodeGeofence(prefs.getString(entry.getKey(), null));
			if (recovered != null) {
				monitoredGeofences.add(recovered);
			}
		}
	}
	
	/**
	 * The limit of 100 counts only in-memory records. For example, with 97 monitored, a count of 3
	 * gives true and a count of 4 gives false.
	 */
	public boolean checkRegionsAddingPossibility(int count) {
		final int MAX_REGIONS = 100;
		int canbeadded = MAX_REGIONS - monitoredGeofences.size();
		return count <= canbeadded;
	}
	
	/**
	 * The radius is narrowed to float. lastGeofence is replaced before the id check, so a null id
	 * throws but still leaves the new record in place.
	 */
	public void addMonitoredRegion(String requestId, double latitude, double longitude, double radius, String geofenceData, String geofencePresentation, String group) {
		lastGeofence = new SimpleGeofence(requestId, latitude, longitude, (float) radius, geofenceData, geofencePresentation, group);
		ArrayList<d4.b_2> geofences = new ArrayList<>();
		d4.a_2 builder = new d4.a_2();
		String geofenceId = lastGeofence.requestId;
		if (geofenceId == null) {
			throw new NullPointerException("Request ID can't be set to null");
		}
		builder.a = geofenceId;
		builder.b(lastGeofence.latitude, lastGeofence.longitude, lastGeofence.radius);
		builder.c = -1L;
		builder.b = 3;
		geofences.add(builder.a());
		List<f_2> geofenceList = new ArrayList<>();
		if (!geofences.isEmpty()) {
			for (d4.b_2 geofence : geofences) {
				if (geofence != null) {
					r2_2.m("Geofence must be created using Geofence.Builder.", geofence instanceof f_2);
					geofenceList.add((f_2) geofence);
				}
			}
		}
		r2_2.m("No geofence has been added to this request.", !geofenceList.isEmpty());
		if (geofencePendingIntent == null) {
			geofencePendingIntent = createGeofencePendingIntent(activity);
		}
		k3.f_2 client = geofencingClient;
		d4.c_2 request = new d4.c_2(geofenceList, 1, "", client.b);
		k_2 call = new k_2();
		call.d = new p1.c_2(request, geofencePendingIntent, 14);
		call.c = 2424;
		// The add request uses code 2424, as the boot receiver does, while removal uses 2425.
		p_2 task = client.c(1, call.a());
		// Two listeners from the same class are attached: mode 0 through the callback below and
		// mode 1 through task.c with the activity.
		GeofenceOperationListener listener = new GeofenceOperationListener(this, 0);
		l_2 callback = new l_2(i_2.a, listener);
		task.b.b(callback);
		// keeps the callback tied to the activity lifecycle
		g_2 fragment = LifecycleCallback.b(activity);
		o_2 stopCallback = fragment.d(o_2.class, "TaskOnStopCallback");
		if (stopCallback == null) {
			stopCallback = new o_2(fragment);
		}
		synchronized (stopCallback.k) {
			stopCallback.k.add(new WeakReference(callback));
		}
		task.q();
		task.c(activity, new GeofenceOperationListener(this, 1));
	}
	
	/**
	 * Selects records whose group equals the argument by content. When none match, removeGeofences
	 * reports failure to native code without sending any request.
	 */
	public void clearMonitoredRegions(String group) {
		removedGeofences = new ArrayList();
		ArrayList geofencesContainer = new ArrayList();
		for (Object monitored : monitoredGeofences) {
			SimpleGeofence geofence = (SimpleGeofence) monitored;
			if (geofence.group.contentEquals(group)) {
				geofencesContainer.add(geofence.getGeofenceID());
				removedGeofences.add(geofence);
			}
		}
		removeGeofences(geofencesContainer);
	}
	
	/**
	 * Returns only the given group's records, sorted with GeofenceComparator, as a SimpleGeofence
	 * array typed as Object[]; an unknown group yields an empty array.
	 */
	public Object[] getMonitoredRegions(String group) {
		ArrayList<SimpleGeofence> selected = new ArrayList<>();
		for (Object monitoredGeofence : monitoredGeofences) {
			SimpleGeofence geofence = (SimpleGeofence) monitoredGeofence;
			if (geofence.group.contentEquals(group)) {
				selected.add(geofence);
			}
		}
		Collections.sort(selected, new GeofenceComparator());
		SimpleGeofence[] regions = new SimpleGeofence[selected.size()];
		selected.toArray(regions);
		return regions;
	}
	
	/**
	 * Ids that match nothing are skipped. A repeated id in the input adds the matching record and
	 * id once per repeat.
	 */
	public void removeMonitoredRegion(String[] ids) {
		removedGeofences = new ArrayList();
		ArrayList geofencesContainer = new ArrayList();
		for (String id : ids) {
			for (Object monitored : monitoredGeofences) {
				SimpleGeofence geofence = (SimpleGeofence) monitored;
				if (id.contentEquals(geofence.getGeofenceID())) {
					geofencesContainer.add(id);
					removedGeofences.add(geofence);
				}
			}
		}
		removeGeofences(geofencesContainer);
	}
	
	/**
	 * With an empty list, native code gets false at once and no request is made. Otherwise success
	 * goes to the mode-2 listener and failure to GeofenceRemovalFailureListener.
	 */
	public final void removeGeofences(ArrayList ids) {
		if (ids.size() > 0) {
			k3.f_2 client = geofencingClient;
			k_2 call = new k_2();
			call.d = new n0.d_2(ids);
			call.c = 2425;
			p_2 task = client.c(1, call.a());
			GeofenceOperationListener listener = new GeofenceOperationListener(this, 2);
			l_2 callback = new l_2(i_2.a, listener);
			task.b.b(callback);
			// keeps the callback tied to the activity lifecycle
			g_2 fragment = LifecycleCallback.b(activity);
			o_2 stopCallback = fragment.d(o_2.class, "TaskOnStopCallback");
			if (stopCallback == null) {
				stopCallback = new o_2(fragment);
			}
			synchronized (stopCallback.k) {
				stopCallback.k.add(new WeakReference(callback));
			}
			task.q();
			task.c(activity, new GeofenceRemovalFailureListener());
		} else {
			NativeOnOperationFinished(nativeHandle, false);
		}
	}
	
	/**
	 * Immutable record that is Base64-serialized into the preferences and read back by
	 * decodeGeofence.
	 */
	public static class SimpleGeofence implements Serializable {
		
		public final String requestId;
		
		public final double latitude;
		
		public final double longitude;
		
		public final float radius;
		
		/**
		 * Kept with the record but not passed to the location client; only the id, center and
		 * radius are registered.
		 */
		public final String geofenceData;
		
		public final String geofencePresentation;
		
		/**
		 * Key for clearMonitoredRegions and getMonitoredRegions; both compare it by content.
		 */
		public final String group;
		
		public SimpleGeofence(String requestId, double latitude, double longitude, float radius, String geofenceData, String geofencePresentation, String group) {
			this.requestId = requestId;
			this.latitude = latitude;
			this.longitude = longitude;
			this.radius = radius;
			this.geofenceData = geofenceData;
			this.geofencePresentation = geofencePresentation;
			this.group = group;
		}
		
		public String getGeofenceID() {
			return requestId;
		}
		
		public double getLatitude() {
			return latitude;
		}
		
		public double getLongitude() {
			return longitude;
		}
		
		public float getRadius() {
			return radius;
		}
		
		public String getGeofenceData() {
			return geofenceData;
		}
		
		public String getGeofencePresentation() {
			return geofencePresentation;
		}
	}
	
}

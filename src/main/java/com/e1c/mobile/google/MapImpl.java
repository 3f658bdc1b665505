/*
 * Full-screen activity that shows a Google map with markers supplied by native code. show() packs
 * the native handle, the marker titles and a flat coordinate array into the intent. onCreate turns
 * these into marker options and asks for the map asynchronously, and a() stores the map and adds
 * the markers when it arrives. finish() reports back with the handle. Static helpers wrap Geocoder
 * for lookups in both directions.
 */
package com.e1c.mobile.google;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.r_2;
import androidx.fragment.app.w_2;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import e4.f_2;
import e4.g_2;
import e4.h_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.workprogress.e_2;

public class MapImpl extends w_2 implements e4.d_2 {
	
	/**
	 * Holds 0 when the intent had no extras.
	 */
	public long mapHandle;
	/**
	 * One LatLng per title, in the same order as markers.
	 */
	public final ArrayList markerPositions = new ArrayList();
	public final ArrayList markers = new ArrayList();
	/**
	 * Null until a() receives the map; while it is null, onCreate and onResume request the map.
	 */
	public e_2 mapState;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.map_impl_google);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mapHandle = bundle.getLong("native");
			String[] titles = bundle.getStringArray("titles");
			double[] coords = bundle.getDoubleArray("coords");
			// coords holds latitude and longitude pairs, one per title, so it needs at least twice
			// as many entries as titles. For example, the second title uses coords[2] and
			// coords[3].
			if (coords != null && coords.length > 0) {
				for (int i = 0; i < titles.length; ++i) {
					LatLng position = new LatLng(coords[i * 2], coords[i * 2 + 1]);
					markerPositions.add(position);
					g4.a_2 options = new g4.a_2();
					options.j = position;
					options.k = titles[i];
					markers.add(options);
				}
			}
		}
		if (mapState == null) {
			SupportMapFragment mapFragment = (SupportMapFragment) f().z(R.id.google_map);
			// requests the map asynchronously, or queues this callback until the map delegate exists
			r2_2.o("getMapAsync must be called on the main thread.");
			h_2 fragmentDelegate = mapFragment.b0;
			g_2 mapDelegate = fragmentDelegate.a;
			if (mapDelegate != null) {
				try {
					xc remoteDelegate = mapDelegate.b;
					f_2 callback = new f_2(this);
					Parcel parcel = remoteDelegate.h0();
					a4.b_2.b(parcel, callback);
					remoteDelegate.c3(parcel, 12);
				} catch (RemoteException e) {
					throw new r_2(e);
				}
			} else {
				fragmentDelegate.h.add(this);
			}
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// The request is repeated on every resume until a() has stored the map.
		if (mapState == null) {
			SupportMapFragment mapFragment = (SupportMapFragment) f().z(R.id.google_map);
			// requests the map asynchronously, or queues this callback until the map delegate exists
			r2_2.o("getMapAsync must be called on the main thread.");
			h_2 fragmentDelegate = mapFragment.b0;
			g_2 mapDelegate = fragmentDelegate.a;
			if (mapDelegate != null) {
				try {
					xc remoteDelegate = mapDelegate.b;
					f_2 callback = new f_2(this);
					Parcel parcel = remoteDelegate.h0();
					a4.b_2.b(parcel, callback);
					remoteDelegate.c3(parcel, 12);
				} catch (RemoteException e) {
					throw new r_2(e);
				}
			} else {
				fragmentDelegate.h.add(this);
			}
		}
	}
	
	/**
	 * The map is ready: it is kept in mapState and gets the markers built in onCreate.
	 */
	@Override
	public final void a(e_2 map) {
		mapState = map;
		for (Object options : markers) {
			map.a((g4.a_2) options);
		}
	}
	
	@Override
	public final void finish() {
		// Native code is told before the activity closes, using the handle read from the extras.
		NativeOnFinish(mapHandle);
		super.finish();
	}
	
	private native void NativeOnFinish(long map);
	
	public static void show(Activity activity, long map, String[] titles, double[] coords) {
		Intent intent = new Intent(activity, MapImpl.class);
		Bundle bundle = new Bundle();
		bundle.putLong("native", map);
		bundle.putStringArray("titles", titles);
		bundle.putDoubleArray("coords", coords);
		intent.putExtras(bundle);
		// With SINGLE_TOP, a MapImpl already on top is reused, and its onCreate does not run again
		// to read the new titles and coords.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setPackage(activity.getPackageName());
		activity.startActivity(intent);
	}
	
	/**
	 * Returns null when no geocoder backend is present, so callers must check for it.
	 */
	public static Geocoder getGeoCoder(android.app.Activity activity) {
		if (android.location.Geocoder.isPresent()) {
			return new android.location.Geocoder(activity);
		}
		return null;
	}
	
	/**
	 * Asks for at most one match and returns the first. It returns null when there is no match or
	 * on IOException.
	 */
	public static android.location.Address getLocationByAddress(Geocoder geocoder, String locationName) {
		try {
			List<android.location.Address> addresses = geocoder.getFromLocationName(locationName, 1);
			if (addresses.size() > 0) {
				return addresses.get(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static android.location.Address getAddressByLocation(Geocoder geocoder, double latitude, double longitude) {
		try {
			List<android.location.Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
			if (addresses.size() > 0) {
				return addresses.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

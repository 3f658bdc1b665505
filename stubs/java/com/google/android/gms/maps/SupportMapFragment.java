/*
 * Stands in for Play services' SupportMapFragment (here a platform fragment, which layouts
 * inflate): its view is the plain map view and b0 hands out the map once the view exists.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.xc;

import app.workprogress.e_2;
import e4.MapDelegate;
import e4.g_2;
import e4.h_2;

public class SupportMapFragment extends Fragment {

	public final h_2 b0 = new h_2();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MapView view = new MapView(inflater.getContext());
		b0.c(new g_2(new xc(new MapDelegate(new e_2(view)), MapDelegate.DESCRIPTOR)));
		return view;
	}
}

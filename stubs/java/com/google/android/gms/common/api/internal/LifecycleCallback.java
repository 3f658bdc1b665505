/*
 * Stands in for Play services' LifecycleCallback: b(activity) gives the activity's lifecycle
 * fragment, which holds named callbacks.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import l3.g_2;

public class LifecycleCallback {

	private static final Map<Activity, g_2> fragments = new WeakHashMap<>();

	public static synchronized g_2 b(Activity activity) {
		g_2 fragment = fragments.get(activity);
		if (fragment == null) {
			fragment = new g_2(activity);
			fragments.put(activity, fragment);
		}
		return fragment;
	}
}

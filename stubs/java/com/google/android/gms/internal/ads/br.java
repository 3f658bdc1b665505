/* Stands in for the Mobile Ads library's exception reporter: logs each reported failure and keeps it with its label. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import x2.h0_2;

public final class br {

	private static br instance;

	public final List<String> reports = new CopyOnWriteArrayList<>();

	public static synchronized br b(Context context) {
		if (instance == null)
			instance = new br();
		return instance;
	}

	public void a(String label, Throwable error) {
		reports.add(label + ": " + error);
		h0_2.h(label + " failed.", error);
	}
}

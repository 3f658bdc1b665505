/* Stands in for the Mobile Ads library's ad event tracker: the event sink that tracks each ad event with its format. */
package com.google.android.gms.internal.ads;

import android.os.Build;
import android.util.Pair;

public final class pe0 extends qe0 {

	public pe0() {
		a.put("os", "android");
		a.put("api", String.valueOf(Build.VERSION.SDK_INT));
	}

	/** Tracks one event: its action and format go in with the event's values. */
	public void track(String format, String action, ke0 values) {
		AdRunner.post(this, values, action, new Pair[] {Pair.create("format", format)}, 7);
	}
}

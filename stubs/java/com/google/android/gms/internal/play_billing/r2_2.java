/*
 * Stands in for a shrinker-merged library helper class. Here only its check whether this is a
 * debug build: such a build registers the device as a test device and asks for test ads.
 */
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class r2_2 {

	private r2_2() {}

	public static boolean c(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}

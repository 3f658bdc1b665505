/*
 * Stands in for a Mobile Ads SDK holder of ad signals parsed from JSON.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class vr {

	public final JSONObject signals;

	public vr(JSONObject signals) {
		this.signals = signals;
	}
}

/*
 * Stands in for a Mobile Ads SDK function over ad signals that may fail on JSON.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface pu0 {

	Object d_5(Object value) throws JSONException;
}

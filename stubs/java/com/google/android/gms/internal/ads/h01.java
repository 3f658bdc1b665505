/*
 * Stands in for a Mobile Ads SDK parser of a JSON response.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface h01 {

	Object m(JSONObject json);
}

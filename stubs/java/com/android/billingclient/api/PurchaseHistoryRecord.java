/*
 * Stands in for the Play Billing library's PurchaseHistoryRecord: the store's JSON (a), its
 * signature (b) and the parsed JSON (c).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {

	public final String a;
	public final String b;
	public final JSONObject c;

	public PurchaseHistoryRecord(String json, String signature) throws JSONException {
		a = json;
		b = signature;
		c = new JSONObject(json);
	}
}

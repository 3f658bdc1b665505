/*
 * Stands in for the Play Billing library's Purchase: the store's purchase JSON (a), its signature
 * (b) and the parsed JSON (c).
 */
package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	public final String a;
	public final String b;
	public final JSONObject c;

	public Purchase(String json, String signature) throws JSONException {
		a = json;
		b = signature;
		c = new JSONObject(json);
	}

	/** The product ids: the productIds array, else the single productId. */
	public ArrayList<String> a() {
		ArrayList<String> ids = new ArrayList<>();
		JSONArray list = c.optJSONArray("productIds");
		if (list != null) {
			for (int i = 0; i < list.length(); i++)
				ids.add(list.optString(i));
		} else if (c.has("productId")) {
			ids.add(c.optString("productId"));
		}
		return ids;
	}

	/** 1 purchased, 2 pending (the store's state 4). */
	public int b() {
		return c.optInt("purchaseState", 1) == 4 ? 2 : 1;
	}

	/** The purchase token, stored as token or purchaseToken. */
	public String c() {
		return c.optString("token", c.optString("purchaseToken"));
	}

	@Override
	public String toString() {
		return "Purchase. Json: " + a;
	}
}

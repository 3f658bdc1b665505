/*
 * Stands in for the Play Billing library's internal log and bundle helpers: log lines under a
 * tag, the response code and debug message of a service answer, and the purchases a bundle
 * carries.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class p_2 {

	private p_2() {}

	public static void d(String tag, String message) {
		Log.v(tag, message);
	}

	public static void e(String tag, String message) {
		Log.w(tag, message);
	}

	public static void f(String tag, String message, Throwable error) {
		Log.w(tag, message, error);
	}

	/** The answer's RESPONSE_CODE; a missing bundle or code is an error (6), an ok code 0. */
	public static int a(Bundle bundle, String tag) {
		if (bundle == null) {
			e(tag, "Unexpected null bundle received!");
			return 6;
		}
		Object code = bundle.get("RESPONSE_CODE");
		if (code == null) {
			d(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
			return 0;
		}
		if (code instanceof Integer)
			return (Integer) code;
		e(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
		return 6;
	}

	/** The answer's DEBUG_MESSAGE, "" when it has none. */
	public static String c(Bundle bundle, String tag) {
		if (bundle == null)
			return "";
		Object message = bundle.get("DEBUG_MESSAGE");
		return message instanceof String ? (String) message : "";
	}

	/**
	 * The purchases of an answer: the INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST pair,
	 * else the single INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE; null when it holds none.
	 */
	public static List<Purchase> g(Bundle bundle) {
		if (bundle == null)
			return null;
		ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		if (data == null) {
			String single = bundle.getString("INAPP_PURCHASE_DATA");
			if (single == null)
				return null;
			data = new ArrayList<>();
			data.add(single);
			signatures = new ArrayList<>();
			signatures.add(bundle.getString("INAPP_DATA_SIGNATURE"));
		}
		List<Purchase> purchases = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			try {
				purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : null));
			} catch (JSONException ex) {
				e("BillingHelper", "Got an exception trying to decode the purchase: " + ex);
				return null;
			}
		}
		return purchases;
	}
}

/*
 * Stands in for the Play Billing library's ProductDetails, parsed from the store's JSON (a, b):
 * id c, type d, title e, description f, details token g, serialized doc id h, the subscription
 * offers i (null for a one-time product) and the one-time offer a().
 */
package u1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class l_2 {

	public final String a;
	public final JSONObject b;
	public final String c;
	public final String d;
	public final String e;
	public final String f;
	public final String g;
	public final String h;
	public final List<k_2> i;
	private final i_2 oneTime;

	public l_2(String json) throws JSONException {
		a = json;
		b = new JSONObject(json);
		c = b.optString("productId");
		d = b.optString("type");
		if (c.isEmpty())
			throw new IllegalArgumentException("Product id cannot be empty.");
		if (d.isEmpty())
			throw new IllegalArgumentException("Product type cannot be empty.");
		e = b.optString("title");
		f = b.optString("description");
		g = b.optString("skuDetailsToken");
		h = b.optString("serializedDocid");
		JSONObject offer = b.optJSONObject("oneTimePurchaseOfferDetails");
		oneTime = offer != null ? new i_2(offer) : null;
		JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
		if (offers != null) {
			i = new ArrayList<>();
			for (int n = 0; n < offers.length(); n++)
				i.add(new k_2(offers.getJSONObject(n)));
		} else {
			i = null;
		}
	}

	public i_2 a() {
		return oneTime;
	}

	@Override
	public String toString() {
		return "ProductDetails{jsonString='" + a + "'}";
	}
}

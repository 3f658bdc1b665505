/*
 * Stands in for the Play Billing library's subscription offer: offer token a and its pricing
 * phases b (the list in b.j_3).
 */
package u1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p1.c_2;

public final class k_2 {

	public final String a;
	public final c_2 b;

	k_2(JSONObject offer) throws JSONException {
		a = offer.getString("offerIdToken");
		List<j_2> phases = new ArrayList<>();
		JSONArray list = offer.optJSONArray("pricingPhases");
		for (int n = 0; list != null && n < list.length(); n++)
			phases.add(new j_2(list.getJSONObject(n)));
		b = new c_2();
		b.j_3 = phases;
	}
}

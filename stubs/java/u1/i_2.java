/*
 * Stands in for the Play Billing library's one-time purchase offer: formatted price a, price in
 * micros b, currency c, offer token d.
 */
package u1;

import org.json.JSONObject;

public final class i_2 {

	public final String a;
	public final long b;
	public final String c;
	public final String d;

	i_2(JSONObject offer) {
		a = offer.optString("formattedPrice");
		b = offer.optLong("priceAmountMicros");
		c = offer.optString("priceCurrencyCode");
		d = offer.optString("offerIdToken");
	}
}

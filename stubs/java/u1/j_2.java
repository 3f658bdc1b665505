/*
 * Stands in for the Play Billing library's subscription pricing phase: formatted price a, price
 * in micros b, currency c.
 */
package u1;

import org.json.JSONObject;

public final class j_2 {

	public final String a;
	public final long b;
	public final String c;

	j_2(JSONObject phase) {
		a = phase.optString("formattedPrice");
		b = phase.optLong("priceAmountMicros");
		c = phase.optString("priceCurrencyCode");
	}
}

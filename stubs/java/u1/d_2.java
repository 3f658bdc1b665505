/*
 * Stands in for the Play Billing library's BillingFlowParams.ProductDetailsParams: details a and
 * offer token b, from the builder's j and k.
 */
package u1;

import app.workprogress.k_2;

public final class d_2 {

	public final l_2 a;
	public final String b;

	public d_2(k_2 builder) {
		a = (l_2) builder.j;
		b = (String) builder.k;
	}
}

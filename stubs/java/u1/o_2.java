/*
 * Stands in for the Play Billing library's QueryProductDetailsParams.Product: id a, type b, from
 * the builder's k_3 and l.
 */
package u1;

import p1.c_2;

public final class o_2 {

	public final String a;
	public final String b;

	public o_2(c_2 builder) {
		a = (String) builder.k_3;
		b = (String) builder.l;
	}
}

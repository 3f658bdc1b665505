/*
 * Stands in for the Play Billing library's QueryProductDetailsParams: the products (o_2) from the
 * builder's j.
 */
package u1;

import com.google.android.gms.internal.play_billing.w2_2;

public final class p_2 {

	public final w2_2 a;

	public p_2(j.k_2 builder) {
		a = (w2_2) builder.j;
	}
}

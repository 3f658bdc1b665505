/*
 * Stands in for the Play Billing library's QueryProductDetailsParams builder: the product list j.
 */
package j;

import g1.o_2;

public final class k_2 {

	public Object j;

	public k_2(o_2 unused) {
	}
}

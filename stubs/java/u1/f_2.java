/*
 * Stands in for the Play Billing library's BillingFlowParams: account id a, profile id b, the
 * extra-parameter flags c and d, subscription update e, product params f, SKU details g.
 */
package u1;

public final class f_2 {

	public String a;
	public String b;
	public boolean c;
	public boolean d;
	public Object e;
	public Object f;
	public Object g;

	public f_2(int unused) {
	}
}

/*
 * Stands in for the Play Billing library's BillingFlowParams.SubscriptionUpdateParams: proration
 * mode b (d()), replacement mode c (f()), old purchase token d, external transaction id e.
 */
package androidx.activity.result;

public final class g_2 {

	public int b;
	public int c;
	public Object d;
	public Object e;

	public g_2(Object unused) {
	}

	public int d() {
		return b;
	}

	public int f() {
		return c;
	}
}

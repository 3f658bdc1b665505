/*
 * Stands in for the Play Billing library's AcknowledgePurchaseParams: the purchase token a.
 */
package d3;

public final class d_2 {

	public String a;

	public d_2(Object unused) {
	}
}

/*
 * Stands in for the Play Billing library's ConsumeParams: the purchase token a.
 */
package u1;

public final class a_2 {

	public String a;
}

/*
 * Stands in for a holder class the shrinker merged from several; here the Play Billing
 * library's product builder (id k_3, type l) and pricing phase list (j_3).
 */
package p1;

public class c_2 {

	public Object j_3;
	public Object k_3;
	public Object l;

	public c_2() {
	}
}

/*
 * Stands in for the Play Billing library's acknowledge and consume response listeners.
 */
package u1;

public interface ResultListener {

	void a(g_2 result);
}

/*
 * Stands in for the Play Billing library's purchases and purchase history listeners.
 */
package u1;

import java.util.List;

public interface PurchasesResponseListener {

	/** The purchases (or history records) of a query; null when the query failed. */
	void e(g_2 result, List purchases);
}

/*
 * Stands in for the Play Billing library's PurchasesUpdatedListener.
 */
package u1;

import java.util.List;

public interface n_2 {

	/** The outcome of a purchase flow, with its purchases (null when none came). */
	void c(g_2 result, List purchases);
}

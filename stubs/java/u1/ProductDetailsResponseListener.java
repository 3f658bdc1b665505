/*
 * Stands in for the Play Billing library's ProductDetailsResponseListener.
 */
package u1;

import java.util.List;

public interface ProductDetailsResponseListener {

	void a(g_2 result, List details);
}

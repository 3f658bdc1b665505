/*
 * Stands in for the Play Billing library's buy-intent call with extra parameters: asks the store
 * for the purchase screen of one product at the given API version and returns its answer.
 */
package u1;

import android.os.Bundle;

import billing.BillingService;

import java.util.concurrent.Callable;

public final class w_2 implements Callable<Bundle> {

	private final b_2 client;
	private final int version;
	private final String productId;
	private final String productType;
	private final Bundle extra;

	public w_2(b_2 client, int version, String productId, String productType, f_2 flowParams, Bundle extra) {
		this.client = client;
		this.version = version;
		this.productId = productId;
		this.productType = productType;
		this.extra = extra;
	}

	@Override
	public Bundle call() throws Exception {
		return ((BillingService) client.g).getBuyIntent(version, client.e.getPackageName(), productId, productType, null, extra);
	}
}

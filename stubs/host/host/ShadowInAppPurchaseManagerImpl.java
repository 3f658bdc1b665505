/*
 * Stand-in for the platform runtime's side of InAppPurchaseManagerImpl: the billing answers are
 * recorded in the journal. Product details are read through the manager's static getters, as the
 * runtime reads them, and recorded by id.
 */
package host;

import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InAppPurchaseManagerImpl.class)
public class ShadowInAppPurchaseManagerImpl {

	private static final String NAME = "InAppPurchaseManagerImpl.";

	@Implementation
	protected static void NativeOnBillingSetupFinished(long handle) {
		NativeRuntime.record(NAME + "NativeOnBillingSetupFinished", handle);
	}

	@Implementation
	protected static void NativeQueryPurchases(long handle, Object[] details) {
		// The journal gets the product ids in the order of details, not the detail objects
		// themselves; an empty details array records an empty id array.
		String[] ids = new String[details.length];
		for (int i = 0; i < details.length; i++)
			ids[i] = InAppPurchaseManagerImpl.getProductDetailsId(details[i]);
		NativeRuntime.record(NAME + "NativeQueryPurchases", handle, ids);
	}

	@Implementation
	protected static void NativeFinishPurchase(long handle, boolean purchased, String productId, String receipt, String[] parameters, String error) {
		NativeRuntime.record(NAME + "NativeFinishPurchase", handle, purchased, productId, receipt, parameters, error);
	}

	@Implementation
	protected static void NativeFinishConsume(long handle, boolean consumed) {
		NativeRuntime.record(NAME + "NativeFinishConsume", handle, consumed);
	}

	@Implementation
	protected static void NativeFinishAcknowledge(long handle, boolean acknowledged) {
		NativeRuntime.record(NAME + "NativeFinishAcknowledge", handle, acknowledged);
	}

	@Implementation
	protected static void NativeOnSyncPurchasesFinished(long handle, String[] invalidProducts) {
		NativeRuntime.record(NAME + "NativeOnSyncPurchasesFinished", handle, invalidProducts);
	}

	@Implementation
	protected static void NativeReceiptValidationFinish(long handle, boolean valid) {
		NativeRuntime.record(NAME + "NativeReceiptValidationFinish", handle, valid);
	}
}

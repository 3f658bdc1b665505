/*
 * Stands in for a class the shrinker merged from several; kind 7 is the billing client's setup
 * listener of InAppPurchaseManagerImpl (owner): every setup result is handed to the runtime,
 * which then asks purchasesSupported().
 */
package j5;

import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;
import com.google.android.gms.internal.play_billing.p_2;

import u1.g_2;

public final class c_2 {

	public final int kind;
	public final Object owner;

	public c_2(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	/** The billing setup finished with this result. */
	public void B(g_2 result) {
		if (kind != 7)
			throw new IllegalStateException("No setup listener of kind " + kind);
		if (result.b != 0)
			p_2.e("InAppPurchaseManager", "Billing setup failed: " + result);
		InAppPurchaseManagerImpl.NativeOnBillingSetupFinished(((InAppPurchaseManagerImpl) owner).mNativeHandle);
	}
}

package x1;

import com.android.billingclient.api.Purchase;
import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;

import u1.ResultListener;
import u1.g_2;

/**
 * Answer of queryAcknowledgeProcess: the runtime hears the outcome. The stored receipt stays the
 * one the store signed; the next sync stores the store's receipt that says acknowledged.
 */
public final class b_2 implements ResultListener {

    private final InAppPurchaseManagerImpl manager;

    public b_2(InAppPurchaseManagerImpl manager, boolean useForum, String receipt, Purchase purchase) {
        this.manager = manager;
    }

    @Override
    public void a(g_2 result) {
        InAppPurchaseManagerImpl.NativeFinishAcknowledge(manager.mNativeHandle, result.b == 0);
    }
}

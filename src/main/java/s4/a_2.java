package s4;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;

import java.util.List;

import u1.PurchasesResponseListener;
import u1.g_2;

/**
 * Purchase answers by kind: 0 the owned purchases of a sync, handed to its x1.a_2 (owner); 1 the
 * purchase history of validatePurchaseReceiptOld, kept by InAppPurchaseManagerImpl (owner), after
 * which the runtime hears whether the purchase being checked is in it.
 */
public final class a_2 implements PurchasesResponseListener {

    private final int kind;
    private final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void e(g_2 result, List purchases) {
        if (kind == 0) {
            ((x1.a_2) owner).b(result, purchases);
            return;
        }
        InAppPurchaseManagerImpl manager = (InAppPurchaseManagerImpl) owner;
        if (result.b == 0 && purchases != null) {
            manager.purchaseHistory.clear();
            manager.purchaseHistory.addAll((List<PurchaseHistoryRecord>) purchases);
        }
        InAppPurchaseManagerImpl.NativeReceiptValidationFinish(manager.mNativeHandle, manager.isPurchaseInHistory());
    }
}

package x1;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;
import com.google.android.gms.internal.play_billing.p_2;

import j.h_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import u1.ProductDetailsResponseListener;
import u1.b_2;
import u1.g_2;
import u1.l_2;
import u1.s_2;
import u1.v_2;

/**
 * Answer of syncPurchases: keeps the details the store returned, then brings the stored receipts
 * of the product type in line with the purchases the store holds. Receipts of owned products are
 * stored afresh; stored receipts of products the store no longer holds as bought are removed and
 * reported to the runtime as invalid. For subscriptions, owned ones are stored only with
 * syncSubscriptions and lapsed ones are dropped only with checkDate.
 */
public final class a_2 implements ProductDetailsResponseListener {

    private final InAppPurchaseManagerImpl manager;
    private final String productType;
    private final boolean checkDate;
    private final boolean syncSubscriptions;

    public a_2(InAppPurchaseManagerImpl manager, String productType, boolean checkDate, boolean syncSubscriptions) {
        this.manager = manager;
        this.productType = productType;
        this.checkDate = checkDate;
        this.syncSubscriptions = syncSubscriptions;
    }

    @Override
    public void a(g_2 result, List details) {
        if (result.b != 0) {
            p_2.e("InAppPurchaseManager", "Product details failed: " + result);
            b(result, null);
            return;
        }
        for (l_2 productDetails : (List<l_2>) details) {
            manager.productDetailsMap.put(productDetails.c, productDetails);
        }

        b_2 client = manager.billingClient;
        s4.a_2 listener = new s4.a_2(0, this);
        if (client == null || !client.a()) {
            listener.e(s_2.j, null);
        } else if (client.f(new v_2(client, productType, listener, 4), 30000L, new h_2(client, listener, 10), client.c()) == null) {
            listener.e(client.d(), null);
        }
    }

    /**
     * The purchases the store holds for the product type; null when they could not be read, and
     * then no receipt is touched.
     */
    public void b(g_2 result, List purchases) {
        ArrayList<String> invalid = new ArrayList<String>();
        if (result.b == 0 && purchases != null) {
            boolean subscriptions = "subs".equals(productType);
            HashSet<String> owned = new HashSet<String>();
            SharedPreferences.Editor editor = manager.prefs.edit();
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.b() != 1)
                    continue;
                for (String productId : purchase.a()) {
                    owned.add(productId);
                    if (!subscriptions || syncSubscriptions)
                        editor.putString(productId, purchase.a + purchase.b);
                }
            }
            if (!subscriptions || checkDate) {
                for (String productId : manager.prefs.getAll().keySet()) {
                    l_2 productDetails = manager.productDetailsMap.get(productId);
                    if (productDetails != null && productType.equals(productDetails.d) && !owned.contains(productId)) {
                        editor.remove(productId);
                        invalid.add(productId);
                    }
                }
            }
            editor.commit();
        }
        InAppPurchaseManagerImpl.NativeOnSyncPurchasesFinished(manager.mNativeHandle, invalid.toArray(new String[0]));
    }
}

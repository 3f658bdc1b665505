package x1;

import com.android.billingclient.api.Purchase;
import com.e1c.mobile.inappbilling.google.InAppPurchaseManagerImpl;
import com.google.android.gms.internal.play_billing.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import u1.ResultListener;
import u1.g_2;

/**
 * Answer of queryAcknowledgeProcess. Once the store has acknowledged the purchase, the receipt
 * stored under the product id says so, so checkAcknowledged answers true; the runtime hears the
 * outcome.
 */
public final class b_2 implements ResultListener {

    private final InAppPurchaseManagerImpl manager;
    private final String receipt;
    private final Purchase purchase;

    public b_2(InAppPurchaseManagerImpl manager, boolean useForum, String receipt, Purchase purchase) {
        this.manager = manager;
        this.receipt = receipt;
        this.purchase = purchase;
    }

    @Override
    public void a(g_2 result) {
        boolean acknowledged = result.b == 0;
        if (acknowledged) {
            try {
                JSONObject json = new JSONObject(purchase.a);
                json.put("acknowledged", true);
                manager.prefs.edit().putString(receipt, json.toString() + purchase.b).commit();
            } catch (JSONException e) {
                p_2.f("InAppPurchaseManager", "Unable to update the receipt of " + receipt, e);
            }
        }
        InAppPurchaseManagerImpl.NativeFinishAcknowledge(manager.mNativeHandle, acknowledged);
    }
}

/*
 * Connects Google Play Billing to native code: the constructor connects the billing client, and
 * the methods launch purchase flows, acknowledge and consume purchases, query product details and
 * purchase history, and verify receipts, reporting results through the static native callbacks
 * with mNativeHandle. Purchases that reach the update callback c are stored in the
 * "inapppurchases" SharedPreferences under their product id, as the purchase JSON followed by the
 * value that validatePurchaseReceipt verifies as the signature. The acknowledge, consume and
 * status methods read those entries back through parsePurchase. Purchase launches, price getters
 * and purchase reporting read productDetailsMap, and purchaseHistory backs the older history-based
 * receipt check. dispose nulls billingClient and mContext, so methods that dereference them throw
 * NullPointerException after it.
 */
package com.e1c.mobile.inappbilling.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.ads.f_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.internal.play_billing.w2_2;
import com.google.android.gms.internal.play_billing.y1_2;

import d3.d_2;

import g1.o_2;

import j.h_2;

import j5.c_2;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.workprogress.e_2;
import app.workprogress.k_2;

import u1.a_2;
import u1.b_2;
import u1.g_2;
import u1.i_2;
import u1.j_2;
import u1.l_2;
import u1.n_2;
import u1.r_2;
import u1.s_2;
import u1.u_2;
import u1.v_2;
import u1.w_2;

/**
 * Implements n_2 so that this object can be handed to the b_2 constructor as its listener; per its
 * comment, c is the callback that receives purchase updates.
 */
public class InAppPurchaseManagerImpl implements n_2  {
    /**
     * Maps product id to the stored receipt text; purchaseIsPurchased and the acknowledge, consume
     * and status methods test only whether a key is present.
     */
    public SharedPreferences prefs;
    public Activity mContext;
    /**
     * Set to null by dispose; the billing methods dereference it without a null check, so they
     * must run before dispose.
     */
    public b_2 billingClient;
    /**
     * Keyed by product id; a miss makes queryPurchaseProcess report "Unknown product id" and makes
     * getPurchasesList skip the id.
     */
    public final HashMap<String, l_2> productDetailsMap = new HashMap<String, l_2>();
    /**
     * Cleared whenever c receives a successful update; validatePurchaseReceiptOld queries history
     * only while this list is empty, and isPurchaseInHistory scans it.
     */
    public final ArrayList<PurchaseHistoryRecord> purchaseHistory = new ArrayList<PurchaseHistoryRecord>();
    public Purchase purchase; // used only for old method of receipt validation
    /**
     * Passed as the first argument of every native callback in this class; dispose resets it to 0.
     */
    public long mNativeHandle;
    public InAppPurchaseManagerImpl(long nativeHandle, Activity context) {

        mNativeHandle = nativeHandle;
        mContext = context;

        // Checked before any use of the context, so a null activity fails here rather than inside
        // getSharedPreferences.
        if(mContext == null)
            throw new IllegalArgumentException("Please provide a valid Context.");
        prefs = mContext.getSharedPreferences("inapppurchases", Context.MODE_PRIVATE);

        // The client gets this object as its listener, which is how purchase updates later arrive
        // in c.
        billingClient = new b_2(mContext, this);
        // Each setup outcome below goes to setupListener.B, except a successful bind: that path
        // returns early after giving setupListener to the connection object r_2.
        c_2 setupListener = new c_2(7, this);
        // When billingClient.a() is already true, setup is reported as s_2.i without binding
        // again.
        if (billingClient.a())
        {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.f.v(r2_2.w0(6));
            setupListener.B(s_2.i);
        }
        else
        {
            // i first holds the client state: 1 is the value set just before binding below, and 3
            // is the value dispose leaves. Further down, i is reused as the failure code passed to
            // the logger.
            int i = billingClient.a;
            if (i == 1)
            {
                p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                k_2 logger = billingClient.f;
                g_2 billingResult = s_2.d;
                logger.u(r2_2.k0(37, 6, billingResult));
                setupListener.B(billingResult);
            }
            else if (billingClient.a == 3)
            {
                p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                k_2 logger = billingClient.f;
                g_2 billingResult = s_2.j;
                logger.u(r2_2.k0(38, 6, billingResult));
                setupListener.B(billingResult);
            }
            else
            {
                // Marks the client as connecting before the bind, so a second setup during the
                // bind takes the state-1 branch; it goes back to 0 if binding fails.
                billingClient.a = 1;
                e_2 receiverManager = billingClient.d;
                receiverManager.getClass();
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                u_2 receiver = (u_2)receiverManager.l;
                Context receiverContext = (Context) receiverManager.k;
                // The receiver.c flag limits registration to once for both broadcast actions; API
                // 33 and later register through f_2.o instead of the plain registerReceiver call.
                if (!receiver.c) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        f_2.o(receiverContext, (u_2) receiver.d.l, intentFilter);
                    } else {
                        receiverContext.registerReceiver((u_2) receiver.d.l, intentFilter);
                    }
                    receiver.c = true;
                }
                p_2.d("BillingClient", "Starting in-app billing setup.");
                // The connection object keeps setupListener, so after a successful bind the setup
                // result is delivered from there and not from this method.
                billingClient.h = new r_2(billingClient, setupListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used. Failure codes: no match gives 41, a
                // match without serviceInfo gives 1, another package or a missing class name gives
                // 40, and a refused bind gives 39.
                List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (services == null || services.isEmpty()) {
                    i = 41;
                } else {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo == null) {
                        i = 1;
                    } else {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. A true return means only that
                            // the bind was accepted; the outcome arrives later, so the constructor
                            // returns without reporting.
                            if (billingClient.e.bindService(bindIntent, billingClient.h, 1)) {
                                p_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            p_2.e("BillingClient", "Connection to Billing service is blocked.");
                            i = 39;
                        } else {
                            p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                            i = 40;
                        }
                    }
                }
                // Every failure path above ends here: the state returns to 0 so a later setup can
                // try again, and the listener gets s_2.c while the specific code is logged.
                billingClient.a = 0;
                p_2.d("BillingClient", "Billing service unavailable on device.");
                k_2 logger = billingClient.f;
                g_2 billingResult = s_2.c;
                logger.u(r2_2.k0(i, 6, billingResult));
                setupListener.B(billingResult);
            }
        }

    }

    /**
     * The static accessors take Object so that native callers can pass back the details and
     * purchase objects they were given; any other type throws ClassCastException.
     */
    public static String getProductDetailsDescription(Object details) {
        return ((l_2) details).f;
    }

    public static String getProductDetailsId(Object details) {
        return ((l_2) details).c;
    }

    /**
     * The one-time offer wins when present; with neither a one-time offer nor a subscription offer
     * list the result is 0. The subscription path expects at least one offer with one pricing
     * phase, otherwise get(0) throws IndexOutOfBoundsException.
     */
    public static long getProductDetailsPriceAmountMicros(Object details) {
        l_2 productDetails = (l_2) details;
        i_2 oneTimeOffer = productDetails.a();
        if (oneTimeOffer != null) {
            return oneTimeOffer.b;
        }
        // subscriptions: price of the first pricing phase of the first offer
        List subscriptionOffers = productDetails.i;
        if (subscriptionOffers != null) {
            return ((j_2) ((List) ((u1.k_2) subscriptionOffers.get(0)).b.j_3).get(0)).b;
        }
        return 0L;
    }

    /**
     * Uses the same choice as the amount getter, but returns null instead of 0 when there is no
     * price source.
     */
    public static String getProductDetailsPriceCurrencyCode(Object details) {
        l_2 productDetails = (l_2) details;
        i_2 oneTimeOffer = productDetails.a();
        if (oneTimeOffer != null) {
            return oneTimeOffer.c;
        }
        List subscriptionOffers = productDetails.i;
        if (subscriptionOffers != null) {
            return ((j_2) ((List) ((u1.k_2) subscriptionOffers.get(0)).b.j_3).get(0)).c;
        }
        return null;
    }

    public static String getProductDetailsTitle(Object details) {
        return ((l_2) details).e;
    }

    /**
     * optString gives an empty string when orderId is absent, and that is mapped to null.
     */
    public static String getPurchaseOrderId(Object purchase) {
        String orderId = ((Purchase) purchase).c.optString("orderId");
        return TextUtils.isEmpty(orderId) ? null : orderId;
    }

    public static String getPurchasePackageName(Object purchase) {
        return ((Purchase) purchase).c.optString("packageName");
    }

    /**
     * A missing purchaseTime gives 0 from optLong.
     */
    public static long getPurchaseTime(Object purchase) {
        return ((Purchase) purchase).c.optLong("purchaseTime");
    }

    public static boolean isPurchaseAutoRenewing(Object purchase) {
        return ((Purchase) purchase).c.optBoolean("autoRenewing");
    }

    public static String[] getPurchaseProductIds(Object purchase) {
        ArrayList productIds = ((Purchase) purchase).a();
        return (String[]) productIds.toArray(new String[productIds.size()]);
    }

    public static int getPurchaseState(Object purchase) {
        return ((Purchase) purchase).b();
    }

    /**
     * Returns the same value that the acknowledge and consume paths require as the purchase token.
     */
    public static String getPurchaseToken(Object purchase) {
        return ((Purchase) purchase).c();
    }

    /**
     * Ends the billing connection and drops the references. A second call finds billingClient null
     * and only resets the handle and the context.
     */
    public void dispose() {

        if (billingClient != null) {
            billingClient.f.v(r2_2.w0(12));
            try {
                billingClient.d.t();
                if (billingClient.h != null) {
                    r_2 connection = billingClient.h;
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both the connection and g to be set; g is nulled afterwards even
                // when no unbind happened.
                if (billingClient.h != null && billingClient.g != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.h);
                    billingClient.h = null;
                }
                billingClient.g = null;
                ExecutorService executorService = billingClient.t;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks, and the executor reference is dropped
                    // so that it is not used again.
                    executorService.shutdownNow();
                    billingClient.t = null;
                }
            } catch (Exception e2) {
                p_2.f("BillingClient", "There was an exception while ending connection!", e2);
            } finally {
                // State 3 is set even when teardown throws; the exception is logged and not
                // rethrown.
                billingClient.a = 3;
            }
            billingClient = null;
        }

        mNativeHandle = 0;
        mContext = null;
    }

    /**
     * Checks only the active network, so a null NetworkInfo (no active network) counts as
     * disconnected. After dispose, mContext is null and this throws.
     */
    public boolean connectedToInternet() {
        ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Returns true only when j3.e_2.d.d reports status 0 for the application context.
     */
    public static boolean checkServices(Activity activity) {
        int status = j3.e_2.d.d(activity.getApplicationContext());
        return (status == 0);
    }

    public boolean purchasesSupported() {

        // Same result as isActivated: false after dispose or while billingClient.a() is false.
        return (isActivated());
    }

    /**
     * The resource is looked up by name at runtime, so a missing "google_inapps_key" gives
     * identifier 0 and a null result.
     */
    public String getPubKeyFromRes() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier(
                    "google_inapps_key", "string", mContext.getPackageName());
        if (resourceId != 0) {
            try {
                return resources.getString(resourceId);
            } catch (Resources.NotFoundException e) {}
        }

        return null;
    }

    private boolean isActivated() {
        return (billingClient != null && billingClient.a());
    }

    /**
     * With queryAvailableOnly set, ids already stored in prefs are skipped. Ids without loaded
     * details are always skipped, so native code may get fewer entries than identifiers, kept in
     * input order.
     */
    public void getPurchasesList(boolean queryAvailableOnly, String[] identifiers) {

        ArrayList<l_2> products = new ArrayList<l_2>();


        l_2 details;
        for(String productId : identifiers) {
            if(queryAvailableOnly && purchaseIsPurchased(productId)) {
                continue;
            }

            details = productDetailsMap.get(productId);
            if(details != null)
                products.add(details);
        }

        NativeQueryPurchases(mNativeHandle, products.toArray(new l_2[products.size()]));
    }

    /**
     * Launches the purchase screen for one product id and returns true only when the launch result
     * code b is 0. Any other result, or an unknown id, goes to NativeFinishPurchase with purchased
     * false. The purchase outcome itself arrives later in c.
     */
    public boolean queryPurchaseProcess(final String productIds) {

        l_2 details = productDetailsMap.get(productIds);
        if(details != null) {

            // product details params: details and offer token
            k_2 paramsBuilder = new k_2((o_2) null);
            paramsBuilder.j = details;

            // One-time products use the one-time offer's token d. For "subs" the first
            // subscription offer's token a replaces it, so a product with neither keeps a null
            // token and fails the check below.
            if(details.a() != null) {
                details.a().getClass();
                paramsBuilder.k = details.a().d;
            }

            if(details.d.equals("subs")) {
                List subscriptionOffers = details.i;
                if (subscriptionOffers != null) {
                    paramsBuilder.k = ((u1.k_2) subscriptionOffers.get(0)).a;
                }
            }

            u1.d_2[] productDetailsParams = new u1.d_2[1];
            // These checks throw instead of reporting, so a null offer token ends the method with
            // NullPointerException and no native callback.
            if ((l_2) paramsBuilder.j == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if ((String) paramsBuilder.k == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            productDetailsParams[0] = new u1.d_2(paramsBuilder);
            List paramsList = Arrays.asList(productDetailsParams);
            ArrayList allParams = new ArrayList<>(paramsList);
            boolean hasParams = !allParams.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            u1.d_2 firstParams = (u1.d_2) allParams.get(0);
            // Every entry is compared with the first, with play_pass_subs exempt. With the
            // single-entry list built here, the type and package checks always pass.
            for (int i = 0; i < allParams.size(); i++) {
                u1.d_2 params = (u1.d_2) allParams.get(i);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (i != 0) {
                    l_2 paramsDetails = params.a;
                    if (!paramsDetails.d.equals(firstParams.a.d) && !paramsDetails.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.a.b.optString("packageName");
            for (u1.d_2 params : (ArrayList<u1.d_2>) allParams) {
                if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                        && !packageName.equals(params.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            // billing flow params
            u1.f_2 flowParams = new u1.f_2(0);
            // c becomes true when the first product has a non-empty packageName, and c counts as
            // an extra parameter in the launch checks.
            flowParams.c = hasParams && !((u1.d_2) allParams.get(0)).a.b.optString("packageName").isEmpty();
            flowParams.a = null;
            flowParams.b = null;
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            androidx.activity.result.g_2 androidxActivityResultG2 = new androidx.activity.result.g_2(null);
            androidxActivityResultG2.d = null;

            androidxActivityResultG2.b = 0;
            androidxActivityResultG2.c = 0;
            androidxActivityResultG2.e = null;

            flowParams.e = androidxActivityResultG2;
            flowParams.g = new ArrayList<>();
            flowParams.d = false;
            // f carries the product params into the launch code below; g, the SKU list, stays
            // empty.
            flowParams.f = w2_2.n(allParams);

            // launch the billing flow
            b_2 client = billingClient;
            Activity activity = mContext;
            boolean ready = client.a();
            Handler uiHandler = client.c;
            g_2 billingResult;
            // Labelled blocks route every outcome into billingResult. break launch skips the
            // shared log-and-post tail, logFailure jumps to building a log entry from logCode, and
            // timedOut jumps to the timeout handling.
            launch: {
                k_2 logger;
                y1_2 logEntry;
                // Each failing check sets the logger, the result and the log entry, then falls
                // through to the shared log call and UI post after the if chain.
                if (!ready) {
                    logger = client.f;
                    billingResult = s_2.j;
                    logEntry = r2_2.k0(2, 2, billingResult);
                } else {
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll((ArrayList) flowParams.g);
                    w2_2 productParamsList = (w2_2) flowParams.f;
                    Iterator iterator = skuDetailsList.iterator();
                    androidx.activity.e_2.t(iterator.hasNext() ? iterator.next() : null);
                    Iterator productIterator = productParamsList.iterator();
                    u1.d_2 firstProduct = (u1.d_2) (productIterator.hasNext() ? productIterator.next() : null);
                    l_2 firstDetails = firstProduct.a;
                    String productId = firstDetails.c;
                    String productType = firstDetails.d;
                    // Subscriptions are refused with code 9 when the client's i flag is false.
                    if (productType.equals("subs") && !client.i) {
                        p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                        logger = client.f;
                        billingResult = s_2.l;
                        logEntry = r2_2.k0(9, 2, billingResult);
                    } else {
                        androidx.activity.result.g_2 subscriptionUpdate;
                        int hasExtraParams;
                        // Any flow option that is set makes hasExtraParams 1, and extra params
                        // then require the client's k flag; otherwise the launch fails with code
                        // 18.
                        if (flowParams.a == null && flowParams.b == null
                                && (String) (subscriptionUpdate = (androidx.activity.result.g_2) flowParams.e).e == null
                                && subscriptionUpdate.d() == 0
                                && ((androidx.activity.result.g_2) flowParams.e).f() == 0 && !flowParams.c && !flowParams.d) {
                            hasExtraParams = 0;
                        } else {
                            hasExtraParams = 1;
                        }
                        int errorCode;
                        if (hasExtraParams != 0 && !client.k) {
                            p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                            logger = client.f;
                            billingResult = s_2.f;
                            errorCode = 18;
                            logEntry = r2_2.k0(errorCode, 2, billingResult);
                        } else if (skuDetailsList.size() > 1 && !client.o) {
                            p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                            logger = client.f;
                            billingResult = s_2.n;
                            errorCode = 19;
                            logEntry = r2_2.k0(errorCode, 2, billingResult);
                        } else if (productParamsList.isEmpty() || client.p) {
                            int logCode;
                            logFailure: {
                                Callable callable;
                                // With the k flag the request is a bundle of options given to w_2;
                                // without it, only the product id and type go to v_2.
                                if (client.k) {
                                    boolean enablePendingPurchases = client.l;
                                    boolean enableAlternativeBilling = client.s;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", client.b);
                                    int prorationMode;
                                    // A non-zero f() takes precedence over d() for prorationMode;
                                    // zero means unset.
                                    if (((androidx.activity.result.g_2) flowParams.e).f() != 0) {
                                        prorationMode = ((androidx.activity.result.g_2) flowParams.e).f();
                                        bundle.putInt("prorationMode", prorationMode);
                                    } else if (((androidx.activity.result.g_2) flowParams.e).d() != 0) {
                                        prorationMode = ((androidx.activity.result.g_2) flowParams.e).d();
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.a)) {
                                        bundle.putString("accountId", flowParams.a);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.b);
                                    }
                                    if (flowParams.d) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String) ((androidx.activity.result.g_2) flowParams.e).d)) {
                                        bundle.putString("oldSkuPurchaseToken",
                                                (String) ((androidx.activity.result.g_2) flowParams.e).d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String) ((androidx.activity.result.g_2) flowParams.e).e)) {
                                        bundle.putString("originalExternalTransactionId",
                                                (String) ((androidx.activity.result.g_2) flowParams.e).e);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (enablePendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (enableAlternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuIterator = skuDetailsList.iterator();
                                        if (skuIterator.hasNext()) {
                                            androidx.activity.e_2.t(skuIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                androidx.activity.e_2.t(skuDetailsList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // Each product adds its offer token and, when non-empty,
                                        // its g token and h doc id; products after the first are
                                        // also added to additionalSkus and additionalSkuTypes. For
                                        // example, two products give two offer tokens and one
                                        // additional sku.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int index = 0; index < productParamsList.size(); index++) {
                                            u1.d_2 params = (u1.d_2) productParamsList.get(index);
                                            l_2 paramsDetails = params.a;
                                            if (!paramsDetails.g.isEmpty()) {
                                                skuDetailsTokens.add(paramsDetails.g);
                                            }
                                            offerTokens.add(params.b);
                                            String docId = paramsDetails.h;
                                            if (!TextUtils.isEmpty(docId)) {
                                                serializedDocIds.add(docId);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((u1.d_2) productParamsList.get(index)).a.c);
                                                additionalSkuTypes.add(((u1.d_2) productParamsList.get(index)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // An offer-token list needs the client's m flag; otherwise the
                                    // launch fails with code 21 before any request is sent.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        logger = client.f;
                                        billingResult = s_2.o;
                                        logCode = 21;
                                        break logFailure;
                                    }
                                    l_2 productDetails = firstProduct.a;
                                    int hasSkuPackageName;
                                    // hasSkuPackageName records whether skuPackageName was added,
                                    // and it feeds the request version chosen below.
                                    if (!TextUtils.isEmpty(productDetails.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", productDetails.b.optString("packageName"));
                                        hasSkuPackageName = 1;
                                    } else {
                                        hasSkuPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the activity's intent is forwarded
                                    // together with that package's versionName, or with "package
                                    // not found" when the package lookup fails.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        p_2.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException notFound) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // For example, the p flag with a non-empty product list gives
                                    // 17. Without p, the n flag plus a package name gives 15;
                                    // otherwise the result is 9 when l is set, else 6.
                                    int requestVersion = client.p && !productParamsList.isEmpty() ? 17
                                            : client.n && hasSkuPackageName != 0 ? 15 : client.l ? 9 : 6;
                                    callable = new w_2(client, requestVersion, productId, productType, flowParams, bundle);
                                } else {
                                    callable = new v_2(client, productId, productType, 3);
                                }
                                // The request runs through client.f and is awaited for up to 5000
                                // ms. Timeout or cancellation goes to timedOut, and any other
                                // exception ends with code 5 and s_2.j.
                                Future future = client.f(callable, 5000L, null, uiHandler);
                                Exception failure;
                                timedOut: {
                                    try {
                                        try {
                                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = p_2.a(buyIntentBundle, "BillingClient");
                                            String debugMessage = p_2.c(buyIntentBundle, "BillingClient");
                                            // A non-zero response builds a result holding the code
                                            // and debug message, logs it with code 3, and posts it
                                            // unless the thread was interrupted; break launch then
                                            // skips the shared tail.
                                            if (responseCode != 0) {
                                                p_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                g_2 resultBuilder = g_2.b();
                                                resultBuilder.b = responseCode;
                                                resultBuilder.c = debugMessage;
                                                billingResult = resultBuilder.a();
                                                client.f.u(r2_2.k0(3, 2, billingResult));
                                                if (Thread.interrupted()) {
                                                    break launch;
                                                }
                                                uiHandler.post(new h_2(client, billingResult, 14));
                                                break launch;
                                            }
                                            // On success, ProxyBillingActivity starts with the
                                            // returned BUY_INTENT PendingIntent, and the result is
                                            // s_2.i with nothing posted here.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        } catch (TimeoutException timeout) {
                                            failure = timeout;
                                            break timedOut;
                                        } catch (CancellationException cancelled) {
                                            failure = cancelled;
                                            break timedOut;
                                        }
                                    } catch (Exception e) {
                                        p_2.f("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e);
                                        logger = client.f;
                                        billingResult = s_2.j;
                                        logCode = 5;
                                        break logFailure;
                                    }
                                    billingResult = s_2.i;
                                    break launch;
                                }
                                // Timeout and cancellation both end here, with s_2.k and code 4.
                                p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", failure);
                                logger = client.f;
                                billingResult = s_2.k;
                                logCode = 4;
                            }
                            logEntry = r2_2.k0(logCode, 2, billingResult);
                        } else {
                            p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            logger = client.f;
                            billingResult = s_2.p;
                            errorCode = 20;
                            logEntry = r2_2.k0(errorCode, 2, billingResult);
                        }
                    }
                }
                // Shared tail for failures: log once, then post the result to the UI handler
                // unless the thread was interrupted. Thread.interrupted also clears the interrupt
                // flag.
                logger.u(logEntry);
                if (!Thread.interrupted()) {
                    uiHandler.post(new h_2(client, billingResult, 14));
                }
            }

            // Only a b of 0 counts as launched; the error passed to native code is the result's c
            // text.
            if (billingResult.b == 0)
                return true;

            NativeFinishPurchase(mNativeHandle, false, productIds, null, new String[0], billingResult.c);
        } else {

            NativeFinishPurchase(mNativeHandle, false, productIds, null, new String[0], "Unknown product id");
        }

        return false;
    }



    /**
     * Only the presence of the key counts; the stored value is neither parsed nor checked for
     * state.
     */
    public boolean purchaseIsPurchased(final String productId) {
        return prefs.contains(productId);
    }

    /**
     * Returns null when the receipt text does not parse as JSON.
     */
    public Object getReceiptData(String receipt) {
        return InAppPurchaseManagerImpl.parsePurchase(receipt);
    }

    /**
     * Returns an empty string when nothing is stored for the id.
     */
    public String getPurchaseReceipt(final String productIds) {
        return prefs.getString(productIds, "");
    }

    /**
     * receipt is used as the prefs key, that is, a product id. Acknowledges only a stored purchase
     * with state b() of 1 whose acknowledged flag is explicitly false; a missing flag defaults to
     * true and nothing is sent. Returns true whenever an acknowledgement is attempted, because
     * every result, even an immediate failure, goes to the x1.b_2 listener.
     */
    public boolean queryAcknowledgeProcess(final String receipt, boolean useForum) {

        if(prefs.contains(receipt)) {

            Purchase purchase = parsePurchase(prefs.getString(receipt, null));

            if (purchase.b() == 1 && !purchase.c.optBoolean("acknowledged", true)) {

                String purchaseToken = purchase.c();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                d_2 acknowledgePurchaseParams = new d_2((Object) null);
                acknowledgePurchaseParams.a = purchaseToken;
                b_2 client = billingClient;
                x1.b_2 listener = new x1.b_2(this, useForum, receipt, purchase);



                // Checks run in this order: connection, empty token, then the client's l flag.
                // Each failure is logged with its code (2, 26 or 27) and given to the listener at
                // once.
                if (!client.a()) {
                    g_2 billingResult = s_2.j;
                    client.f.u(r2_2.k0(2, 3, billingResult));
                    listener.a(billingResult);
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    p_2.e("BillingClient", "Please provide a valid purchase token.");
                    g_2 billingResult2 = s_2.g;
                    client.f.u(r2_2.k0(26, 3, billingResult2));
                    listener.a(billingResult2);
                } else if (!client.l) {
                    g_2 billingResult3 = s_2.b;
                    client.f.u(r2_2.k0(27, 3, billingResult3));
                    listener.a(billingResult3);
                } else {
                    // The request is submitted with a 30000 ms timeout and an h_2 fallback. A null
                    // future means submission failed, and the client's d() result is logged with
                    // code 25.
                    if (client.f(new v_2(client, acknowledgePurchaseParams, listener, 2), 30000L, new h_2(client, listener, 11), client.c()) == null) {

                        g_2 billingResult = client.d();
                        client.f.u(r2_2.k0(25, 3, billingResult));
                        listener.a(billingResult);
                    }
                }
                return true;



            }
        }

        return false;
    }

    /**
     * Consumes the purchase stored for the key without checking its state or acknowledgement, and
     * the q0.a_2 listener receives the outcome. Returns false only when nothing is stored.
     */
    public boolean queryConsumeProcess(final String receipt) {

        if(prefs.contains(receipt)) {

            Purchase purchase = parsePurchase(prefs.getString(receipt, null));


            String purchaseToken = purchase.c();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            a_2 consumeParams = new a_2();
            consumeParams.a = purchaseToken;


            b_2 billingClient = this.billingClient;

            q0.a_2 listener = new q0.a_2(this, 2, receipt);


            // Unlike acknowledge, only the connection is checked before submitting. A null future
            // from the 30000 ms submission is reported with the client's d() result and code 25.
            if (!billingClient.a()) {

                g_2 billingResult = s_2.j;
                billingClient.f.u(r2_2.k0(2, 4, billingResult));
                listener.a(billingResult);
            } else {
                if (billingClient.f(new v_2(billingClient, consumeParams, listener, 1), 30000L, new y.a_2(billingClient, listener, consumeParams, 5, 0), billingClient.c()) == null) {
                    g_2 billingResult2 = billingClient.d();
                    billingClient.f.u(r2_2.k0(25, 4, billingResult2));
                    listener.a(billingResult2);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Matches the receipt kept by validatePurchaseReceiptOld against the history records. A record
     * matches when its token, read from "token" or else "purchaseToken", equals purchase.c() and
     * its purchaseTime is equal. Returns false when no receipt is kept.
     */
    public final boolean isPurchaseInHistory() {
        if(purchase != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistory) {
                JSONObject jSONObj = purchaseHistoryRecord.c;
                String tokenHistoryItem = jSONObj.optString("token", jSONObj.optString("purchaseToken"));
                if (tokenHistoryItem.compareTo(purchase.c()) == 0 && (purchaseHistoryRecord.c.optLong("purchaseTime") == purchase.c.optLong("purchaseTime")))
                    return true;
            }
        }
        return false;
    }

    /**
     * A stored purchase with no acknowledged field counts as acknowledged; a key that is not
     * stored returns false.
     */
    public boolean checkAcknowledged(final String receipt) {
        if(prefs.contains(receipt)) {

            Purchase purchase = parsePurchase(prefs.getString(receipt, null));
            return purchase.c.optBoolean("acknowledged", true);
        }
        return false;
    }

    // Purchases updated callback of the billing client
    public final void c(g_2 result, List purchases) {

        String purchaseToken = null;
        String[] parseryResult = new String[0];

        int billingResponseCode = result.b;
        if (billingResponseCode == 0 && purchases != null) {



            // Clearing the history makes the next validatePurchaseReceiptOld call query it again.
            purchaseHistory.clear();
            for (Purchase purchase : (List<Purchase>) purchases) {

                // Only state 1 is stored and gets parameters; purchases in other states are still
                // reported to native code with purchased false.
                boolean isPurchased = purchase.b() == 1;

                ArrayList<String> productIdList = purchase.a();
                int size = productIdList.size();
                String purchaseProductId = null;
                // A purchase with several product ids gives one store and one native callback per
                // id, all sharing the same purchase data and token.
                for (int j = 0; j < size; j++)
                {
                    purchaseProductId = productIdList.get(j);
                    purchaseToken = purchase.b;
                    String purchaseData = purchase.a;
                    if (isPurchased) {

                        SharedPreferences.Editor preferencesEditor = prefs.edit();
                        // Stored as the purchase data directly followed by purchase.b, which is
                        // the layout parsePurchase splits apart; commit writes synchronously.
                        preferencesEditor.putString(purchaseProductId, purchaseData + purchaseToken);
                        preferencesEditor.commit();

                        // The details for this id must already be in productDetailsMap, because
                        // the title is read without a null check.
                        l_2 details = productDetailsMap.get(purchaseProductId);

                        // Entries alternate key and value, for example ["TransactionId", orderId
                        // or null, "ProductId", id, "LocalizedTitle", title, "CurrencyCode", code,
                        // "ProductPrice", price text, "PaymentQuantity", ""] when a price source
                        // exists.
                        ArrayList<String> parameters = new ArrayList<String>();

                        parameters.add("TransactionId");
                        String str= purchase.c.optString("orderId");
                        parameters.add(TextUtils.isEmpty(str) ? null : str);

                        parameters.add("ProductId");
                        parameters.add(purchaseProductId);

                        parameters.add("LocalizedTitle");
                        parameters.add(details.e);


                        // The price text is field a of the one-time offer, otherwise of the first
                        // subscription pricing phase. With neither, the currency and price pairs
                        // are left out.
                        i_2 one = details.a();
                        if(one != null) {
                            parameters.add("CurrencyCode");
                            parameters.add(one.c);
                            parameters.add("ProductPrice");
                            parameters.add(one.a);
                        } else {

                            List subscriptionOffers = details.i;
                            if (subscriptionOffers != null) {
                                j_2 pricing = (j_2) ((List) ((u1.k_2) subscriptionOffers.get(0)).b.j_3).get(0);
                                parameters.add("CurrencyCode");
                                parameters.add(pricing.c);
                                parameters.add("ProductPrice");
                                parameters.add(pricing.a);
                            }
                        }
                        parameters.add("PaymentQuantity");
                        parameters.add("");

                        parseryResult = parameters.toArray(new String[0]);
                    }

                    // o_2.e takes purchaseData and purchaseToken, and its result is passed to
                    // native code as the receipt argument.
                    String purchaseTokenNative = o_2.e(purchaseData, purchaseToken);
                    NativeFinishPurchase(mNativeHandle, isPurchased, purchaseProductId, purchaseTokenNative, parseryResult, null);
                }
            }
        }
        else if (billingResponseCode == 1) {

            if (purchases != null) {
                for (Purchase purchase1 : (List<Purchase>) purchases) {
                    ArrayList<String> productIdList = purchase1.a();
                    int size2 = productIdList.size();
                    for (int j2 = 0; j2 < size2; j2++) {
                        String productId = productIdList.get(j2);
                        NativeFinishPurchase(mNativeHandle, false, productId, null, new String[0], null);
                    }
                }
            } else {

                NativeFinishPurchase(mNativeHandle, false, "", null, new String[0], null);
            }
        } else {

            NativeFinishPurchase(mNativeHandle, false, "", null, new String[0], result.c);
        }

    }

    // the receipt is the purchase JSON followed by its signature
    public static Purchase parsePurchase(String receiptString) {
        // The split assumes the re-serialized JSON is exactly as long as the JSON prefix of the
        // input, so stored receipts must be in the compact form toString produces. For example,
        // {"a":1}XYZ re-serializes to {"a":1}, length 7, which leaves XYZ as the signature. On
        // JSONException the trace is printed and null is returned.
        Purchase purchase = null;
        try {
            JSONObject jsonTree = new JSONObject(receiptString);
            int jsonLength = jsonTree.toString().length();
            String signature = receiptString.substring(jsonLength);

            // The Purchase is built from the re-serialized text, and that text is what
            // validatePurchaseReceipt verifies.
            purchase = new Purchase(jsonTree.toString(), signature);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return purchase;
    }

    /**
     * Implemented in native code; every call in this class passes mNativeHandle as the first
     * argument.
     */
    public static native void NativeOnBillingSetupFinished(long result);
    public static native void NativeQueryPurchases(long result, Object[] details);
    public static native void NativeFinishPurchase(long result, boolean purchased, String productId, String receipt, String[] parameters, String an_error);
    public static native void NativeFinishConsume(long result, boolean purchased);
    public static native void NativeFinishAcknowledge(long result, boolean purchased);
    public static native void NativeOnSyncPurchasesFinished(long result, String[] invalidProducts);
    public static native void NativeReceiptValidationFinish(long result, boolean status);
    /**
     * Queries details for the given ids, typed all as "subs" or all as "inapp". Returns false
     * without querying when there is no connection; otherwise returns true, and the x1.a_2
     * listener is built with productType, checkDate and syncSubscriptions. An empty array throws
     * IllegalArgumentException.
     */
    public boolean syncPurchases(String[] products, boolean isSubscription, boolean checkDate, boolean syncSubscriptions) {
        if(billingClient.a()) {

            ArrayList<u1.o_2> productList = new ArrayList<u1.o_2>();
            String productType = isSubscription ? "subs" : "inapp";



            p1.c_2 productBuilder;
            for (String product : products) {
                productBuilder = new p1.c_2();
                productBuilder.k_3 = product;
                productBuilder.l = productType;
                if ("first_party".equals(productType)) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                }
                if ((String) productBuilder.k_3 == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if ((String) productBuilder.l == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                productList.add(new u1.o_2(productBuilder));
            }

            j.k_2 paramsBuilder = new j.k_2((o_2) null);
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // play_pass_subs is left out of the type check; since every entry here shares one
            // type, the set holds a single element.
            HashSet productTypes = new HashSet<>();
            for (u1.o_2 productParams : productList) {
                if (!"play_pass_subs".equals(productParams.b)) {
                    productTypes.add(productParams.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.j = w2_2.n(productList);
            u1.p_2 queryProductDetailsParams = new u1.p_2(paramsBuilder);



            b_2 client = billingClient;
            x1.a_2 listener = new x1.a_2(this, productType, checkDate, syncSubscriptions);


            ArrayList<l_2> arrayList;

            g_2 billingResult;

            // Failure paths give the listener an empty details list at once: no connection (code
            // 2), the client's p flag false (code 20), or a null future from the 30000 ms
            // submission (code 25).
            if (!client.a()) {

                billingResult = s_2.j;
                client.f.u(r2_2.k0(2, 7, billingResult));
                arrayList = new ArrayList<>();
            } else if (!client.p) {

                p_2.e("BillingClient", "Querying product details is not supported.");
                billingResult = s_2.p;
                client.f.u(r2_2.k0(20, 7, billingResult));
                arrayList = new ArrayList<>();
            } else {

                if (client.f(new v_2(client, queryProductDetailsParams, listener, 0), 30000L, new h_2(client, listener, 9), client.c()) != null) {
                    return true;
                }

                billingResult = client.d();
                client.f.u(r2_2.k0(25, 7, billingResult));
                arrayList = new ArrayList<>();
            }
            listener.a(billingResult, arrayList);

            return true;
        }
        return false;
    }

    /**
     * Verifies purchase.a against the base64 signature in purchase.b, using SHA1withRSA and a
     * base64 X.509-encoded RSA public key such as the one from getPubKeyFromRes. Any exception,
     * including an unparseable receipt (null purchase) or bad base64, gives false.
     */
    public boolean validatePurchaseReceipt(String receiptString, String publicKey) {

        Purchase purchase = parsePurchase(receiptString);
        boolean finalResult = false;
        try {

            byte[] base64SignatureBytes = Base64.decode(purchase.b, Base64.DEFAULT);
            byte[] base64PublicKeyBytes = Base64.decode(publicKey, Base64.DEFAULT);



            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(base64PublicKeyBytes));
            java.security.Signature sig = java.security.Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            sig.update(purchase.a.getBytes());
            finalResult = sig.verify(base64SignatureBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalResult;
    }

    /**
     * Keeps the parsed receipt in purchase for isPurchaseInHistory. When the history is empty and
     * the product details are known, it queries purchase history for the product's type and
     * returns, with the s4.a_2 listener taking the outcome. Otherwise, including an unparseable
     * receipt or unknown product, it reports the history match to native code immediately.
     */
    public void validatePurchaseReceiptOld(String receiptString) {

        purchase = parsePurchase(receiptString);

        if( purchaseHistory.isEmpty() && purchase != null ) {

            // Only the receipt's first product id selects the details.
            l_2 productDetails = productDetailsMap.get(purchase.a().get(0));
            if(productDetails != null) {

                b_2 billingClient1 = billingClient;
                String str = productDetails.d;
                if (str == null) {
                    throw new IllegalArgumentException("Product type must be set");
                }

                s4.a_2 listener = new s4.a_2(1, this);

                billingClient1.getClass();

                // With no connection, or when the 30000 ms submission returns null, the listener
                // is called at once with a failure result and no records.
                if (!billingClient1.a()) {

                    g_2 billingResult = s_2.j;
                    billingClient1.f.u(r2_2.k0(2, 11, billingResult));
                    listener.e(billingResult, null);
                } else {
                    if (billingClient1.f(new v_2(billingClient1, str, listener, 5), 30000L, new h_2(billingClient1, listener, 10), billingClient1.c()) == null) {
                        g_2 billingResult2 = billingClient1.d();
                        billingClient1.f.u(r2_2.k0(25, 11, billingResult2));
                        listener.e(billingResult2, null);
                    }
                }
                return;
            }
        }
        // When the receipt did not parse, purchase is null and isPurchaseInHistory returns false.
        NativeReceiptValidationFinish(mNativeHandle, isPurchaseInHistory());
    }
}

/*
 * Stand-in for the Play Store's in-app billing service (a store is not rebuilt). install()
 * registers it for the run as the bound service of the billing client's intent. It serves the
 * details of the products a run puts in its catalogue, lists owned purchases and the purchase
 * history, acknowledges and consumes, and answers a buy request with a pending intent to its
 * purchase screen. Nothing is owned and every purchase screen ends unpaid, unless a test sets a
 * product as bought: then it is owned, and its purchase screen ends paid with that purchase.
 * Purchases are signed with the run's own RSA key (publicKey()).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;

import billing.BillingService;

import com.android.billingclient.api.ProxyBillingActivity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public final class PlayStore extends Binder implements BillingService {

	public static final String PACKAGE = "com.android.vending";
	static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";

	private static PlayStore current;

	private final Application app = RuntimeEnvironment.getApplication();
	private final KeyPair keys;
	private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
	/** Purchase token to purchase JSON: owned, and ever made. */
	private final Map<String, JSONObject> owned = new LinkedHashMap<>();
	private final Map<String, JSONObject> history = new LinkedHashMap<>();
	private int orders;

	private PlayStore() throws GeneralSecurityException {
		attachInterface(this, DESCRIPTOR);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		keys = generator.generateKeyPair();
	}

	/** Registers a new, empty store for the run as the billing service. */
	public static PlayStore install() throws GeneralSecurityException {
		current = new PlayStore();
		Intent bind = new Intent(ACTION).setPackage(PACKAGE);
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = PACKAGE;
		info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
		shadowOf(current.app.getPackageManager()).addResolveInfoForIntent(bind, info);
		ComponentName component = new ComponentName(PACKAGE, info.serviceInfo.name);
		shadowOf(current.app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(component), component, current);
		return current;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/** The X.509 public key, Base64, that checks the store's signatures. */
	public String publicKey() {
		return Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
	}

	/** Puts a product ("inapp" or "subs") in the catalogue. */
	public synchronized void addProduct(String id, String type, String title, String description, long priceMicros, String currency) throws JSONException {
		JSONObject price = new JSONObject().put("formattedPrice", String.format(Locale.US, "%.2f %s", priceMicros / 1e6, currency))
				.put("priceAmountMicros", priceMicros).put("priceCurrencyCode", currency).put("offerIdToken", "offer-" + id);
		JSONObject details = new JSONObject().put("productId", id).put("type", type).put("title", title).put("name", title)
				.put("description", description).put("packageName", app.getPackageName()).put("skuDetailsToken", "details-" + id);
		if (type.equals("subs")) {
			price.put("billingPeriod", "P1M").put("recurrenceMode", 1);
			JSONArray phases = new JSONArray().put(price);
			details.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", "monthly")
					.put("offerIdToken", "offer-" + id).put("pricingPhases", phases)));
		} else {
			details.put("oneTimePurchaseOfferDetails", price);
		}
		catalogue.put(id, details);
	}

	/** The user has paid for the product: it is owned, and its purchase screen ends paid. */
	public synchronized void setBought(String id) throws JSONException {
		String token = UUID.randomUUID().toString();
		JSONObject purchase = new JSONObject().put("orderId", "GPA.0000-" + (++orders)).put("packageName", app.getPackageName())
				.put("productId", id).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
				.put("purchaseToken", token).put("quantity", 1).put("acknowledged", false);
		owned.put(token, purchase);
		history.put(token, purchase);
	}

	public synchronized boolean owns(String id) {
		return ownedPurchase(id) != null;
	}

	private JSONObject ownedPurchase(String id) {
		for (JSONObject purchase : owned.values())
			if (purchase.optString("productId").equals(id))
				return purchase;
		return null;
	}

	private String sign(String data) {
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(keys.getPrivate());
			signature.update(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Bundle answer(int code, String message) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", code);
		answer.putString("DEBUG_MESSAGE", message);
		return answer;
	}

	private String typeOf(JSONObject purchase) {
		JSONObject details = catalogue.get(purchase.optString("productId"));
		return details != null ? details.optString("type") : "";
	}

	private Bundle purchases(Map<String, JSONObject> purchases, String type) {
		ArrayList<String> data = new ArrayList<>();
		ArrayList<String> signatures = new ArrayList<>();
		for (JSONObject purchase : purchases.values()) {
			if (typeOf(purchase).equals(type)) {
				data.add(purchase.toString());
				signatures.add(sign(purchase.toString()));
			}
		}
		Bundle answer = answer(0, "");
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && apiVersion <= 17 && (type.equals("inapp") || type.equals("subs")) ? 0 : 3;
	}

	@Override
	public synchronized Bundle getProductDetails(int apiVersion, String packageName, String type, Bundle products, Bundle extra) {
		ArrayList<String> details = new ArrayList<>();
		for (String id : products.getStringArrayList("ITEM_ID_LIST")) {
			JSONObject product = catalogue.get(id);
			if (product != null && product.optString("type").equals(type))
				details.add(product.toString());
		}
		Bundle answer = answer(0, "");
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload, Bundle extra) {
		JSONObject product = catalogue.get(productId);
		if (product == null || !product.optString("type").equals(type))
			return answer(4, "The requested product is not available for purchase.");
		Intent screen = new Intent(app, PurchaseScreen.class).putExtra("productId", productId);
		Bundle answer = answer(0, "");
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, productId.hashCode(), screen, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) {
		return purchases(owned, type);
	}

	@Override
	public synchronized Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) {
		return purchases(history, type);
	}

	@Override
	public synchronized Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extra) {
		return owned.remove(purchaseToken) != null ? answer(0, "") : answer(8, "Item not owned.");
	}

	@Override
	public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extra) {
		JSONObject purchase = owned.get(purchaseToken);
		if (purchase == null)
			return answer(8, "Item not owned.");
		try {
			purchase.put("acknowledged", true);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return answer(0, "");
	}

	/**
	 * Runs the purchase flow the app started: the billing library's ProxyBillingActivity, then the
	 * store's purchase screen, whose result goes back to the proxy.
	 */
	public static void runPurchaseFlow() {
		Application app = RuntimeEnvironment.getApplication();
		Intent proxyIntent = shadowOf(app).getNextStartedActivity();
		ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
		Intent screenIntent = shadowOf(app).getNextStartedActivity();
		ShadowActivity screen = shadowOf(Robolectric.buildActivity(PurchaseScreen.class, screenIntent).create().get());
		shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode, screen.getResultCode(), screen.getResultIntent());
	}

	/** The store's purchase screen: pays only for a product set as bought. */
	public static final class PurchaseScreen extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			JSONObject purchase;
			synchronized (current) {
				purchase = current.ownedPurchase(getIntent().getStringExtra("productId"));
			}
			if (purchase == null) {
				setResult(RESULT_CANCELED, new Intent().putExtras(answer(1, "The purchase was not paid.")));
			} else {
				Intent paid = new Intent().putExtras(answer(0, ""));
				paid.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
				paid.putExtra("INAPP_DATA_SIGNATURE", current.sign(purchase.toString()));
				setResult(RESULT_OK, paid);
			}
			finish();
		}
	}
}

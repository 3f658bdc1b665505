/*
 * Stands in for the Play Billing library's calls to the store's billing service, merged into one
 * class by kind: 0 product details (p_2 params), 1 consume (a_2 params), 2 acknowledge (d3.d_2
 * params), 3 the plain buy intent (product id, type), 4 owned purchases and 5 purchase history
 * (type). Kinds 0, 1, 2, 4 and 5 post their result to the listener on the main thread; kind 3
 * returns the store's answer.
 */
package u1;

import android.os.Bundle;

import billing.BillingService;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class v_2 implements Callable<Object> {

	private static final int[] OPERATIONS = {7, 4, 3, 2, 9, 11};

	private final b_2 client;
	private final Object params;
	private final Object listener;
	private final int kind;

	public v_2(b_2 client, Object params, Object listener, int kind) {
		this.client = client;
		this.params = params;
		this.listener = listener;
		this.kind = kind;
	}

	@Override
	public Object call() {
		BillingService service = (BillingService) client.g;
		String packageName = client.e.getPackageName();
		Bundle extra = new Bundle();
		extra.putString("playBillingLibraryVersion", client.b);
		Bundle answer;
		try {
			switch (kind) {
			case 0:
				List<o_2> products = (List) ((u1.p_2) params).a;
				ArrayList<String> ids = new ArrayList<>();
				for (o_2 product : products)
					ids.add(product.a);
				Bundle asked = new Bundle();
				asked.putStringArrayList("ITEM_ID_LIST", ids);
				// All ids go to the store in one call here, while the library splits the list into
				// batches of 20 items.
				answer = service.getProductDetails(17, packageName, products.get(0).b, asked, extra);
				break;
			case 1:
				answer = service.consumePurchase(9, packageName, ((a_2) params).a, extra);
				break;
			case 2:
				answer = service.acknowledgePurchase(9, packageName, ((d3.d_2) params).a, extra);
				break;
			case 3:
				return service.getBuyIntent(3, packageName, (String) params, (String) listener, null, null);
			// Kinds 4 and 5 make one call with a null continuation token, so only the first page
			// of purchases or history arrives; the library repeats the call while the store
			// returns a continuation token.
			case 4:
				answer = service.getPurchases(9, packageName, (String) params, null, extra);
				break;
			default:
				answer = service.getPurchaseHistory(9, packageName, (String) params, null, extra);
				break;
			}
		} catch (Exception e) {
			if (kind == 3)
				throw new IllegalStateException(e);
			p_2.f("BillingClient", "Error calling the billing service.", e);
			answer(s_2.j, null);
			return null;
		}
		g_2 builder = g_2.b();
		builder.b = p_2.a(answer, "BillingClient");
		builder.c = p_2.c(answer, "BillingClient");
		g_2 result = builder.a();
		Object items = null;
		if (result.b == 0) {
			try {
				items = items(answer);
			} catch (Exception e) {
				p_2.f("BillingClient", "Got an exception trying to decode the answer.", e);
				result = s_2.h;
			}
		}
		answer(result, items);
		return null;
	}

	private Object items(Bundle answer) throws Exception {
		List<Object> items = new ArrayList<>();
		if (kind == 0) {
			ArrayList<String> details = answer.getStringArrayList("DETAILS_LIST");
			if (details == null)
				throw new IllegalStateException("No DETAILS_LIST in the answer.");
			for (String json : details)
				items.add(new l_2(json));
		} else if (kind == 4) {
			List purchases = p_2.g(answer);
			if (purchases != null)
				items.addAll(purchases);
		} else if (kind == 5) {
			ArrayList<String> data = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			for (int i = 0; data != null && i < data.size(); i++)
				items.add(new PurchaseHistoryRecord(data.get(i), signatures.get(i)));
		}
		return items;
	}

	private void answer(g_2 result, Object items) {
		if (result.b != 0)
			client.f.u(r2_2.k0(23, OPERATIONS[kind], result));
		client.c.post(() -> {
			switch (kind) {
			case 0:
				((ProductDetailsResponseListener) listener).a(result, items != null ? (List) items : new ArrayList<>());
				break;
			case 1:
			case 2:
				((ResultListener) listener).a(result);
				break;
			default:
				((PurchasesResponseListener) listener).e(result, (List) items);
				break;
			}
		});
	}
}

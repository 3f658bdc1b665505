/*
 * Tests InAppPurchaseManagerImpl against the PlayStore host: setup, purchase sync, product
 * listing, the purchase flow, acknowledge and consume, receipt checks and disposal. Each billing
 * step finishes asynchronously, so assertions go through heard, which waits for the matching
 * NativeRuntime callback. The manager is built with 7, or with 3 in the setup test, and that value
 * is echoed as the first argument of every callback. Tests past setup sync first, because sync
 * fills the product details that later calls read.
 */
package com.e1c.mobile.inappbilling.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.e1c.mobile.AppTestBase;

import host.NativeRuntime;
import host.PlayStore;

import java.util.List;
import java.util.Set;

import org.junit.Test;

import u1.b_2;
import u1.r_2;

public class InAppPurchaseManagerImplTest extends AppTestBase {

	private static final String M = "InAppPurchaseManagerImpl.";
	private PlayStore store;
	private InAppPurchaseManagerImpl manager;

	/** Clears the journal, runs the action and the main looper until the runtime hears method. */
	private static String heard(String method, Runnable action) throws InterruptedException {
		NativeRuntime.clear();
		action.run();
		// Polls up to 500 times with 10 ms sleeps, about five seconds, so work on other threads
		// can progress; the first matching call is returned without the class prefix.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> calls = NativeRuntime.calls(M + method);
			if (!calls.isEmpty())
				return calls.get(0).substring(M.length());
			Thread.sleep(10);
		}
		throw new AssertionError("the runtime did not hear " + method);
	}

	private void connect() throws Exception {
		store = PlayStore.install();
		// Prices are given in micros, so 1_990_000 is the 1.99 EUR that the purchase callback
		// reports as ProductPrice.
		store.addProduct("gold", "inapp", "Gold", "A bag of gold", 1_990_000, "EUR");
		store.addProduct("monthly", "subs", "Monthly", "The monthly plan", 4_990_000, "USD");
		assertEquals("NativeOnBillingSetupFinished(7)", heard("NativeOnBillingSetupFinished",
				() -> manager = new InAppPurchaseManagerImpl(7, app)));
	}

	private void syncAll() throws Exception {
		// The two products are synced in separate calls that differ only in the first flag: false
		// for the inapp product and true for the subs one.
		heard("NativeOnSyncPurchasesFinished", () -> manager.syncPurchases(new String[] {"gold"}, false, true, true));
		heard("NativeOnSyncPurchasesFinished", () -> manager.syncPurchases(new String[] {"monthly"}, true, true, true));
	}

	@Test
	public void setupConnectsWithTheStoreAndReportsUnavailableWithoutIt() throws Exception {
		assertEquals("NativeOnBillingSetupFinished(3)", heard("NativeOnBillingSetupFinished",
				() -> manager = new InAppPurchaseManagerImpl(3, app)));
		// Without the PlayStore host installed, setup still reports back, but purchases are not
		// supported.
		assertFalse(manager.purchasesSupported());
		assertEquals(0, manager.billingClient.a);
		connect();
		assertTrue(manager.purchasesSupported());
		assertTrue(manager.billingClient.i);
	}

	@Test
	public void syncFillsDetailsRestoresOwnedAndReportsReceiptsTheStoreDoesNotHold() throws Exception {
		connect();
		store.setBought("monthly");
		// A receipt for gold is stored in preferences under the product ID, while the store holds
		// no gold purchase.
		manager.prefs.edit().putString("gold", "{\"productId\":\"gold\"}signature").commit();
		// Sync reports gold, which is held locally but not by the store, and gold is no longer
		// purchased afterwards; ghost, unknown to the store, is not reported.
		assertEquals("NativeOnSyncPurchasesFinished(7, [gold])", heard("NativeOnSyncPurchasesFinished",
				() -> manager.syncPurchases(new String[] {"gold", "ghost"}, false, true, true)));
		assertFalse(manager.purchaseIsPurchased("gold"));
		// The bought subscription produces an empty report and is restored as purchased.
		assertEquals("NativeOnSyncPurchasesFinished(7, [])", heard("NativeOnSyncPurchasesFinished",
				() -> manager.syncPurchases(new String[] {"monthly"}, true, true, true)));
		assertTrue(manager.purchaseIsPurchased("monthly"));
		// Details exist for both known products but not for ghost.
		assertEquals(Set.of("gold", "monthly"), manager.productDetailsMap.keySet());
	}

	@Test
	public void productListKeepsTheAskedOrderAndGettersReadTheDetails() throws Exception {
		connect();
		store.setBought("monthly");
		syncAll();
		// The result keeps the requested order, monthly before gold, and skips ghost, which has no
		// details; with the flag set, monthly drops out of the same request.
		assertEquals("NativeQueryPurchases(7, [monthly, gold])", heard("NativeQueryPurchases",
				() -> manager.getPurchasesList(false, new String[] {"monthly", "ghost", "gold"})));
		assertEquals("NativeQueryPurchases(7, [gold])", heard("NativeQueryPurchases",
				() -> manager.getPurchasesList(true, new String[] {"monthly", "gold"})));
		for (String expected : new String[] {"Gold|A bag of gold|gold|1990000|EUR", "Monthly|The monthly plan|monthly|4990000|USD"}) {
			// The product ID is the third field of each expected line and serves as the map key.
			Object details = manager.productDetailsMap.get(expected.split("\\|")[2]);
			assertEquals(expected, String.join("|", InAppPurchaseManagerImpl.getProductDetailsTitle(details),
					InAppPurchaseManagerImpl.getProductDetailsDescription(details), InAppPurchaseManagerImpl.getProductDetailsId(details),
					"" + InAppPurchaseManagerImpl.getProductDetailsPriceAmountMicros(details),
					InAppPurchaseManagerImpl.getProductDetailsPriceCurrencyCode(details)));
		}
	}

	@Test
	public void purchaseEndsUnpaidUnlessBoughtAndUnknownIdsFailAtOnce() throws Exception {
		connect();
		syncAll();
		assertTrue(manager.queryPurchaseProcess("gold"));
		// A flow run with nothing bought ends unpaid with empty fields, while an unknown ID fails
		// at once with an error text and starts no flow.
		assertEquals("NativeFinishPurchase(7, false, , null, [], null)", heard("NativeFinishPurchase", PlayStore::runPurchaseFlow));
		assertEquals("NativeFinishPurchase(7, false, ghost, null, [], Unknown product id)", heard("NativeFinishPurchase",
				() -> assertFalse(manager.queryPurchaseProcess("ghost"))));
		store.setBought("gold");
		assertTrue(manager.queryPurchaseProcess("gold"));
		String call = heard("NativeFinishPurchase", PlayStore::runPurchaseFlow);
		String receipt = manager.getPurchaseReceipt("gold");
		assertTrue(receipt.startsWith("{\"orderId\":\"GPA.0000-1\",\"packageName\":\"" + app.getPackageName() + "\",\"productId\":\"gold\""));
		// ProductPrice comes from the micros, 1_990_000 divided by 1_000_000 giving 1.99, followed
		// by the currency code.
		assertEquals("NativeFinishPurchase(7, true, gold, " + receipt + ", [TransactionId, GPA.0000-1, ProductId, gold, LocalizedTitle, Gold,"
				+ " CurrencyCode, EUR, ProductPrice, 1.99 EUR, PaymentQuantity, ], null)", call);
	}

	@Test
	public void acknowledgeAndConsumeAStoredReceipt() throws Exception {
		connect();
		store.setBought("gold");
		syncAll();
		assertEquals("NativeFinishAcknowledge(7, true)", heard("NativeFinishAcknowledge",
				() -> assertTrue(manager.queryAcknowledgeProcess("gold", false))));
		syncAll();
		// After a resync the stored receipt shows the acknowledgement, and a second acknowledge
		// returns false.
		assertTrue(manager.checkAcknowledged("gold"));
		assertTrue(manager.validatePurchaseReceipt(manager.getPurchaseReceipt("gold"), store.publicKey()));
		assertFalse(manager.queryAcknowledgeProcess("gold", false));
		// Consuming removes gold from both the manager and the store.
		assertEquals("NativeFinishConsume(7, true)", heard("NativeFinishConsume",
				() -> assertTrue(manager.queryConsumeProcess("gold"))));
		assertFalse(manager.purchaseIsPurchased("gold"));
		assertFalse(store.owns("gold"));
	}

	@Test
	public void receiptChecksUseTheStoreKeyAndHistory() throws Exception {
		connect();
		store.setBought("gold");
		syncAll();
		String receipt = manager.getPurchaseReceipt("gold");
		assertTrue(manager.validatePurchaseReceipt(receipt, store.publicKey()));
		// Changing the quantity breaks the signature check against the store's key.
		assertFalse(manager.validatePurchaseReceipt(receipt.replace("\"quantity\":1", "\"quantity\":2"), store.publicKey()));
		// The old validation reports through a callback instead of a return value, and an altered
		// purchaseTime makes it report false.
		assertEquals("NativeReceiptValidationFinish(7, true)", heard("NativeReceiptValidationFinish",
				() -> manager.validatePurchaseReceiptOld(receipt)));
		assertEquals("NativeReceiptValidationFinish(7, false)", heard("NativeReceiptValidationFinish",
				() -> manager.validatePurchaseReceiptOld(receipt.replace("\"purchaseTime\":", "\"purchaseTime\":1"))));
		// Without an acknowledge, neither gold nor the never-bought monthly counts as
		// acknowledged.
		assertFalse(manager.checkAcknowledged("gold"));
		assertFalse(manager.checkAcknowledged("monthly"));
	}

	@Test
	public void disposeUnbindsAndClosesTheClientForGood() throws Exception {
		connect();
		// Both values are captured before dispose so they can be checked afterwards; the one kept
		// as connection must appear among the unbound service connections.
		b_2 client = manager.billingClient;
		r_2 connection = client.h;
		manager.dispose();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, client.a);
		assertFalse(manager.purchasesSupported());
		assertTrue(shadowOf(app.getApplication()).getUnboundServiceConnections().contains(connection));
	}
}

/*
 * Stands in for the Play Store's in-app billing service interface that the Play Billing library
 * binds to (action com.android.vending.billing.InAppBillingService.BIND). Answers are bundles
 * with RESPONSE_CODE and DEBUG_MESSAGE; the store's binder hands out this interface locally.
 */
package billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {

	String DESCRIPTOR = "billing.BillingService";

	/** 0 when the store serves this API version for the product type ("inapp" or "subs"). */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** DETAILS_LIST: the JSON details of the ITEM_ID_LIST ids the store knows. */
	Bundle getProductDetails(int apiVersion, String packageName, String type, Bundle products, Bundle extra) throws RemoteException;

	/** BUY_INTENT: the PendingIntent of the store's purchase screen. */
	Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload, Bundle extra) throws RemoteException;

	/** The owned purchases of a type: INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST. */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) throws RemoteException;

	/** Every purchase made of a type, in the same lists. */
	Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extra) throws RemoteException;

	Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extra) throws RemoteException;

	Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extra) throws RemoteException;

	/** The service behind a bound binder, or null when the binder serves none in this process. */
	static BillingService asInterface(IBinder binder) {
		IInterface service = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
		return service instanceof BillingService ? (BillingService) service : null;
	}
}

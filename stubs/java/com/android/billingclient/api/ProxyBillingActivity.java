/*
 * Stands in for the Play Billing library's ProxyBillingActivity: starts the store's purchase
 * screen from BUY_INTENT and broadcasts its outcome (PURCHASES_UPDATED) to the app's billing
 * client.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.p_2;

/**
 * Starts the store's purchase screen once, not after a restore, and broadcasts the result to this
 * package; a missing RESPONSE_CODE becomes 1 on cancel, else 6.
 */
public class ProxyBillingActivity extends Activity {

	static final int REQUEST_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			return;
		PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
		try {
			if (buyIntent == null)
				throw new IntentSender.SendIntentException("No BUY_INTENT to launch.");
			startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			p_2.f("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
			Bundle error = new Bundle();
			error.putInt("RESPONSE_CODE", 6);
			error.putString("DEBUG_MESSAGE", "An internal error occurred.");
			broadcast(error);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			Bundle outcome = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
			if (!outcome.containsKey("RESPONSE_CODE"))
				outcome.putInt("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
			if (resultCode != RESULT_OK || p_2.a(outcome, "ProxyBillingActivity") != 0)
				p_2.e("ProxyBillingActivity", "Activity finished with resultCode " + resultCode);
			broadcast(outcome);
		}
		finish();
	}

	private void broadcast(Bundle outcome) {
		Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
		update.setPackage(getApplicationContext().getPackageName());
		update.putExtras(outcome);
		sendBroadcast(update);
	}
}

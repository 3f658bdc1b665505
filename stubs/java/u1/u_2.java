/*
 * Stands in for the Play Billing library's purchases-updated receiver: hands the outcome a
 * purchase flow broadcasts (PURCHASES_UPDATED) to the client's listener a. c says whether it is
 * registered; d is the receiver manager that holds it.
 */
package u1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.workprogress.e_2;

import com.google.android.gms.internal.play_billing.p_2;

public final class u_2 extends BroadcastReceiver {

	public final n_2 a;
	public boolean c;
	public final e_2 d;

	public u_2(e_2 manager, n_2 listener) {
		d = manager;
		a = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		g_2 builder = g_2.b();
		builder.b = p_2.a(extras, "BillingBroadcastManager");
		builder.c = p_2.c(extras, "BillingBroadcastManager");
		if ("com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
			a.c(builder.a(), p_2.g(extras));
		} else {
			p_2.e("BillingBroadcastManager", "No alternative billing listener for " + intent.getAction());
		}
	}
}

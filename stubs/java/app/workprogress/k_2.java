/*
 * Stands in for a class the shrinker merged from several; here the Play Billing library's
 * ProductDetailsParams builder (details j, offer token k) and its billing logger, which hands on
 * to the app's ScannerHelper logger held in j: u logs a failed call, v one that went through.
 */
package app.workprogress;

import android.content.Context;

import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.y1_2;

import g1.o_2;

public class k_2 {

	public Object j;
	public Object k;

	public k_2(o_2 unused) {
	}

	public k_2(Context context, g2_2 info) {
		j = new ScannerHelper(context, info);
	}

	public void u(y1_2 failure) {
		((ScannerHelper) j).logBillingFailure(failure);
	}

	public void v(b2_2 success) {
		((ScannerHelper) j).logBillingSuccess(success);
	}
}

/*
 * Stands in for a class the shrinker merged from several; here the Play Billing library's
 * ProductDetailsParams builder (details j, offer token k) and its billing logger (transport j,
 * client description k): u logs a failed call, v one that went through.
 */
package app.workprogress;

import android.content.Context;

import billing.BillingLogTransport;

import com.google.android.gms.internal.play_billing.b2_2;
import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.y1_2;
import com.google.android.gms.internal.play_billing.y_2;

import g1.o_2;

public class k_2 {

	public Object j;
	public Object k;

	public k_2(o_2 unused) {
	}

	public k_2(Context context, g2_2 info) {
		j = new BillingLogTransport(context);
		k = info;
	}

	public void u(y1_2 failure) {
		try {
			y_2 builder = start();
			builder.c();
			n2_2.q(builder.k, failure);
			((BillingLogTransport) j).log(builder.a());
		} catch (Throwable unused) {
			p_2.e("BillingLogger", "Unable to log.");
		}
	}

	public void v(b2_2 success) {
		try {
			y_2 builder = start();
			builder.c();
			n2_2.l(builder.k, success);
			((BillingLogTransport) j).log(builder.a());
		} catch (Throwable unused) {
			p_2.e("BillingLogger", "Unable to log.");
		}
	}

	private y_2 start() {
		y_2 builder = n2_2.m();
		if (k != null) {
			builder.c();
			n2_2.p(builder.k, (g2_2) k);
		}
		return builder;
	}
}

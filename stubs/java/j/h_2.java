/*
 * Stands in for a runnable class the shrinker merged from several; here the Play Billing
 * library's answers on the main thread: 9, 10 and 11 the timeout of a product details, purchases
 * or acknowledge call (b the listener), 14 a purchase flow result (b) handed to the client's (a)
 * purchases-updated listener.
 */
package j;

import com.google.android.gms.internal.play_billing.r2_2;

import java.util.ArrayList;

import u1.ProductDetailsResponseListener;
import u1.PurchasesResponseListener;
import u1.ResultListener;
import u1.b_2;
import u1.g_2;
import u1.s_2;
import u1.u_2;

public final class h_2 implements Runnable {

	private final Object a;
	private final Object b;
	private final int kind;

	public h_2(Object a, Object b, int kind) {
		this.a = a;
		this.b = b;
		this.kind = kind;
	}

	@Override
	public void run() {
		b_2 client = (b_2) a;
		switch (kind) {
		case 9:
			client.f.u(r2_2.k0(24, 7, s_2.k));
			((ProductDetailsResponseListener) b).a(s_2.k, new ArrayList<>());
			break;
		case 10:
			client.f.u(r2_2.k0(24, 11, s_2.k));
			((PurchasesResponseListener) b).e(s_2.k, null);
			break;
		case 11:
			client.f.u(r2_2.k0(24, 3, s_2.k));
			((ResultListener) b).a(s_2.k);
			break;
		case 14:
			((u_2) client.d.l).a.c((g_2) b, null);
			break;
		default:
			throw new IllegalStateException("No runnable of kind " + kind);
		}
	}
}

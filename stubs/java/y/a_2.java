/*
 * Stands in for a runnable class the shrinker merged from several; here the Play Billing
 * library's timeout of a consume call: the listener hears the timeout result.
 */
package y;

import com.google.android.gms.internal.play_billing.r2_2;

import u1.ResultListener;
import u1.b_2;
import u1.s_2;

public final class a_2 implements Runnable {

	private final b_2 client;
	private final ResultListener listener;

	public a_2(b_2 client, ResultListener listener, u1.a_2 params, int kind, int unused) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void run() {
		client.f.u(r2_2.k0(24, 4, s_2.k));
		listener.a(s_2.k);
	}
}

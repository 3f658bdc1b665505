/*
 * Stands in for the Play Billing library's connection to the store's billing service: once bound
 * it asks which API versions the store serves, sets the client's feature flags and state, and
 * reports the setup result to the listener c on the main thread. b is set when the client ends
 * the connection; a guards b and c.
 */
package u1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingService;

import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.r2_2;

import j5.c_2;

public final class r_2 implements ServiceConnection {

	public final Object a = new Object();
	public boolean b;
	public c_2 c;
	private final b_2 client;

	public r_2(b_2 client, c_2 listener) {
		this.client = client;
		c = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		p_2.d("BillingClient", "Billing service connected.");
		client.g = BillingService.asInterface(binder);
		Runnable timeout = () -> {
			client.a = 0;
			client.g = null;
			client.f.u(r2_2.k0(26, 6, s_2.k));
			report(s_2.k);
		};
		if (client.f(this::connect, 30000L, timeout, client.c()) == null) {
			g_2 result = client.d();
			client.f.u(r2_2.k0(25, 6, result));
			report(result);
		}
	}

	private Object connect() {
		synchronized (a) {
			if (b)
				return null;
		}
		g_2 result;
		try {
			BillingService service = (BillingService) client.g;
			String packageName = client.e.getPackageName();
			int version = 17;
			while (version >= 3 && service.isBillingSupported(version, packageName, "inapp") != 0)
				version--;
			if (version >= 3) {
				client.i = service.isBillingSupported(version, packageName, "subs") == 0;
				client.k = version >= 6;
				client.l = version >= 9;
				client.m = version >= 12;
				client.o = version >= 12;
				client.n = version >= 15;
				client.p = version >= 17;
				client.a = 2;
				result = s_2.i;
				client.f.v(r2_2.w0(6));
			} else {
				client.a = 0;
				result = s_2.c;
				client.f.u(r2_2.k0(30, 6, result));
			}
		} catch (Exception e) {
			p_2.f("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
			client.a = 0;
			client.g = null;
			result = s_2.j;
			client.f.u(r2_2.k0(28, 6, result));
		}
		report(result);
		return null;
	}

	private void report(g_2 result) {
		client.c.post(() -> {
			synchronized (a) {
				if (c != null)
					c.B(result);
			}
		});
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		synchronized (a) {
			if (b)
				return;
		}
		p_2.e("BillingClient", "Billing service disconnected.");
		client.g = null;
		client.a = 0;
	}
}

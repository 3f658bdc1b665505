/*
 * Stands in for the Play Billing library's BillingClient: connection state a (0 disconnected,
 * 1 connecting, 2 connected, 3 closed), library version b, main handler c, receiver manager d,
 * application context e, logger f, bound service g, service connection h, the feature flags the
 * store's API version allows (i subscriptions, k extra params, l acknowledge and pending
 * purchases, m offer tokens, n package name, o multiple items, p product details, s alternative
 * billing) and the executor t of the calls to the store.
 */
package u1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.workprogress.e_2;
import app.workprogress.k_2;

import com.google.android.gms.internal.play_billing.g2_2;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {

	public volatile int a;
	public final String b = "6.0.1";
	public final Handler c;
	public final e_2 d;
	public final Context e;
	public final k_2 f;
	public volatile Object g;
	public r_2 h;
	public volatile boolean i, k, l, m, n, o, p, s;
	public ExecutorService t;

	public b_2(Context context, n_2 listener) {
		e = context.getApplicationContext();
		c = new Handler(Looper.getMainLooper());
		d = new e_2(e, listener);
		f = new k_2(e, new g2_2(e.getPackageName(), b));
	}

	/** Connected and bound. */
	public boolean a() {
		return a == 2 && g != null && h != null;
	}

	/** The handler of the calling thread, or the main one when the thread has no looper. */
	public Handler c() {
		return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
	}

	/** The result when a call could not be scheduled: disconnected, else an internal error. */
	public g_2 d() {
		return a == 0 || a == 3 ? s_2.j : s_2.h;
	}

	/**
	 * Runs the call on the client's executor; if it is not done after most of the timeout it is
	 * cancelled and onTimeout runs on handler. Null when the call could not be scheduled.
	 */
	public Future f(Callable callable, long timeout, Runnable onTimeout, Handler handler) {
		try {
			if (t == null) {
				AtomicInteger count = new AtomicInteger(1);
				t = Executors.newFixedThreadPool(4, runnable -> {
					Thread thread = new Thread(runnable, "PlayBillingLibrary-" + count.getAndIncrement());
					thread.setDaemon(true);
					return thread;
				});
			}
			Future future = t.submit(callable);
			handler.postDelayed(() -> {
				if (!future.isDone() && !future.isCancelled()) {
					future.cancel(true);
					p_2.e("BillingClient", "Async task is taking too long, cancel it!");
					if (onTimeout != null)
						onTimeout.run();
				}
			}, (long) (timeout * 0.95));
			return future;
		} catch (Exception e) {
			p_2.f("BillingClient", "Async task throws exception!", e);
			return null;
		}
	}
}

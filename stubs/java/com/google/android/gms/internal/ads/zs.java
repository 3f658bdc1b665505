/*
 * Stands in for the Mobile Ads library's rewarded ad: it loads when the service accepts the ad unit
 * id and shows once as a plain full-screen view. Closing it earns the reward the run set with
 * setReward, then closes the ad.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adloading.AdLoadCallback;

import n2.f_2;
import n2.o_2;
import n2.r_2;

public final class zs {

	private static int rewardAmount = 1;
	private static String rewardType = "reward";

	/** The ad's callbacks: j, its full-screen content callback. */
	public static final class Callbacks {
		public c.b_2 j;
	}

	public final Callbacks c = new Callbacks();
	private final String adUnitId;
	private boolean shown;

	/** The reward that rewarded ads give from now on. */
	public static void setReward(int amount, String type) {
		rewardAmount = amount;
		rewardType = type;
	}

	public static void a(Context context, String adUnitId, f_2 request, y2.b_2 callback) {
		AdRunner.post(context, adUnitId, request, callback, 9);
	}

	public zs(Context context, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads the ad under the request's configuration. */
	public void c(r_2 request, AdLoadCallback callback) {
		if (AdRunner.accepts("rewarded", adUnitId, callback))
			callback.H(this);
	}

	/** Shows the ad; the listener hears of the reward when the user closes it. */
	public void b(Activity activity, o_2 listener) {
		if (shown) {
			if (c.j != null)
				c.j.p();
			return;
		}
		shown = true;
		ns reward = new ns(rewardAmount, rewardType);
		AdScreen.show(activity, "Rewarded ad", 0xFFEF6C00, () -> {
			listener.a(new qq0(reward));
			if (c.j != null)
				c.j.n();
		});
		if (c.j != null)
			c.j.q();
	}
}

/* Stands in for the Mobile Ads library's interstitial ad (InterstitialAd): a load runs as the library's load runnable. */
package y2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.AdRunner;

import n2.f_2;

public abstract class a_2 {

	public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
		AdRunner.post(context, adUnitId, request, callback, 5);
	}

	/** Shows the ad. */
	public abstract void b(Activity activity);
}

/* Stands in for the Mobile Ads library's interstitial and rewarded ad load callback. */
package y2;

import adloading.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback {
}

/* Stands in for the Mobile Ads library's rewarded interstitial ad load callback. */
package com.google.android.gms.internal.ads;

import adloading.AdLoadCallback;

public abstract class wf0 extends AdLoadCallback {
}

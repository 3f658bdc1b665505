package ads.callback;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;
import com.google.android.gms.internal.ads.zs;

import n2.l_2;

import y2.b_2;

/**
 * Load callback for the rewarded ad, the same as FullscreenAdCallback. Both outcomes clear
 * isRewardedLoading first.
 */
public final class RewardedAdCallback extends b_2 {
    public final AdvertisingManagerImpl adManager;

    public RewardedAdCallback(AdvertisingManagerImpl manager) {
        this.adManager = manager;
    }

    @Override
    public final void G(l_2 error) {
        adManager.isRewardedLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer, adManager.rewardedAdUnitId,
                0);
        // A failed load ends a pending show request: the native side gets a close with no reward,
        // and the request flag is reset.
        if (adManager.showRewardedWhenLoaded) {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(adManager.nativeAdPointer, adManager.rewardedAdUnitId, 0, "");
            adManager.showRewardedWhenLoaded = false;
        }
    }

    @Override
    public final void H(Object ad) {
        // The ad is stored before showRewardedVideo may be called below.
        adManager.rewardedAd = (zs) ad;
        adManager.isRewardedLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer, adManager.rewardedAdUnitId,
                2);
        // The video was requested to be shown before it finished loading.
        if (adManager.showRewardedWhenLoaded)
            adManager.showRewardedVideo();
    }
}

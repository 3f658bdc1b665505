package ads.callback;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;

import n2.l_2;

import y2.a_2;
import y2.b_2;

/**
 * Load callback for the fullscreen ad. Both outcomes clear isFullscreenLoading before anything is
 * reported to the native side.
 */
public final class FullscreenAdCallback extends b_2 {
    public final AdvertisingManagerImpl adManager;

    public FullscreenAdCallback(AdvertisingManagerImpl manager) {
        this.adManager = manager;
    }

    @Override
    public final void G(l_2 error) {
        adManager.isFullscreenLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                adManager.fullscreenAdUnitId, 0);

        // A failed load ends a pending show request, so the native side also gets a close with no
        // reward and the request flag is reset.
        if (adManager.showFullscreenWhenLoaded) {
            AdvertisingManagerImpl.NativeOnAdUnitClosed(adManager.nativeAdPointer, adManager.fullscreenAdUnitId,
                    0, "");
            adManager.showFullscreenWhenLoaded = false;
        }
    }

    @Override
    public final void H(Object ad) {

        // The ad is stored before showFullscreenBanner may be called below.
        adManager.fullscreenAd = (a_2) ad;
        adManager.isFullscreenLoading = false;
        AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer, adManager.fullscreenAdUnitId,
                2);

        // The ad was requested to be shown before it finished loading.
        if (adManager.showFullscreenWhenLoaded) {
            adManager.showFullscreenBanner();
        }
    }

}

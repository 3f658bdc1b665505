/*
 * Sends ad-unit status and close events to native code for one of an AdvertisingManagerImpl's two
 * ads, chosen by kind. The callbacks p and n both clear the manager's stored ad object, then
 * report status 0 and a close event through the manager's static native methods. q only reports
 * status 3. For the rewarded ad, n differs when a rewardedVideoCallback is set. It reads the
 * reward amount and type from that callback, sends them as the close payload, and then clears the
 * callback.
 */
package ads.callback;

import android.os.RemoteException;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.qq0;

import x2.h0_2;

public final class AdTask extends c.b_2 {

    /**
     * 0 selects the fullscreen ad. Any other value takes the default branch, which is the rewarded
     * ad.
     */
    public final int kind;
    public final AdvertisingManagerImpl adManager;

    public AdTask(AdvertisingManagerImpl manager, int kind) {
        super(5);
        this.kind = kind;
        this.adManager = manager;
    }

    @Override
    public final void p() {
        switch (kind) {
            case 0:
                // The ad reference is cleared before the native calls, so it is already gone when
                // they run.
                adManager.fullscreenAd = null;

                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                        adManager.fullscreenAdUnitId, 0);
                AdvertisingManagerImpl.NativeOnAdUnitClosed(adManager.nativeAdPointer,
                        adManager.fullscreenAdUnitId, 0, "");

                break;
            default:
                adManager.rewardedAd = null;
                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                        adManager.rewardedAdUnitId, 0);
                AdvertisingManagerImpl.NativeOnAdUnitClosed(adManager.nativeAdPointer,
                        adManager.rewardedAdUnitId, 0, "");
        }
    }


    /**
     * Matches p, except for the rewarded ad with a pending rewardedVideoCallback, where the close
     * carries the reward instead of 0 and "".
     */
    @Override
    public final void n() {

        switch (kind) {
            case 0:
                adManager.fullscreenAd = null;
                String fullscreenAdUnitId = adManager.fullscreenAdUnitId;
                long nativeAdPointer = adManager.nativeAdPointer;
                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(nativeAdPointer,
                        fullscreenAdUnitId, 0);
                AdvertisingManagerImpl.NativeOnAdUnitClosed(nativeAdPointer,
                        fullscreenAdUnitId, 0, "");

                break;

            default:
                adManager.rewardedAd = null;

                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                        adManager.rewardedAdUnitId, 0);

                // The field is read once into a local for the amount. The type below reads the
                // field again through adManager.
                qq0 rewardedVideoCallback = adManager.rewardedVideoCallback;
                if (rewardedVideoCallback != null) {
                    String rewardedAdUnitId = adManager.rewardedAdUnitId;
                    long nativeRef = adManager.nativeAdPointer;

                    // Forward the earned reward to the native side.
                    int amount = 0;
                    // Amount stays 0 when k is null or the remote getter throws; the exception is
                    // only logged.
                    ns amountItem = (ns) rewardedVideoCallback.k;
                    if (amountItem != null) {
                        try {
                            amount = amountItem.a();
                        } catch (RemoteException e) {
                            h0_2.k("Could not forward getAmount to RewardItem", e);
                        }
                    }

                    // Starts as null, not "", so a missing or failing reward item sends a null
                    // type, unlike the no-callback path.
                    String type = null;
                    ns typeItem = (ns) adManager.rewardedVideoCallback.k;
                    if (typeItem != null) {
                        try {
                            type = typeItem.c();
                        } catch (RemoteException e) {
                            h0_2.k("Could not forward getType to RewardItem", e);
                            type = null;
                        }
                    }
                    AdvertisingManagerImpl.NativeOnAdUnitClosed(nativeRef, rewardedAdUnitId,
                            amount, type);

                    // Cleared only after the close is reported. A later close without a new
                    // callback then takes the else branch and sends 0 and "".
                    adManager.rewardedVideoCallback = null;
                } else {
                    AdvertisingManagerImpl.NativeOnAdUnitClosed(adManager.nativeAdPointer,
                            adManager.rewardedAdUnitId, 0, "");
                }

        }

    }

    /**
     * Reports status 3 for the selected unit but, unlike p and n, keeps the stored ad and sends no
     * close event.
     */
    @Override
    public final void q() {
        switch (kind) {
            case 0:
                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                        adManager.fullscreenAdUnitId, 3);
                break;
            default:
                AdvertisingManagerImpl.NativeOnAdUnitChangedStatus(adManager.nativeAdPointer,
                        adManager.rewardedAdUnitId, 3);
        }
    }
}

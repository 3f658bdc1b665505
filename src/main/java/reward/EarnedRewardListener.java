package reward;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;
import com.google.android.gms.internal.ads.qq0;

import n2.o_2;

/**
 * Keeps the reward the user earned on the rewarded ad, so the close that follows can report it.
 * Kind 0 is the rewarded video of adManager.
 */
public final class EarnedRewardListener implements o_2 {

    public final int kind;
    public final AdvertisingManagerImpl adManager;

    public EarnedRewardListener(int kind, AdvertisingManagerImpl manager) {
        this.kind = kind;
        this.adManager = manager;
    }

    @Override
    public final void a(qq0 reward) {
        adManager.rewardedVideoCallback = reward;
    }
}

/* Stands in for the Mobile Ads library's earned-reward listener (OnUserEarnedRewardListener). */
package n2;

import com.google.android.gms.internal.ads.qq0;

public interface o_2 {

	void a(qq0 reward);
}

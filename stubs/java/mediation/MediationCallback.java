/*
 * Stands in for a Mobile Ads SDK mediation callback: c on a failure, e on success.
 */
package mediation;

import com.google.android.gms.internal.ads.qq0;

public interface MediationCallback {

	void c(qq0 failure);

	void e();
}

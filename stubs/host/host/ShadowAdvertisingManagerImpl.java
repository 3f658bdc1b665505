/*
 * Stand-in for the platform runtime's side of com.e1c.mobile.ads.google.AdvertisingManagerImpl:
 * the ad status and close natives record their calls.
 */
package host;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdvertisingManagerImpl.class)
public class ShadowAdvertisingManagerImpl {

	@Implementation
	protected static void NativeOnAdViewStatusChanged(long owner, int status) {
		NativeRuntime.record("AdvertisingManagerImpl.NativeOnAdViewStatusChanged", owner, status);
	}

	@Implementation
	protected static void NativeOnAdUnitChangedStatus(long nativeAdPointer, String adUnitId, int status) {
		NativeRuntime.record("AdvertisingManagerImpl.NativeOnAdUnitChangedStatus", nativeAdPointer, adUnitId, status);
	}

	@Implementation
	protected static void NativeOnAdUnitClosed(long nativeAdPointer, String adUnitId, int adUnitItemCount, String adUnitItemType) {
		NativeRuntime.record("AdvertisingManagerImpl.NativeOnAdUnitClosed", nativeAdPointer, adUnitId, adUnitItemCount, adUnitItemType);
	}
}

/*
 * Forwards ad-view callbacks to native code as status codes, each tagged with the handle given at
 * construction. a and b report 0, d reports 2 and e reports 3.
 */
package ads.callback;

import com.e1c.mobile.ads.google.AdvertisingManagerImpl;

import n2.b_2;
import n2.l_2;

public final class AdViewListener extends b_2 {
    public final long nativeHandle;

    public AdViewListener(long handle) {
        this.nativeHandle = handle;
    }

    @Override
    public final void a() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, 0);
    }

    @Override
    public final void b(l_2 error) {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, 0);
    }

    @Override
    public final void d() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, 2);
    }

    @Override
    public final void e() {
        AdvertisingManagerImpl.NativeOnAdViewStatusChanged(nativeHandle, 3);
    }
}

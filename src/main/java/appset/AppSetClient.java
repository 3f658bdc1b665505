/*
 * Binder client for the AppSet service. It returns the minimum version 212800000 from f, the
 * service interface descriptor from q and the start action string from r. j turns the IBinder it
 * receives into an AppSetServiceProxy, which is the interface value returned to the base class.
 */
package appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class AppSetClient extends m3.i_2 {
    public AppSetClient(Context context, Looper looper, m3.f_2 settings, l3.d_2 connectedListener,
                        l3.i_2 failedListener) {
        super(context, looper, 300, settings, connectedListener, failedListener);
    }

    @Override
    public final int f() {
        return 212800000;
    }

    @Override
    public final j3.d_2[] l() {
        return e4.c_2.o;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String r() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean s() {
        return true;
    }

    @Override
    public final IInterface j(IBinder binder) {
        AppSetServiceProxy proxy;
        // A null binder yields a null interface instead of a proxy.
        if (binder == null) {
            proxy = null;
        } else {
            // A local interface that is already an AppSetServiceProxy is reused. Any other result,
            // including null, gets the binder wrapped in a new proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            if (localInterface instanceof AppSetServiceProxy) {
                proxy = (AppSetServiceProxy) localInterface;
            } else {
                proxy = new AppSetServiceProxy(binder);
            }
        }
        return proxy;
    }
}

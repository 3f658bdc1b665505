/*
 * Thin IInterface wrapper that holds the remote AppSet service binder and returns it unchanged
 * from asBinder. It declares no calls of its own.
 */
package appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {
    public final IBinder remoteBinder;

    public AppSetServiceProxy(IBinder binder) {
        this.remoteBinder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remoteBinder;
    }
}

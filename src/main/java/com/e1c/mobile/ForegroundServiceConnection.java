/*
 * Binding gives LocationTools a direct reference to the LocationForegroundService, taken from its
 * local binder, and disconnection clears that reference. kind is only stored.
 */
package com.e1c.mobile;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Hands the bound LocationForegroundService to its LocationTools and takes it back when the
 * service goes away.
 */
final class ForegroundServiceConnection
    implements ServiceConnection
{
    public final LocationTools owner;
    public final int kind;

    public ForegroundServiceConnection(LocationTools owner, int kind)
    {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // Binders of any other type leave owner's service unchanged.
        if (service instanceof LocationForegroundService.LocalBinder) {
            this.owner.foregroundService = ((LocationForegroundService.LocalBinder)service).getService();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.foregroundService = null;
    }
}

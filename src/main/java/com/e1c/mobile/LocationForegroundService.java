package com.e1c.mobile;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound while foreground location requests run; LocationTools promotes it to the foreground with
 * the app's notification while the app is in the background.
 */
public class LocationForegroundService
    extends Service
{
    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    /** Gives the service itself to clients in this process. */
    public final class LocalBinder
        extends Binder
    {
        public LocationForegroundService getService()
        {
            return LocationForegroundService.this;
        }
    }
}

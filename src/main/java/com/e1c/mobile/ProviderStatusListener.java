/*
 * Turns provider enable and disable callbacks into native calls, each tagged with
 * LocationTools.nativeOwnerId; location fixes and status changes are ignored.
 */
package com.e1c.mobile;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.List;

/**
 * Listens on every location provider only for enable and disable, and tells native code.
 */
final class ProviderStatusListener
    implements LocationListener
{
    public final LocationTools owner;
    public final List<String> providers;

    public ProviderStatusListener(LocationTools owner)
    {
        this.owner = owner;
        // Snapshot of the provider names the location manager knows when the listener is built;
        // providers added later are not in it.
        this.providers = owner.locationManager.getAllProviders();
    }

    @Override
    public final void onLocationChanged(Location location) {}

    @Override
    public final void onProviderEnabled(String provider)
    {
        // true marks enable; onProviderDisabled makes the same call with false.
        LocationTools.NativeOnProviderStatusChanged(LocationTools.nativeOwnerId, provider, true);
    }

    @Override
    public final void onProviderDisabled(String provider)
    {
        LocationTools.NativeOnProviderStatusChanged(LocationTools.nativeOwnerId, provider, false);
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}

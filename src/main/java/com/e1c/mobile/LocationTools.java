/*
 * Wraps the system LocationManager for native code: it queries providers and starts and stops
 * listeners whose filtered fixes are passed to native code along with the owner id. Foreground
 * requests are counted in activeRequests. The first counted request binds
 * LocationForegroundService through serviceConnection, and the stop that brings the count back to
 * zero unbinds it. As an activity listener, on pause with active requests and a service it posts
 * an "in progress" notification, on resume it removes it, and on destroy it removes it, unbinds
 * and resets the count. The constructor requires App.sActivity to be set.
 */
package com.e1c.mobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

class LocationTools
    implements ActivityListener
{
    /**
     * This field is static, so every handler reports with the id passed to the most recently
     * constructed instance.
     */
    public static long nativeOwnerId;
    public final ForegroundServiceConnection serviceConnection;
    public final LocationManager locationManager;
    /**
     * Counts the foreground requests that hold a slot. startProvider and startSingleUpdate add to
     * it, stopProvider takes from it, and onDestroy resets it.
     */
    public int activeRequests;
    /**
     * The service checks in this class depend on this being non-null. This class only ever sets it
     * back to null, after unbinding.
     */
    public LocationForegroundService foregroundService;
    /**
     * Created lazily by startProviderStatusListener and then reused.
     */
    public ProviderStatusListener statusListener;

    public LocationTools(long ownerId)
    {
        this.serviceConnection = new ForegroundServiceConnection(this, 0);
        nativeOwnerId = ownerId;
        this.locationManager = ((LocationManager)App.sActivity.getSystemService("location"));
        // Registering here is what makes onPause, onResume and onDestroy run for this object.
        App.sActivity.addActivityListener(this);
    }

    public static native void NativeOnLocationChanged(long handle, long ownerId, Location location);

    public static native void NativeOnProviderStatusChanged(long ownerId, String provider, boolean enabled);

    public boolean getEnabled()
    {
        // Only the gps and network providers are checked, so a device with just the passive
        // provider enabled counts as disabled.
        return (this.locationManager.isProviderEnabled("gps")) || (this.locationManager.isProviderEnabled("network"));
    }

    public Location getLastLocation(String provider)
    {
        return this.locationManager.getLastKnownLocation(provider);
    }

    /**
     * getBestProvider may return null when no provider matches the criteria.
     */
    public String getMostAccurateProvider(boolean enabledOnly)
    {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return this.locationManager.getBestProvider(criteria, enabledOnly);
    }

    public String getMostPowerSavingProvider(boolean enabledOnly)
    {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return this.locationManager.getBestProvider(criteria, enabledOnly);
    }

    public boolean getProviderEnabled(String provider)
    {
        return this.locationManager.isProviderEnabled(provider);
    }

    public Object[] getProviders(boolean enabledOnly)
    {
        LocationManager manager = this.locationManager;
        List providerNames = manager.getProviders(enabledOnly);
        // The array's runtime type is LocationProvider[], so callers can cast the result back to
        // that type.
        Object[] providers = new LocationProvider[providerNames.size()];
        int i = 0;
        while (i < providerNames.size())
        {
            providers[i] = manager.getProvider((String)providerNames.get(i));
            i++;
        }
        return providers;
    }

    @Override
    public final void onPause()
    {
        // The notification is posted only while counted requests exist and a service is held.
        if ((this.activeRequests > 0) && (this.foregroundService != null))
        {
            String message = Utils.NativeLoadString("IDS_LOCATIONMANAGER_GEOLOCATION_IN_PROGRESS");
            App app = App.sActivity;
            // On API 26 and up a notification needs a channel, so the channel is registered before
            // the builder uses it.
            if (Build.VERSION.SDK_INT >= 26)
            {
                NotificationChannel channel = notifications.ChannelHelper.createChannel();
                ((NotificationManager)SystemServiceHelper.getNotificationService(app)).createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(app).setContentTitle(Utils.getApplicationName(app)).setContentText(message);
            PushNotificationService.configureNotification(app, builder);
            if (Build.VERSION.SDK_INT >= 26) {
                notifications.ChannelHelper.applyChannel(builder);
            }
            Notification notification = builder.build();
            // On API 28 the service is put in the foreground directly, and below 28 a plain
            // notification is posted. onResume and onDestroy undo both cases with the same id.
            if (Build.VERSION.SDK_INT >= 29) {
                androidx.lifecycle.b0_2.s(this.foregroundService, notification);
            } else if (Build.VERSION.SDK_INT == 28) {
                this.foregroundService.startForeground(1879048193, notification);
            } else {
                ((NotificationManager)App.sActivity.getSystemService("notification")).notify(1879048193, notification);
            }
        }
    }

    @Override
    public final void onResume()
    {
        // Undoes onPause. On API 28 and up, stopForeground(true) also removes the notification,
        // and below 28 it is cancelled by id.
        if (this.activeRequests > 0) {
            if (Build.VERSION.SDK_INT >= 28)
            {
                if (this.foregroundService != null) {
                    this.foregroundService.stopForeground(true);
                }
            }
            else {
                ((NotificationManager)App.sActivity.getSystemService("notification")).cancel(1879048193);
            }
        }
    }

    @Override
    public final void onStop() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onDestroy()
    {
        if (this.activeRequests > 0)
        {
            if (Build.VERSION.SDK_INT >= 28)
            {
                if (this.foregroundService != null) {
                    this.foregroundService.stopForeground(true);
                }
            }
            else {
                ((NotificationManager)App.sActivity.getSystemService("notification")).cancel(1879048193);
            }
            if (this.foregroundService != null)
            {
                App.sActivity.getApplicationContext().unbindService(this.serviceConnection);
                this.foregroundService = null;
            }
            // Once the count is reset, a later stopProvider on an old foreground handler skips its
            // decrement because of the activeRequests > 0 guard.
            this.activeRequests = 0;
        }
    }

    @Override
    public final void onRotate() {}

    public LocationChangeHandler startProvider(long handle, String provider, double minDistance, double minTimeSeconds, boolean foreground)
    {
        // On API 29 and up a foreground request counts only if the location permission check
        // passes. Below 29 it always counts.
        if (foreground)
        {
            int counted;
            if (Build.VERSION.SDK_INT >= 29) {
                counted = permissions.PermissionHelper.checkLocationPermission(App.sActivity) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            } else {
                counted = 1;
            }
            if (counted != 0)
            {
                this.activeRequests += 1;
                // All foreground requests share one binding.
                if (this.foregroundService == null)
                {
                    Context appContext = App.sActivity.getApplicationContext();
                    Intent intent = new Intent(appContext, LocationForegroundService.class);
                    intent.setPackage(appContext.getPackageName());
                    appContext.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
            else
            {
                // An uncounted request gives back no slot when it stops.
                foreground = false;
            }
        }
        LocationChangeHandler handler = new LocationChangeHandler(handle, foreground);
        // The last known fix, which may be null, seeds the handler, so the first update is
        // filtered against it.
        Location lastLocation = this.locationManager.getLastKnownLocation(provider);
        handler.minDistance = ((float)minDistance);
        // The seconds are truncated before scaling. For example, 2.5 becomes 2 and then 2000 ms.
        handler.minTimeMs = (1000L * (long)minTimeSeconds);
        handler.lastLocation = lastLocation;
        handler.enabled = true;
        // The system is asked for updates no more often than every 1000 ms, with no distance
        // filter, and the handler does the real filtering. For example, minTimeSeconds 0.2
        // requests 1000 ms while the handler keeps minTimeMs 0.
        this.locationManager.requestLocationUpdates(provider, (long)Math.max(1000.0D, minTimeSeconds * 1000.0D), 0.0F, handler);
        return handler;
    }

    public void startProviderStatusListener()
    {
        // Each call registers the listener again on every provider it lists.
        if (this.statusListener == null) {
            this.statusListener = new ProviderStatusListener(this);
        }
        ProviderStatusListener listener = this.statusListener;
        int i = 0;
        while (i < listener.providers.size())
        {
            // Updates are asked for at most once an hour and after 1000 m, since the listener is
            // used for provider status.
            listener.owner.locationManager.requestLocationUpdates(listener.providers.get(i), 3600000L, 1000.0F, listener);
            i++;
        }
        return;
    }

    public LocationChangeHandler startSingleUpdate(long handle, String provider, boolean foreground)
    {
        if (foreground)
        {
            int counted;
            if (Build.VERSION.SDK_INT >= 29) {
                counted = permissions.PermissionHelper.checkLocationPermission(App.sActivity) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            } else {
                counted = 1;
            }
            if (counted != 0)
            {
                this.activeRequests += 1;
                if (this.foregroundService == null)
                {
                    Context appContext = App.sActivity.getApplicationContext();
                    appContext.bindService(new Intent(appContext, LocationForegroundService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
            else
            {
                foreground = false;
            }
        }
        // Zero thresholds and a null last fix let the single fix through the filter. The counted
        // slot is given back only when stopProvider is called for this handler.
        LocationChangeHandler handler = new LocationChangeHandler(handle, foreground);
        handler.minDistance = 0.0F;
        handler.minTimeMs = 0;
        handler.lastLocation = null;
        handler.enabled = true;
        this.locationManager.requestSingleUpdate(provider, handler, null);
        return handler;
    }

    public void stopProvider(LocationChangeHandler handler)
    {
        if (handler != null)
        {
            // Clearing enabled makes onLocationChanged ignore any update that was already queued.
            this.locationManager.removeUpdates(handler);
            handler.lastLocation = null;
            handler.enabled = false;
            // Only handlers created as foreground give back a slot. The guard keeps the count from
            // going below zero.
            if ((handler.foreground) && (this.activeRequests > 0))
            {
                this.activeRequests -= 1;
                if ((this.activeRequests == 0) && (this.foregroundService != null))
                {
                    App.sActivity.getApplicationContext().unbindService(this.serviceConnection);
                    this.foregroundService = null;
                }
            }
        }
    }

    public void stopProviderStatusListener()
    {
        // startProviderStatusListener must have run first, because statusListener is created only
        // there.
        this.statusListener.owner.locationManager.removeUpdates(this.statusListener);
    }

    /**
     * Each start call creates its own listener. It holds the native handle and the thresholds, and
     * it keeps the last reported fix for filtering.
     */
    public static class LocationChangeHandler
        implements LocationListener
    {
        /**
         * True only when the request took a counted slot, which tells stopProvider whether to
         * release one.
         */
        public final boolean foreground;
        public final long nativeHandle;
        public long minTimeMs;
        public float minDistance;
        public Location lastLocation;
        public boolean enabled;

        public LocationChangeHandler(long handle, boolean foreground)
        {
            this.nativeHandle = handle;
            this.foreground = foreground;
        }

        @Override
        public final void onLocationChanged(Location location)
        {
            // Report only when both the time and the distance thresholds are reached
            if ((this.enabled) && ((this.lastLocation == null) || ((location.getTime() - this.lastLocation.getTime() >= this.minTimeMs) && (location.distanceTo(this.lastLocation) >= this.minDistance))))
            {
                // The reference moves only on a reported fix. For example, with 2000 ms and 50 m,
                // a fix 2500 ms later but 30 m away is dropped, and one 2500 ms later and 60 m
                // away is reported and becomes the new reference.
                this.lastLocation = location;
                LocationTools.NativeOnLocationChanged(this.nativeHandle, LocationTools.nativeOwnerId, location);
            }
        }

        @Override
        public final void onProviderDisabled(String provider)
        {
        }

        @Override
        public final void onProviderEnabled(String provider)
        {
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    }
}

/*
 * Handles a broadcast that carries a local notification and decides who shows it. Broadcasts
 * without extras or without text are dropped, and the title is swapped for a string resource's
 * value when a resource of that name exists. When the app activity exists, the notification goes
 * to the native side if that side is loaded, and a system notification is shown only when the
 * activity is not in front or the native side is missing. With no activity, the fields travel as
 * extras on a launch intent. Both paths end in PushNotificationService.showNotification, which
 * gets a PendingIntent built with a fresh notification id.
 */
package com.e1c.mobile;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

public class LocalNotificationReceiver
    extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        int resId;
        BaseBundle extras = intent.getExtras();
        if ((extras == null) || (extras.isEmpty())) {
            return;
        }
        String text;
        if (((text = extras.getString("text")) == null) || (text.isEmpty())) {
            return;
        }
        String base = extras.getString("base", "");
        // When no title extra is sent, the application name is used.
        String title = extras.getString("title", Utils.getApplicationName(context));
        // The title may be the name of a string resource
        String resolvedTitle;
        // getIdentifier returns 0 when no string resource has that name, so an ordinary title is
        // kept as it is.
        if ((title != null) && ((resId = context.getResources().getIdentifier(title, "string", context.getPackageName())) != 0)) {
            resolvedTitle = context.getString(resId);
        } else {
            resolvedTitle = null;
        }
        if (resolvedTitle == null) {
            resolvedTitle = title;
        }
        String data = extras.getString("data", "");
        String sound = extras.getString("sound");
        int badge = extras.getInt("badge", 0);
        // This id is used both as the notification id and as the PendingIntent request code, so
        // each notification gets its own PendingIntent and does not overwrite another one's
        // extras.
        int notificationId = PushNotificationService.nextNotificationId();
        PendingIntent pendingIntent;
        if (App.sActivity != null)
        {
            boolean showNotification;
            // While the activity is resumed, only the native side handles the notification.
            if (App.sActivity.resumed) {
                showNotification = false;
            } else {
                showNotification = true;
            }
            boolean nativeAvailable;
            try
            {
                // The call only probes the native library, so a link failure lands in the catch.
                PushNotificationService.NativeFake();
                nativeAvailable = true;
            }
            catch (Throwable e)
            {
                // Native side is not loaded: fall back to a system notification
                showNotification = true;
                nativeAvailable = false;
            }
            if (nativeAvailable) {
                PushNotificationService.NativeProcessNotification(base, text, resolvedTitle, data, true, showNotification);
            }
            if (!showNotification) {
                return;
            }
            // This intent carries no extras. Tapping the notification only brings the running
            // activity forward.
            Intent activityIntent = new Intent(context, App.class);
            // Reuse the existing activity instead of stacking a new one.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                // FLAG_IMMUTABLE exists only from API 23.
                flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            pendingIntent = PendingIntent.getActivity(context, notificationId, activityIntent, flags);
        }
        else
        {
            // No activity is running, so the notification fields and local=true are put in the
            // launch intent for the started activity to read.
            Intent launchIntent = new Intent(context, App.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launchIntent.putExtra("text", text);
            launchIntent.putExtra("title", resolvedTitle);
            launchIntent.putExtra("base", base);
            launchIntent.putExtra("data", data);
            launchIntent.putExtra("local", true);
            int flags = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            pendingIntent = PendingIntent.getActivity(context, notificationId, launchIntent, flags);
        }
        // sound may be null, and badge defaults to 0.
        PushNotificationService.showNotification(context, text, resolvedTitle, sound, badge, base, pendingIntent, notificationId, data);
    }
}

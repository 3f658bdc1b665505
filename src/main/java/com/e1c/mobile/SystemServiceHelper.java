/*
 * Returns the notification manager as a plain Object, so callers must cast it.
 */
package com.e1c.mobile;

import android.content.Context;

/** System service lookups. */
final class SystemServiceHelper
{
    private SystemServiceHelper() {}

    public static Object getNotificationService(Context context)
    {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

/*
 * Static helpers that write boolean flags into a job's persistable extras: a sensitive-content
 * marker that is always true, and a periodic flag set to the given value.
 */
package com.e1c.mobile;

import android.os.PersistableBundle;

public abstract class JobExtras {

    public static void setSensitive(PersistableBundle extras) {
        extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
    }

    public static void setPeriodic(PersistableBundle extras, boolean value) {
        extras.putBoolean("EXTRA_IS_PERIODIC", value);
    }
}

/*
 * Content provider URIs for SMS and MMS, parsed once when the class loads.
 */
package com.e1c.mobile;

import android.net.Uri;

public abstract class MessageUris {

    public static final Uri smsUri = Uri.parse("content://sms?simple=true");
    public static final Uri mmsUri = Uri.parse("content://mms");
}

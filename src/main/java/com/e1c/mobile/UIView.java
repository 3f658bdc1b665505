package com.e1c.mobile;

import android.content.Context;
import android.view.View;

/**
 * The platform's own view: App's content view, which the runtime draws into and the selection
 * menu popup anchors to.
 */
public class UIView extends View
{
    public UIView(Context context)
    {
        super(context);
    }
}

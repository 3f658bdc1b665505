package com.e1c.mobile;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/** The popup's row of item buttons, laid out left to right in menu order. */
public final class ItemRowLayout extends LinearLayout
{
    public ItemRowLayout(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}

package com.e1c.mobile;

import android.view.MenuItem;

/** The selection menu's listener until the runtime sets one: a click is not handled. */
public final class NoOpItemClickListener implements MenuItem.OnMenuItemClickListener
{
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return false;
    }
}

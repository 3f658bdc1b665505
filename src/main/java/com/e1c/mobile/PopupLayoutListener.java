package com.e1c.mobile;

import android.view.View;

/**
 * Follows layout changes of the anchor view: records the window's visible frame and, while the
 * menu shows, refreshes it so the popup moves with the frame.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener
{
    private final MenuPopupController controller;

    public PopupLayoutListener(MenuPopupController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        controller.window.getDecorView().getWindowVisibleDisplayFrame(controller.visibleFrame);

        if (controller.popup.isShowing())
            controller.refresh();
    }
}

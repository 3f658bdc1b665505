package com.e1c.mobile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a hide or dismiss fade of the popup: the window goes away unless the popup was shown
 * again meanwhile (show clears the flag before it cancels the fade).
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter
{
    private final PopupViews popup;

    private final boolean dismiss;

    public FadeAnimatorListener(PopupViews popup, boolean dismiss)
    {
        this.popup = popup;
        this.dismiss = dismiss;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (dismiss ? popup.dismissed : popup.hidden)
            popup.popupWindow.dismiss();
    }
}

package com.e1c.mobile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.Size;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import geometry.PopupGeometry;

/**
 * The views of the selection menu popup: a window holding the row of item buttons, a button that
 * opens the overflow list and the list itself, with the fades that show and dismiss it and the
 * place it is shown at. MenuPopupController fills the row and the list; this class sizes, places
 * and shows them.
 */
public final class PopupViews
{
    /** The most overflow rows shown at once; the list scrolls past them. */
    public static final int MAX_OVERFLOW_ROWS = 4;

    public final Context context;

    public final View anchorView;

    public final FrameLayout rowContainer;

    public final ItemRowLayout rowLayout;

    public final OverflowListView overflow;

    public final Button overflowButton;

    public final PopupWindow popupWindow;

    /** The two overflow row views the overflow width is measured with. */
    public final CertChainValidator labelViews;

    /** The size of one row item slot, also taken by the overflow button. */
    public final Size itemGeometry;

    public Size rowGeometry;

    public PopupGeometry popupGeometry;

    public final Point offset = new Point();

    public final Rect windowFrameScratch = new Rect();

    /** The frame the popup was last placed in. */
    public final Rect bounds = new Rect();

    public final Region touchableRegion = new Region();

    public final AnimatorSet showAnimation;

    public final AnimatorSet hideAnimation;

    public final AnimatorSet dismissAnimation;

    /** The popup starts out not shown. */
    public boolean dismissed = true;

    public boolean hidden;

    /** The content changed size since the window was last sized. */
    public boolean needsLayout;

    /** The row sits below the overflow list, because the popup is placed at the frame's bottom. */
    public boolean placeBelow;

    public boolean overflowOpen;

    public MenuItem.OnMenuItemClickListener menuItemClickListener = MenuPopupController.NO_OP_CLICK_LISTENER;

    public final View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            menuItemClickListener.onMenuItemClick((MenuItem)v.getTag());
        }
    };

    public PopupViews(App app, UIView uiView)
    {
        context = app;
        anchorView = uiView;
        int itemSize = dpToPx(48);
        itemGeometry = new Size(itemSize, itemSize);
        labelViews = new CertChainValidator(app);

        rowLayout = new ItemRowLayout(app);
        overflow = new OverflowListView(this);
        overflowButton = new Button(app, null, android.R.attr.borderlessButtonStyle);
        overflowButton.setText(R.string.st_more);
        overflowButton.setTextSize(10);
        overflowButton.setMinWidth(0);
        overflowButton.setMinimumWidth(0);
        overflowButton.setPadding(0, 0, 0, 0);
        overflowButton.setAllCaps(false);
        overflowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setOverflowOpen(!overflowOpen);
            }
        });

        rowContainer = new FrameLayout(app);
        rowContainer.setBackgroundColor(0xFFF4F4F4);
        popupWindow = new PopupWindow(rowContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setClippingEnabled(false);
        popupWindow.setElevation(dpToPx(4));

        showAnimation = new AnimatorSet();
        showAnimation.play(ObjectAnimator.ofFloat(rowContainer, View.ALPHA, 0.0f, 1.0f).setDuration(150L));
        hideAnimation = MenuPopupController.createFadeAnimator(rowContainer, 0, new FadeAnimatorListener(this, false));
        dismissAnimation = MenuPopupController.createFadeAnimator(rowContainer, 0, new FadeAnimatorListener(this, true));
    }

    /** The measured size of the filled row, its right padding included. */
    public static Size rowsFor(ItemRowLayout row)
    {
        row.measure(0, 0);
        return new Size(row.getMeasuredWidth(), row.getMeasuredHeight());
    }

    /** Sizes the overflow list to the geometry's width and to its rows, at most MAX_OVERFLOW_ROWS. */
    public static void applyGeometry(OverflowListView overflow, PopupGeometry geometry)
    {
        int rows = Math.min(overflow.getAdapter().getCount(), MAX_OVERFLOW_ROWS);
        int rowHeight = overflow.popup.itemGeometry.getHeight();
        overflow.setPadding(0, geometry.verticalPadding, 0, geometry.verticalPadding);
        overflow.setClipToPadding(false);
        overflow.setLayoutParams(new FrameLayout.LayoutParams(geometry.getWidth(), geometry.getHeight(rows, rowHeight)));
    }

    public int dpToPx(int dp)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public boolean isShowing()
    {
        return !dismissed && !hidden && popupWindow.isShowing();
    }

    /** Back to the plain look: fully opaque, with the overflow list closed. */
    public void reset()
    {
        rowContainer.setAlpha(1.0f);
        setOverflowOpen(false);
    }

    /** Puts the built row, and the overflow button and list when items overflow, in the window. */
    public void layoutPopup()
    {
        rowContainer.removeAllViews();
        rowContainer.addView(rowLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemGeometry.getHeight()));

        if (popupGeometry != null)
        {
            rowContainer.addView(overflowButton, new FrameLayout.LayoutParams(itemGeometry.getWidth(), itemGeometry.getHeight(), Gravity.END));
            rowContainer.addView(overflow);
        }

        setOverflowOpen(overflowOpen);
    }

    public void setOverflowOpen(boolean open)
    {
        overflowOpen = open && popupGeometry != null;
        overflow.setVisibility(overflowOpen ? View.VISIBLE : View.GONE);
        needsLayout = true;
        placeChildren();

        if (popupWindow.isShowing())
        {
            computeBounds(bounds);
            prepareShow();
        }
    }

    public int contentWidth()
    {
        int width = rowGeometry != null ? rowGeometry.getWidth() : 0;
        return popupGeometry != null ? Math.max(width, popupGeometry.getWidth()) : width;
    }

    public int contentHeight()
    {
        return itemGeometry.getHeight() + (overflowOpen ? overflow.getLayoutParams().height : 0);
    }

    /**
     * Places the popup centred in the frame (the window's visible frame while none is known) at
     * its top, or at its bottom with the row below the list when it does not fit under the top.
     */
    public void computeBounds(Rect frame)
    {
        if (frame.isEmpty())
            anchorView.getWindowVisibleDisplayFrame(bounds);
        else
            bounds.set(frame);

        int margin = anchorView.getResources().getDimensionPixelSize(R.dimen.st_horizontal_margin);
        int width = contentWidth();
        int height = contentHeight();
        offset.x = Math.max(bounds.left + margin, Math.min(bounds.centerX() - width / 2, bounds.right - margin - width));
        placeBelow = bounds.top + margin + height > bounds.bottom;
        offset.y = placeBelow ? bounds.bottom - margin - height : bounds.top + margin;
        placeChildren();
    }

    private void placeChildren()
    {
        int listHeight = overflowOpen ? overflow.getLayoutParams().height : 0;
        rowLayout.setY(placeBelow ? listHeight : 0);
        overflowButton.setY(placeBelow ? listHeight : 0);
        overflow.setY(placeBelow ? 0 : itemGeometry.getHeight());
    }

    /** Sizes the window to the content and moves a window that is still up to offset. */
    public void prepareShow()
    {
        int width = contentWidth();
        int height = contentHeight();
        touchableRegion.set(0, 0, width, height);

        if (needsLayout)
        {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            needsLayout = false;
        }

        if (popupWindow.isShowing())
            popupWindow.update(offset.x, offset.y, width, height);
    }
}

/*
 * Turns a Menu into a floating popup with one row of buttons and an overflow list, then shows it
 * or moves it. refresh collects the visible, enabled leaf items and compares their labels with
 * lastItemLabels. It rebuilds the views only when the labels differ or forceRebuild is set. A
 * rebuild places items in the row while they fit the available width and puts the rest in the
 * overflow list, which is sized to its widest entry. After that, refresh shows the popup if it is
 * not showing, or repositions it when visibleFrame differs from lastFrame, and then copies
 * visibleFrame into lastFrame.
 */
package com.e1c.mobile;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import boss.sales.accounting.crm.business.trade.debit.invoice.profit_1c.R;

import geometry.PopupGeometry;

import java.util.ArrayList;
import java.util.LinkedList;

public final class MenuPopupController
{
    /**
     * One static instance serves as the default for every controller, so itemClickListener starts
     * out non-null.
     */
    public static final NoOpItemClickListener NO_OP_CLICK_LISTENER = new NoOpItemClickListener();

    public final PopupViews popup;

    public final Window window;

    public final Rect visibleFrame = new Rect();

    public final Rect lastFrame = new Rect();

    /**
     * Labels of the items used in the last rebuild; refresh compares the current labels with this
     * list to decide whether the views must be rebuilt.
     */
    public ArrayList<Object> lastItemLabels = new ArrayList<Object>();

    public Menu menu;

    /**
     * Starts true so that the first refresh builds even when the menu yields no items, whose empty
     * label list would otherwise equal the initial empty lastItemLabels; refresh sets it back to
     * false at the end.
     */
    public boolean forceRebuild = true;

    /**
     * Copied into the popup only during a rebuild, so assigning a new listener takes effect on the
     * next refresh that rebuilds.
     */
    public MenuItem.OnMenuItemClickListener itemClickListener = NO_OP_CLICK_LISTENER;

    public final PopupLayoutListener layoutListener = new PopupLayoutListener(this);

    public MenuPopupController(App app, Window window, UIView uiView)
    {
        this.window = window;
        popup = new PopupViews(app, uiView);
        uiView.addOnLayoutChangeListener(layoutListener);
    }

    /**
     * The caller must start the returned set; it fades alpha from 1 to 0 over 100 ms after the
     * given delay, and the listener receives the animator callbacks.
     */
    public static AnimatorSet createFadeAnimator(ViewGroup view, int delay, FadeAnimatorListener listener)
    {
        AnimatorSet animator = new AnimatorSet();

        animator.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)
            .setDuration(100L));

        animator.setStartDelay(delay);
        animator.addListener(listener);
        return animator;
    }

    public static boolean isIconOnly(MenuItem item)
    {
        // True only when the title is null or empty and an icon is present; an item with both a
        // title and an icon becomes a text button.
        return TextUtils.isEmpty(item.getTitle()) && item.getIcon() != null;
    }

    /**
     * Flattens all visible non-container items of a {@link Menu}'s whole submenu tree.
     * Items that have a non-null {@code SubMenu} are recursed into instead of being added as-is;
     * their own {@code title/icon} are intentionally not treated as leaf items.
     * Side effects: none (no mutation of {@code source}).
     */
    public static ArrayList<MenuItem> flattenVisibleItems(Menu source)
    {
        ArrayList<MenuItem> result = new ArrayList<MenuItem>();

        for (int i = 0; source != null && i < source.size(); ++i)
        {
            MenuItem item = source.getItem(i);

            // Disabled items are skipped as well as hidden ones, and a hidden or disabled item
            // that has a submenu drops its whole subtree.
            if (item.isVisible() && item.isEnabled())
            {
                SubMenu subMenu = item.getSubMenu();

                if (subMenu != null)
                    result.addAll(flattenVisibleItems(subMenu));
                else
                    result.add(item);
            }
        }

        return result;
    }

    /**
     * Each label is the icon for icon-only items and the title otherwise, in menu order, so
     * reordering, retitling or swapping an icon object makes the list compare unequal.
     */
    public static ArrayList<Object> getItemLabels(ArrayList<MenuItem> source)
    {
        ArrayList<Object> labels = new ArrayList<Object>();

        for (MenuItem item : source)
            labels.add(isIconOnly(item) ? item.getIcon() : item.getTitle());

        return labels;
    }

    public final void refresh()
    {
        ArrayList<MenuItem> flatMenu = flattenVisibleItems(menu);
        boolean sameItems = lastItemLabels.equals(getItemLabels(flatMenu));
        PopupViews p = popup;
        // For example, the same two titles in the same order with forceRebuild false skip the
        // whole rebuild and go straight to showing or repositioning.
        boolean needsRebuild = !sameItems || forceRebuild;

        if (needsRebuild)
        {
            // A popup that is still up is marked dismissed, its hide animation is cancelled in
            // favour of the dismiss animation, and its touchable region is emptied before the
            // views are replaced.
            if (!p.dismissed)
            {
                p.hidden = false;
                p.dismissed = true;
                p.hideAnimation.cancel();
                p.dismissAnimation.start();
                p.touchableRegion.setEmpty();
            }

            p.menuItemClickListener = itemClickListener;

            p.reset();
            p.popupGeometry = null;
            p.rowGeometry = null;
            p.needsLayout = false;

            ItemRowLayout row = p.rowLayout;
            row.removeAllViews();
            OverflowListView overflow = p.overflow;
            ListAdapter adapter = overflow.getAdapter();

            // Old overflow entries are removed only when the adapter is an ArrayAdapter; setting
            // the same adapter again makes the list drop its old item views.
            if (adapter instanceof ArrayAdapter)
                ((ArrayAdapter)adapter).clear();

            overflow.setAdapter(adapter);
            p.rowContainer.removeAllViews();

            View view = p.anchorView;
            Rect frame = p.windowFrameScratch;
            view.getWindowVisibleDisplayFrame(frame);

            // Worked example: with a 1080 px frame, a 16 px margin dimension (32 px for both
            // sides) and a 700 px preferred width, availWidth is min(700, 1048) = 700.
            int horizontalMargin = view.getResources().getDimensionPixelSize(R.dimen.st_horizontal_margin) * 2;
            int width = frame.width() - horizontalMargin;
            int preferredWidth = view.getResources().getDimensionPixelSize(R.dimen.st_preferred_width);
            int availWidth = Math.min(preferredWidth, width);
            int remainingWidth = availWidth;

            LinkedList<MenuItem> alignedItems = new LinkedList<MenuItem>(flatMenu);
            boolean firstRowItem = true;

            row.removeAllViews();
            row.setPadding(0, 0, 0, 0);

            // Fill the row while items fit; whatever is left goes to the overflow list
            while (!alignedItems.isEmpty())
            {
                MenuItem item = alignedItems.peek();
                int maxItemWidth;
                View itemView;

                // With more than one item, each button's width is capped so that the reserved
                // itemGeometry width still fits beside it; with 700 available and 96 reserved, the
                // cap is 604.
                if (flatMenu.size() > 1)
                    maxItemWidth = availWidth - p.itemGeometry.getWidth();
                else
                    maxItemWidth = availWidth;

                boolean iconOnly = isIconOnly(item);
                LayoutInflater inflater = LayoutInflater.from(p.context);

                if (iconOnly)
                {
                    View imageButtonView = inflater.inflate(R.layout.st_popup_menu_image_button, null);
                    ImageButton imageButton = (ImageButton)imageButtonView.findViewById(R.id.st_menu_item_image_button);
                    imageButton.setImageDrawable(item.getIcon());
                    itemView = imageButtonView;
                }
                else
                {
                    Button button = (Button)inflater.inflate(R.layout.st_popup_menu_button, null);
                    button.setText(item.getTitle());
                    button.setContentDescription(item.getTitle());
                    button.setEllipsize(TextUtils.TruncateAt.END);
                    button.setMaxWidth(maxItemWidth);
                    itemView = button;
                }

                // The first button's left padding and the button placed while one item remains get
                // 1.5 times their right padding; the int cast truncates, so 11 px becomes 16. A
                // single item gets both.
                if (firstRowItem)
                {
                    firstRowItem = false;
                    itemView.setPadding((int)(itemView.getPaddingLeft() * 1.5), itemView.getPaddingTop(),
                        itemView.getPaddingRight(), itemView.getPaddingBottom());
                }

                if (alignedItems.size() == 1)
                {
                    itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(),
                        (int)(itemView.getPaddingRight() * 1.5), itemView.getPaddingBottom());
                }

                // A measure spec of 0 is UNSPECIFIED, so this yields the view's natural size,
                // which is then capped at maxItemWidth.
                itemView.measure(0, 0);
                int viewWidth = Math.min(itemView.getMeasuredWidth(), maxItemWidth);
                // An item normally must leave the reserved width free, but the last remaining item
                // may use it: with 300 px left and 96 reserved, a 250 px item fits only if it is
                // the last.
                boolean fitsInRow = viewWidth <= remainingWidth - p.itemGeometry.getWidth();
                boolean lastAndFits = alignedItems.size() == 1 && viewWidth <= remainingWidth;

                if (fitsInRow || lastAndFits)
                {
                    // For icon-only items, the tag and click listener go on the inner ImageButton
                    // rather than its inflated wrapper, so the MenuItem is tagged on the same view
                    // that receives clicks.
                    View tagged = iconOnly? itemView.findViewById(R.id.st_menu_item_image_button) : itemView;
                    tagged.setTag(item);
                    tagged.setOnClickListener(p.clickListener);
                    row.addView(itemView);

                    // The view was inflated without a parent, so it has layout params only after
                    // addView supplies the row's defaults; that is why the width is set after
                    // adding.
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.width = viewWidth;
                    itemView.setLayoutParams(params);

                    remainingWidth -= viewWidth;
                    alignedItems.pop();
                }
                else
                {
                    // The first item that does not fit stops the row; it stays at the head of
                    // alignedItems with everything after it, and the row is padded on the right by
                    // the reserved width.
                    row.setPadding(0, 0, p.itemGeometry.getWidth(), 0);
                    break;
                }
            }

            p.rowGeometry = PopupViews.rowsFor(row);

            // The remaining items fill the overflow list in their original order. The list sits at
            // y 0 when placeBelow is set and one item height lower otherwise.
            if (!alignedItems.isEmpty())
            {
                int itemsInSubMenu = alignedItems.size();
                ArrayAdapter<MenuItem> menuAdapter = (ArrayAdapter<MenuItem>)overflow.getAdapter();
                menuAdapter.clear();

                for (int i = 0; i < itemsInSubMenu; ++i)
                    menuAdapter.add(alignedItems.get(i));

                overflow.setAdapter(menuAdapter);
                overflow.setY(p.placeBelow ? 0 : p.itemGeometry.getHeight());

                int realListViewWidth = 0;

                // Each entry is measured using the shared views in p.labelViews rather than views
                // from the list, and the widest one sets the list width, which is never narrower
                // than itemGeometry's width.
                for (int i = 0; i < overflow.getAdapter().getCount(); ++i)
                {
                    MenuItem item = (MenuItem)overflow.getAdapter().getItem(i);
                    View measuredView;

                    CertChainValidator labelViews = p.labelViews;

                    if (isIconOnly(item))
                    {
                        View itemView = (View)labelViews.canvas;
                        ImageView imageView = (ImageView)itemView.findViewById(R.id.st_menu_item_image_button);
                        imageView.setImageDrawable(item.getIcon());
                        measuredView = itemView;
                    }
                    else
                    {
                        TextView textView = (TextView)labelViews.trustAnchors;
                        textView.setText(item.getTitle());
                        measuredView = textView;
                    }

                    measuredView.measure(0, 0);
                    realListViewWidth = Math.max(measuredView.getMeasuredWidth(), realListViewWidth);
                }

                realListViewWidth =
                    Math.max(realListViewWidth, p.itemGeometry.getWidth());
                int verticalPadding = p.dpToPx(4);

                PopupGeometry geometry = new PopupGeometry(realListViewWidth, verticalPadding, 1);
                p.popupGeometry = geometry;
                PopupViews.applyGeometry(overflow, geometry);
            }

            p.layoutPopup();
            // Updated only after a rebuild, so the next refresh compares against what is actually
            // displayed.
            lastItemLabels = getItemLabels(flatMenu);
        }

        // showing is read after any rebuild, so a popup dismissed above is shown again in this
        // same call.
        boolean showing = p.isShowing();
        Point offset = p.offset;
        PopupWindow window = p.popupWindow;
        Rect last = lastFrame;
        Rect frame = visibleFrame;

        if (!showing)
        {
            if (!p.isShowing())
            {
                // Flags are reset and any pending dismiss or hide animation is cancelled before
                // bounds are computed from visibleFrame; offset is read at the call, so values
                // that computeBounds or prepareShow write into it are used.
                p.hidden = false;
                p.dismissed = false;
                p.dismissAnimation.cancel();
                p.hideAnimation.cancel();
                p.reset();
                p.computeBounds(frame);

                p.prepareShow();

                window.showAtLocation(p.anchorView, Gravity.NO_GRAVITY, offset.x, offset.y);
                p.showAnimation.start();
            }
        }
        else if (!last.equals(frame) && p.isShowing() && window.isShowing())
        {
            // Runs only while both the popup and its window are showing and visibleFrame has
            // changed since the last refresh; the window moves to the new offset and keeps its
            // current size.
            p.reset();
            p.computeBounds(frame);
            p.prepareShow();

            window.update(offset.x, offset.y,
                window.getWidth(), window.getHeight());
        }

        forceRebuild = false;
        // Remembers the frame used in this call so that the next call repositions only on a real
        // change.
        last.set(frame);
    }
}

package com.e1c.mobile;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The popup's overflow list: the menu items that do not fit in the row, one a line (a title, or
 * an icon for icon-only items). A click hands the item to the popup's item click listener.
 */
public final class OverflowListView extends ListView implements AdapterView.OnItemClickListener
{
    public final PopupViews popup;

    public OverflowListView(final PopupViews popup)
    {
        super(popup.context);
        this.popup = popup;
        setDivider(null);
        setOnItemClickListener(this);
        setAdapter(new ArrayAdapter<MenuItem>(popup.context, 0)
        {
            @Override
            public int getViewTypeCount()
            {
                return 2;
            }

            @Override
            public int getItemViewType(int position)
            {
                return MenuPopupController.isIconOnly(getItem(position)) ? 1 : 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                MenuItem item = getItem(position);
                int width = popup.popupGeometry != null ? popup.popupGeometry.getWidth() : 0;

                if (MenuPopupController.isIconOnly(item))
                    return popup.labelViews.getOverflowImageItemView(item, width, convertView);

                return popup.labelViews.getOverflowTextItemView(item, width, convertView);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        popup.menuItemClickListener.onMenuItemClick((MenuItem)getAdapter().getItem(position));
    }
}

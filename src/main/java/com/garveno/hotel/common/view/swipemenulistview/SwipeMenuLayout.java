/*
 * Builds a swipe row whose menu is a horizontal LinearLayout with one button per SwipeMenuItem, in
 * list order. Each button is a vertical stack of an optional icon and an optional title. The row
 * links itself to its SwipeMenu through menu.layout, and each button click is passed to
 * SwipeMenuListView.onMenuItemClick with the button's index, which decides whether the menu
 * closes.
 */
package com.garveno.hotel.common.view.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list row: the adapter's view, with the menu built from the row's SwipeMenu items.
 */
class SwipeMenuLayout extends SwipeRowLayout {
    private final SwipeMenu menu;

    SwipeMenuLayout(View contentView, SwipeMenu menu, final SwipeMenuListView listView) {
        super(contentView.getContext(), new LinearLayout(contentView.getContext()), contentView);
        this.menu = menu;
        // Points the menu back at this row; building another row with the same menu object
        // repoints it to the newest row.
        menu.layout = this;
        LinearLayout menuView = (LinearLayout) this.menuView;
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each listener keeps its own index, which matches the
            // item's position in getMenuItems().
            final int index = i;
            View itemView = createItemView(items.get(i));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(itemView);
        }
    }

    private View createItemView(SwipeMenuItem item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Width is in pixels and height fills the row. SwipeRowLayout measures the menu with an
        // UNSPECIFIED width, so the sum of these widths becomes the menu width and the fully open
        // offset.
        layout.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        layout.setBackgroundDrawable(item.getBackground());
        if (item.getIcon() != null) {
            ImageView iconView = new ImageView(getContext());
            iconView.setImageDrawable(item.getIcon());
            layout.addView(iconView);
        }
        if (item.getTitle() != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(item.getTitle());
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            titleView.setTextColor(item.getTitleColor());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            if (item.getIcon() != null) {
                lp.topMargin = item.getIconMargin();
            }
            layout.addView(titleView, lp);
        }
        return layout;
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }
}

/*
 * Defines the four main tabs in display order. Each tab ties together a position, a title string,
 * an icon drawable and the fragment class for that tab; only the title and icon have getters.
 */
package com.garveno.hotel.main;

import com.garveno.hotel.R;
import com.garveno.hotel.find.fragment.FindListFragment;
import com.garveno.hotel.main.fragment.HomeFragment;
import com.garveno.hotel.order.fragment.OrderListFragment;
import com.garveno.hotel.user.fragment.UserCenterFragment;

public enum MainTab {
    TAB1(0, R.string.tab_title_1, R.drawable.tab_icon_first, HomeFragment.class),
    TAB2(1, R.string.tab_title_2, R.drawable.tab_icon_two, FindListFragment.class),
    TAB3(2, R.string.tab_title_3, R.drawable.tab_icon_three, OrderListFragment.class),
    TAB4(3, R.string.tab_title_4, R.drawable.tab_icon_four, UserCenterFragment.class);

    /**
     * Matches each constant's ordinal, 0 to 3 as declared.
     */
    private int index;
    private int titleRes;
    private int iconRes;
    private Class<?> fragmentClass;

    MainTab(int idx, int titleRes, int iconRes, Class<?> fragmentClass) {
        this.index = idx;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}

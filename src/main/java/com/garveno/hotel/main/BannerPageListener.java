/*
 * Keeps the banner's arrow, caption and counter in step with its pager, writing directly into
 * HotelDetailBanner's package-private fields.
 */
package com.garveno.hotel.main;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final HotelDetailBanner banner;

    BannerPageListener(HotelDetailBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        banner.arrowView.setPivotX(banner.arrowView.getWidth() / 2);
        banner.arrowView.setPivotY(banner.arrowView.getHeight() / 2);
        // The arrow turns about its centre with the scroll offset, e.g. halfway to the next page
        // gives 45 degrees.
        banner.arrowView.setRotation(90 * positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Guards get against positions beyond the list; position 2 of 5 items shows "3/5".
        if (position < banner.items.size()) {
            BannerItem item = banner.items.get(position);
            banner.titleView.setText(item.title);

            banner.countView.setText((position + 1) + "/" + banner.items.size());

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

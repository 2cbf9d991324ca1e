/*
 * Pairs the caption shown under one banner page with the URL of its image.
 */
package com.garveno.hotel.main;

public class BannerItem {
    public String title;
    public String imageUrl;

    public BannerItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }
}

/*
 * A Glide module that keeps the options set by its OkHttp-based parent class and then replaces
 * Glide's disk cache. The new cache uses a named folder in the app's internal cache directory,
 * with a fixed size limit.
 */
package com.garveno.hotel.common.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class CustomGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // The parent runs first, so the disk cache set below replaces any cache the parent may
        // set.
        super.applyOptions(context, builder);

        // 设置图片缓存大小为30M
        final int cacheSize = 30 * 1024 * 1024;

        // 指定缓存路径
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "imageCache", cacheSize));
    }

}

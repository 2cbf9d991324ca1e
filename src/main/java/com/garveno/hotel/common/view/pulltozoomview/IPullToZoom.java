package com.garveno.hotel.common.view.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Implemented by pull-to-zoom views.
 *
 * @param <T> the wrapped view type
 */
public interface IPullToZoom<T extends View> {

    /**
     * Applies the styled attributes read from XML.
     *
     * @param a the {@link TypedArray} to apply
     */
    void applyAttributes(TypedArray a);

}

/*
 * Pull-to-refresh layout that builds and attaches a PtrClassicDefaultHeader during construction.
 * The header is installed as the header view and also registered as a UI handler on this layout.
 * The two last-update setters forward to that header.
 */
package com.garveno.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;

    /**
     * Both constructors call initHeader only after the superclass constructor returns, so the
     * header exists for any call made once construction ends.
     */
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
    }

    /**
     * The same header instance is passed to setHeaderView and to addPtrUIHandler, making it both
     * the displayed header and a handler registered on this layout.
     */
    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }

    /**
     * Specify the last update time by this key string
     */
    public void setLastUpdateTimeKey(String key) {
        // header is null only before initHeader has run, so during that window the call is
        // silently ignored instead of throwing.
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    /**
     * Using an object to specify the last update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Like setLastUpdateTimeKey, this is a no-op while header is still null.
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }
}

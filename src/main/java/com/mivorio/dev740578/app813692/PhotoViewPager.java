/*
 * A ViewPager that only adds a package-visible slot for one pending callback.
 */
package com.mivorio.dev740578.app813692;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The detail screen's pager, declared in photo_main.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * A callback waiting for the next page change; the screen clears it when a page is selected.
     */
    Runnable pendingCallback;

    /**
     * The context-and-attributes constructor is the one that layout inflation calls.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A stateless singleton that returns the display width in pixels from the given context's display
 * metrics.
 */
package com.leon.base.utils;

import android.content.Context;

public class ScreenUtils {
    private static final ScreenUtils instance = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return instance;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

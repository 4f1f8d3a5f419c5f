/*
 * Tells whether the device is a vivo phone, by its manufacturer or its brand.
 */
package com.pelvelix.szbxf.utils;

import android.os.Build;

public class BrandUtils {

    public static boolean isVIVO() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}

/*
 * Holds a loaded app icon together with the list position of the row it belongs to. Both values
 * are set once in the constructor and have no setters.
 */
package com.pelvelix.szbxf.event;

import android.graphics.drawable.Drawable;

/**
 * 应用图标加载完成
 */
public class InstalledAppIconEvent {

    private Drawable icon;
    private int position;

    public InstalledAppIconEvent(Drawable icon, int position) {
        this.icon = icon;
        this.position = position;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }
}

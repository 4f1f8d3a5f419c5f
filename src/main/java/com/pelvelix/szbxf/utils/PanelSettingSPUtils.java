/*
 * Stores the floating panel's position, colour index, icon size and transparency in their own
 * private preferences file. The public constants are the values the getters return before anything
 * has been saved.
 */
package com.pelvelix.szbxf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvelix.szbxf.App;

/**
 * The panel's settings. Position: 1 right, 2 center, 3 bottom. Colour index 1 to 7. Size: the
 * item icon's size in dp. Alpha: a transparency percentage, 0 opaque.
 */
public class PanelSettingSPUtils {
    /**
     * These are the fallbacks each getter returns when its key has never been written.
     */
    public static final int DEFAULT_POSITION = 1;
    public static final int DEFAULT_COLOR_INDEX = 1;
    public static final int DEFAULT_SIZE = 40;
    public static final int DEFAULT_ALPHA = 0;

    private static final PanelSettingSPUtils instance = new PanelSettingSPUtils();

    public static PanelSettingSPUtils getInstance() {
        return instance;
    }

    /**
     * The file is fetched from the application on each call rather than cached. Android returns
     * the same SharedPreferences object for a given name, so a write made through one call is seen
     * by the next.
     */
    private SharedPreferences sp() {
        return App.app.getSharedPreferences("panel_setting", Context.MODE_PRIVATE);
    }

    public int getPanelPosition() {
        return sp().getInt("panel_position", DEFAULT_POSITION);
    }

    public void setPanelPosition(int position) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        sp().edit().putInt("panel_position", position).apply();
    }

    public int getPanelColorIndex() {
        return sp().getInt("panel_color_index", DEFAULT_COLOR_INDEX);
    }

    public void setPanelColorIndex(int index) {
        sp().edit().putInt("panel_color_index", index).apply();
    }

    public int getPanelSize() {
        return sp().getInt("panel_size", DEFAULT_SIZE);
    }

    public void setPanelSize(int size) {
        sp().edit().putInt("panel_size", size).apply();
    }

    public int getPanelAlpha() {
        return sp().getInt("panel_alpha", DEFAULT_ALPHA);
    }

    public void setPanelAlpha(int alpha) {
        sp().edit().putInt("panel_alpha", alpha).apply();
    }
}

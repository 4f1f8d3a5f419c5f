package com.pelvelix.szbxf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvelix.szbxf.App;

/**
 * The floating ball's settings. Position: 1 random (stays where it is dropped), 2 fixed (cannot be
 * dragged), 3 auto (snaps to the nearer side edge).
 */
public class BallSettingSPUtils {
    private static final BallSettingSPUtils instance = new BallSettingSPUtils();

    public static BallSettingSPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return App.app.getSharedPreferences("ball_setting", Context.MODE_PRIVATE);
    }

    public boolean getBallShow() {
        return sp().getBoolean("ball_show", false);
    }

    public void setBallShow(boolean show) {
        sp().edit().putBoolean("ball_show", show).apply();
    }

    public int getBallPosition() {
        return sp().getInt("ball_position", 1);
    }

    public void setBallPosition(int position) {
        sp().edit().putInt("ball_position", position).apply();
    }

    /**
     * The ball's diameter in dp.
     */
    public int getBallSize() {
        return sp().getInt("ball_size", 50);
    }

    /**
     * The ball's transparency in percent: 0 is opaque.
     */
    public int getBallAlpha() {
        return sp().getInt("ball_alpha", 0);
    }
}

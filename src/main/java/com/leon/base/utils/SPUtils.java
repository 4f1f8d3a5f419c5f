/*
 * Wraps one private preferences file named base_sp. getInstance builds a new wrapper on every call
 * rather than caching one, but all wrappers read and write the same file. Every setter uses apply,
 * so the write to disk is queued, while later reads in the same process already see the new value.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.leon.base.R;

/**
 * The app's stored flags. Ad flags are off and ad ids empty until something stores them; the
 * recommendation switch is on until the user turns it off.
 */
public class SPUtils {
    private final SharedPreferences sp;
    private final Context context;

    private SPUtils(Context context) {
        // The application context is kept, so holding this object does not keep an activity alive;
        // getBeiAnHao's resource fallback also reads from it.
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("base_sp", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public boolean getHomeXinXiLiuAdShow() {
        return sp.getBoolean("home_xin_xi_liu_ad_show", false);
    }

    public String getHomeXinXiLiuAdId() {
        return sp.getString("home_xin_xi_liu_ad_id", "");
    }

    public boolean getSettingAndMenuXinXiLiuAdShow() {
        return sp.getBoolean("setting_and_menu_xin_xi_liu_ad_show", false);
    }

    public String getSettingAndMenuXinXiLiuAdId() {
        return sp.getString("setting_and_menu_xin_xi_liu_ad_id", "");
    }

    public boolean getMarketCommented() {
        return sp.getBoolean("market_commented", false);
    }

    public void setMarketCommented(boolean commented) {
        sp.edit().putBoolean("market_commented", commented).apply();
    }

    public void setPermissionToBack(boolean toBack) {
        sp.edit().putBoolean("permission_to_back", toBack).apply();
    }

    public String getBeiAnHao() {
        // Returns the bei_an_hao string resource until a value has been stored under this key.
        return sp.getString("bei_an_hao", context.getString(R.string.bei_an_hao));
    }

    public boolean getRecommendSwitch() {
        return sp.getBoolean("recommend_switch", true);
    }

    public void setRecommendSwitch(boolean on) {
        sp.edit().putBoolean("recommend_switch", on).apply();
    }

    public void setFloatMenuShow(boolean show) {
        sp.edit().putBoolean("float_menu_show", show).apply();
    }
}

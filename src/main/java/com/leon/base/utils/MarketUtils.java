package com.leon.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.leon.base.widget.MyToast;

public class MarketUtils {
    private static final MarketUtils tools = new MarketUtils();

    public static MarketUtils getTools() {
        return tools;
    }

    /**
     * Opens this app's page in the app market. Once a market took it, the market-commented flag is
     * set, which hides the ad slots.
     */
    public void startMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            SPUtils.getInstance(context).setMarketCommented(true);
        } catch (ActivityNotFoundException e) {
            MyToast.show(context, "未找到应用市场");
        }
    }
}

/*
 * Stand-in for the maker's feed-ad service, which is not rebuilt here: it loads no ad and only
 * puts a placeholder view into the given container, so the screens' ad slots can be seen.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdXinXiLiuUtils {
    private static final AdXinXiLiuUtils instance = new AdXinXiLiuUtils();

    public static AdXinXiLiuUtils getInstance() {
        return instance;
    }

    public void showAd(Activity activity, String adId, FrameLayout container) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告位 " + adId);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120));
        container.setVisibility(android.view.View.VISIBLE);
    }
}

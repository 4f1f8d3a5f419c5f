/*
 * A stateless singleton. Each of its four methods reads an address from a string resource and
 * posts it, with a fixed title, as a ProxyEvent on the default EventBus. No page is opened here;
 * only a subscriber registered on that bus acts on the event.
 */
package com.leon.base.utils;

import android.content.Context;

import com.leon.base.R;
import com.leon.base.event.ProxyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The policy pages: each posts a ProxyEvent with the page's address and title.
 */
public class AppUtils {
    private static final AppUtils instance = new AppUtils();

    public static AppUtils getInstance() {
        return instance;
    }

    public void yinSiZhengCe(Context context) {
        EventBus.getDefault().post(new ProxyEvent(context.getString(R.string.yin_si_zheng_ce_url), "隐私政策"));
    }

    public void yongHuXieYi(Context context) {
        EventBus.getDefault().post(new ProxyEvent(context.getString(R.string.yong_hu_xie_yi_url), "用户协议"));
    }

    public void sdkList(Context context) {
        EventBus.getDefault().post(new ProxyEvent(context.getString(R.string.sdk_list_url), "第三方SDK"));
    }

    public void gongXiangQingDan(Context context) {
        EventBus.getDefault().post(new ProxyEvent(context.getString(R.string.gong_xiang_qing_dan_url), "共享个人信息"));
    }
}

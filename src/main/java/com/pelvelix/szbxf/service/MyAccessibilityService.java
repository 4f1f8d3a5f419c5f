package com.pelvelix.szbxf.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.pelvelix.szbxf.event.LockScreenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's own accessibility service: it performs back, home and recents for the shortcut menus
 * and locks the screen on LockScreenEvent. service is set while it is connected.
 */
public class MyAccessibilityService extends AccessibilityService {
    public static MyAccessibilityService service;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        service = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockScreenEvent(LockScreenEvent event) {
        performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (service == this) service = null;
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Stores itself in a static field and runs DBUtils.init before any activity is created, so
 * DBUtils.getInstance returns an instance from then on. The other two methods start or stop the
 * service.
 */
package com.pelvelix.szbxf;

import android.app.Application;
import android.content.Intent;

import com.leon.base.utils.DBUtils;
import com.pelvelix.szbxf.service.SuspendedService;

public class App extends Application {
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        DBUtils.init(this);
    }

    /**
     * Shows the floating ball.
     */
    public void startSuspendedService() {
        startService(new Intent(this, SuspendedService.class));
    }

    /**
     * Removes the floating ball.
     */
    public void stopSuspendedService() {
        stopService(new Intent(this, SuspendedService.class));
    }
}

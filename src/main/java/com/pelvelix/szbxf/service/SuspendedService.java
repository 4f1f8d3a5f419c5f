package com.pelvelix.szbxf.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;

import com.leon.base.widget.MyToast;
import com.pelvelix.szbxf.event.BlueToothEvent;
import com.pelvelix.szbxf.widget.BallView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the floating ball on screen while it runs, and switches Bluetooth for the shortcut menu.
 */
public class SuspendedService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        BallView.getView().show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Turns Bluetooth off when it is on and on when it is off. Where the system does not let an
     * app switch it, its settings page opens instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueToothEvent(BlueToothEvent event) {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null) {
            MyToast.show(this, "设备不支持蓝牙");
            return;
        }
        try {
            if (adapter.isEnabled() ? adapter.disable() : adapter.enable()) return;
        } catch (SecurityException ignored) {
        }
        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BallView.getView().hide();
    }
}

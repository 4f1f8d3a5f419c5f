/*
 * Checks and requests the overlay, notification, battery-optimisation and Bluetooth permissions,
 * and reports whether the accessibility service is enabled or connected. Each check reads the
 * current system state on every call, with nothing cached. The request methods only open the
 * matching settings screen, and the outcome returns through the calling Activity's
 * onActivityResult.
 */
package com.pelvelix.szbxf.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.pelvelix.szbxf.service.MyAccessibilityService;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reads and requests the permissions the ball needs. Settings-screen requests go out with 18181
 * (overlay), 18183 (notification) and 18184 (battery), so the caller's onActivityResult can redraw.
 */
public class PermissionUtils {
    private static final PermissionUtils instance = new PermissionUtils();

    /**
     * Chosen once, when the singleton is built. From API 31 Bluetooth needs the runtime connect
     * and scan permissions; on earlier versions fine location takes their place.
     */
    public final String[] blueToothPermissions_default = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * vivo also asks for location before it lets an app switch Bluetooth.
     */
    public final String[] blueToothPermissions_vivo = Build.VERSION.SDK_INT >= 31
            ? new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static PermissionUtils getInstance() {
        return instance;
    }

    public boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void requestOverlayPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), 18181);
    }

    /**
     * Whether the app's accessibility service is switched on in the system settings.
     */
    public boolean checkAccessibility(Context context) {
        // The setting is a colon-separated list of flattened component names, and it is null or
        // empty when no service is on.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) return false;
        ComponentName own = new ComponentName(context, MyAccessibilityService.class);
        // Each entry is unflattened and compared as a ComponentName, so both the full form and the
        // short .Class form match. A malformed entry yields null and never matches.
        for (String service : enabled.split(":")) {
            if (own.equals(ComponentName.unflattenFromString(service))) return true;
        }
        return false;
    }

    /**
     * Whether the app's accessibility service is connected now.
     */
    public boolean myAccessibilityServiceIsRunning(Context context) {
        // Reads only the static field, not the system settings, so this check and
        // checkAccessibility can disagree.
        return MyAccessibilityService.service != null;
    }

    public boolean hasNotificationPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void requestNotificationPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE tells the settings page which app's notification settings to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivityForResult(intent, 18183);
    }

    public boolean hasBatteryPermission(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Returns true once the app has been exempted from battery optimisation, which is what
        // requestBatteryPermission asks for.
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public void requestBatteryPermission(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName())), 18184);
    }

    public boolean hasBlueToothPermission(Context context) {
        // Every permission in the brand's array must be granted, so on a vivo device the location
        // pair is required as well.
        return EasyPermissions.hasPermissions(context, BrandUtils.isVIVO() ? blueToothPermissions_vivo : blueToothPermissions_default);
    }
}

/*
 * Checks that each permission row on PermissionSettingActivity draws its switch from the real
 * system state and, when off, starts the matching request. In these tests the overlay, battery,
 * accessibility, storage and Bluetooth rows first show an explanation dialog with a yes/no
 * question over it. The notification row goes straight to its settings screen. Settings-screen
 * requests are sent for a result with a per-row request code, and the returned result redraws the
 * switch. Bluetooth, and storage below API 30, use runtime permission requests instead. The
 * helpers ask and result split a row's flow in two, so each test can grant the permission in
 * between.
 */
package com.pelvelix.szbxf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.pelvelix.szbxf.activity.PermissionSettingActivity;
import com.pelvelix.szbxf.service.MyAccessibilityService;
import com.pelvelix.szbxf.utils.PermissionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import static com.pelvelix.szbxf.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Permission switches show the real state; an off row requests, and its result redraws. */
public class PermissionSettingTest extends AppTestCase {
    /**
     * Rebuilt by start, so the screen reads whatever state was set before it.
     */
    private PermissionSettingActivity act;

    private void start() {
        act = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
    }

    private boolean open(int iv) {
        return resOf((ImageView) act.findViewById(iv)) == R.mipmap.switch_open;
    }

    /** Taps an off row: explanation and question show; taps yes. */
    private Dialog ask(int iv, int row) {
        // The row must start off; a tapped open row does nothing.
        assertFalse(open(iv));
        tap(act.findViewById(row));
        // The explanation and the question are the last two dialogs shown, with the question on
        // top.
        var shown = ShadowDialog.getShownDialogs();
        Dialog explain = shown.get(shown.size() - 2), yesNo = shown.get(shown.size() - 1);
        assertTrue(explain.isShowing() && yesNo.isShowing());
        tap(yesNo.findViewById(confirm_tv));
        return explain;
    }

    /** Checks the request, grants, returns: switch open, explanation gone. */
    private void result(int iv, Dialog explain, String action, int code, Runnable grant) {
        // Reads the request that confirming sent and checks its action and request code.
        var sent = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(action, sent.intent.getAction());
        assertEquals(code, sent.requestCode);
        // Granted before the result is delivered, so the switch redrawn on return can show it
        // open.
        grant.run();
        // -1 is Activity.RESULT_OK.
        shadowOf(act).receiveResult(sent.intent, -1, null);
        assertTrue(open(iv));
        // Null is passed for the notification row, which shows no explanation.
        assertFalse(explain != null && explain.isShowing());
    }

    private void enableAccessibility() {
        // Marks the app's service enabled in secure settings. The switch still needs a connected
        // instance, as the accessibility test shows.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.pelvelix.szbxf/com.pelvelix.szbxf.service.MyAccessibilityService");
    }

    private void connect() {
        ReflectionHelpers.callInstanceMethod(Robolectric.setupService(MyAccessibilityService.class), "onServiceConnected");
    }

    private void allFilesAccess(int mode) {
        // Sets this app-op's mode for the app's uid and package; the storage switch turns on once
        // it is allowed.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(92, app().getApplicationInfo().uid, app().getPackageName(), mode);
    }

    private void ignoreBattery() {
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
    }

    @Test
    public void offRowsSendTheirRequestAndTheResultRedraws() {
        NotificationManager nm = app().getSystemService(NotificationManager.class);
        // Notifications off and the app-op errored, so both rows start off.
        shadowOf(nm).setNotificationsEnabled(false);
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        start();
        assertFalse(open(notification_status_iv));
        tap(act.findViewById(notification_permission_layout));
        assertNull(ShadowDialog.getLatestDialog());
        result(notification_status_iv, null, Settings.ACTION_APP_NOTIFICATION_SETTINGS, 18183,
                () -> shadowOf(nm).setNotificationsEnabled(true));
        result(overlay_status_iv, ask(overlay_status_iv, overlay_permission_layout),
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 18181, () -> ShadowSettings.setCanDrawOverlays(true));
        result(battery_status_iv, ask(battery_status_iv, battery_permission_layout),
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, 18184, this::ignoreBattery);
        result(storage_status_iv, ask(storage_status_iv, storage_permission_layout),
                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", 18187, () -> allFilesAccess(AppOpsManager.MODE_ALLOWED));
    }

    @Test
    public void accessibilityEnabledButNotConnectedIsOffUntilConnected() {
        // Enabled in settings but not yet connected, so the row starts off. Connecting while the
        // request is out is what turns it on.
        enableAccessibility();
        start();
        result(accessibility_status_iv, ask(accessibility_status_iv, accessibility_permission_layout),
                Settings.ACTION_ACCESSIBILITY_SETTINGS, 18182, this::connect);
    }

    @Test
    public void grantedRowsShowOpenAndDoNothingWhenTapped() {
        ShadowSettings.setCanDrawOverlays(true);
        enableAccessibility();
        connect();
        ignoreBattery();
        shadowOf(app()).grantPermissions(PermissionUtils.getInstance().blueToothPermissions_default);
        start();
        int[] rows = {overlay_permission_layout, overlay_status_iv, battery_permission_layout, battery_status_iv,
                accessibility_permission_layout, accessibility_status_iv, bluetooth_permission_layout,
                bluetooth_status_iv, notification_permission_layout, notification_status_iv};
        // Row and switch ids alternate. Every switch must be open, and tapping any row must start
        // no dialog, activity or permission request.
        for (int i = 0; i < rows.length; i += 2) {
            assertTrue(open(rows[i + 1]));
            tap(act.findViewById(rows[i]));
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        assertNull(shadowOf(act).getLastRequestedPermission());
    }

    @Test
    public void bluetoothRequestsTheBrandsSetAndRedrawsWhenGranted() {
        PermissionUtils pu = PermissionUtils.getInstance();
        // Two passes. The first expects the default set. The manufacturer is then changed, so the
        // second pass's fresh screen asks for the second array.
        for (String[] perms : new String[][]{pu.blueToothPermissions_default, pu.blueToothPermissions_vivo}) {
            start();
            Dialog explain = ask(bluetooth_status_iv, bluetooth_permission_layout);
            var req = shadowOf(act).getLastRequestedPermission();
            assertEquals(18186, req.requestCode);
            assertArrayEquals(perms, req.requestedPermissions);
            shadowOf(app()).grantPermissions(perms);
            // An all-zero result array means every permission was granted, since
            // PERMISSION_GRANTED is 0.
            act.onRequestPermissionsResult(18186, perms, new int[perms.length]);
            assertTrue(open(bluetooth_status_iv));
            assertFalse(explain.isShowing());
            ShadowBuild.setManufacturer("vivo");
        }
    }

    @Test
    public void storageBelowApi30RequestsReadAndWriteAndRedrawsWhenGranted() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 29, so the storage row uses runtime permissions, and the finally
        // block restores it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Only read is granted first, so the row is still off and both permissions are
            // requested together.
            shadowOf(app()).grantPermissions(perms[0]);
            start();
            Dialog explain = ask(storage_status_iv, storage_permission_layout);
            var req = shadowOf(act).getLastRequestedPermission();
            assertEquals(18185, req.requestCode);
            assertArrayEquals(perms, req.requestedPermissions);
            shadowOf(app()).grantPermissions(perms);
            act.onRequestPermissionsResult(18185, perms, new int[perms.length]);
            assertTrue(open(storage_status_iv));
            assertFalse(explain.isShowing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

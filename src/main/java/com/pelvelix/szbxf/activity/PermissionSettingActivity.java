/*
 * Shows one on/off switch image per permission the app uses (overlay, accessibility service,
 * notifications, background running, storage and bluetooth) and lets the user request any that are
 * off. Tapping a row that is off sets the permission-to-back preference. For every row except
 * notifications it then shows a PermissionDialog describing the permission together with a
 * YesNoDialog. Confirming opens a system settings page or starts a runtime permission request.
 * Every result path (onActivityResult, onPermissionsGranted, onPermissionsDenied) clears that
 * preference, dismisses the dialogs and re-reads the permission to redraw its switch. The click
 * handlers rely on initDialogs having built the dialogs first.
 */
package com.pelvelix.szbxf.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.utils.BrandUtils;
import com.pelvelix.szbxf.utils.PermissionUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionSettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.accessibility_status_iv)
    ImageView accessibility_status_iv;
    /**
     * Description dialog shown alongside each YesNoDialog. Every YesNoDialog's cancel dismisses
     * it, and so do the result handlers.
     */
    private PermissionDialog permissionDialog;
    private YesNoDialog overlayDialog;
    private YesNoDialog accessibilityDialog;
    private YesNoDialog batteryDialog;
    private YesNoDialog storageDialog;
    private YesNoDialog bluetoothDialog;
    @BindView(R.id.overlay_status_iv)
    ImageView overlay_status_iv;
    @BindView(R.id.notification_status_iv)
    ImageView notification_status_iv;
    @BindView(R.id.battery_status_iv)
    ImageView battery_status_iv;
    @BindView(R.id.storage_status_iv)
    ImageView storage_status_iv;
    @BindView(R.id.notify_tv)
    TextView notify_tv;
    @BindView(R.id.bluetooth_status_iv)
    ImageView bluetooth_status_iv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Both legacy storage permissions. Below API 30 the storage switch is on only when both are
     * granted, and this same array is what gets requested.
     */
    private final String[] storage_permission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int getViewId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    protected void initDialogs() {
        // Confirm starts the request without dismissing either dialog. Cancel dismisses only
        // permissionDialog.
        overlayDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int requestCode) {
                PermissionUtils.getInstance().requestOverlayPermission(PermissionSettingActivity.this);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        accessibilityDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int requestCode) {
                // Opens the system accessibility list. The return under code 18182 reaches
                // onActivityResult, which dismisses both dialogs and rechecks the service.
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivityForResult(intent, 18182);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        batteryDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int requestCode) {
                PermissionUtils.getInstance().requestBatteryPermission(PermissionSettingActivity.this);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        storageDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int requestCode) {
                // Android 11+ needs the all-files access setting instead of a runtime permission
                if (Build.VERSION.SDK_INT >= 30) {
                    // The action and category are given as raw strings. The data is package:
                    // followed by this app's package name, so the page opens for this app. Code
                    // 18187 routes the return to onActivityResult.
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s",
                            getApplicationContext().getPackageName())));
                    startActivityForResult(intent, 18187);
                } else {
                    // Below API 30 the storage permissions go through EasyPermissions with code
                    // 18185. The outcome arrives in onPermissionsGranted or onPermissionsDenied
                    // rather than onActivityResult.
                    EasyPermissions.requestPermissions(PermissionSettingActivity.this, "手机读写权限", 18185, storage_permission);
                }
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        bluetoothDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int requestCode) {
                // The permission array depends on the device brand: VIVO devices get the vivo set
                // and all others the default set. Both requests use code 18186.
                if (BrandUtils.isVIVO()) {
                    Log.d("blue_tooth_per", "vivo 请求蓝牙");
                    EasyPermissions.requestPermissions(PermissionSettingActivity.this, "蓝牙权限",
                            18186,
                            PermissionUtils.getInstance().blueToothPermissions_vivo);
                } else {
                    Log.d("blue_tooth_per", "其他 请求蓝牙");
                    EasyPermissions.requestPermissions(PermissionSettingActivity.this, "蓝牙权限",
                            18186,
                            PermissionUtils.getInstance().blueToothPermissions_default);
                }
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }
        });
        // The listeners above read permissionDialog only when they are invoked, so creating it
        // last still leaves it set before any cancel can run.
        permissionDialog = new PermissionDialog(this);
    }

    @Override
    protected void initViews() {
        // Binding happens here so the @BindView fields exist before the switches below are drawn.
        ButterKnife.bind(this);
        // An optional notify_message extra is shown both in the banner and as a toast. When the
        // extra is missing or empty, notify_tv keeps its layout visibility.
        String message = getIntent().getStringExtra("notify_message");
        if (!TextUtils.isEmpty(message)) {
            notify_tv.setVisibility(View.VISIBLE);
            notify_tv.setText(message);
            MyToast.show(this, message);
        }

        // Each switch is drawn from a fresh check: switch_open when the permission is granted,
        // switch_close otherwise.
        overlay_status_iv.setImageDrawable(getResources().getDrawable(PermissionUtils.getInstance().hasOverlayPermission(this) ? R.mipmap.switch_open : R.mipmap.switch_close));
        // Accessibility counts as on only if the service is enabled in settings and also currently
        // running. If either check fails, the switch shows closed.
        accessibility_status_iv.setImageDrawable(getResources().getDrawable(PermissionUtils.getInstance().checkAccessibility(this) && PermissionUtils.getInstance().myAccessibilityServiceIsRunning(this) ? R.mipmap.switch_open : R.mipmap.switch_close));
        notification_status_iv.setImageDrawable(getResources().getDrawable(PermissionUtils.getInstance().hasNotificationPermission(this) ? R.mipmap.switch_open : R.mipmap.switch_close));
        battery_status_iv.setImageDrawable(getResources().getDrawable(PermissionUtils.getInstance().hasBatteryPermission(this) ? R.mipmap.switch_open : R.mipmap.switch_close));
        // From API 30, storage is judged by all-files access. Earlier versions check both runtime
        // storage permissions.
        if (Build.VERSION.SDK_INT >= 30) {
            storage_status_iv.setImageDrawable(getResources().getDrawable(Environment.isExternalStorageManager() ? R.mipmap.switch_open : R.mipmap.switch_close));
        } else {
            storage_status_iv.setImageDrawable(getResources().getDrawable(EasyPermissions.hasPermissions(this, storage_permission) ? R.mipmap.switch_open : R.mipmap.switch_close));
        }
        bluetooth_status_iv.setImageDrawable(getResources().getDrawable(PermissionUtils.getInstance().hasBlueToothPermission(this) ? R.mipmap.switch_open : R.mipmap.switch_close));
        // The ad loads into ad_layout only when the preference allows it. onResume may hide the
        // container afterwards.
        if (SPUtils.getInstance(this).getHomeXinXiLiuAdShow()) {
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getHomeXinXiLiuAdId(), ad_layout);
        }
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.overlay_permission_layout)
    public void overlayClick() {
        if (!PermissionUtils.getInstance().hasOverlayPermission(this)) {
            // Set before any dialog or settings page opens, and cleared again by every result
            // handler.
            SPUtils.getInstance(this).setPermissionToBack(true);
            permissionDialog.show();
            permissionDialog.setPermission("悬浮窗权限", "在其他应用中正常显示");
            overlayDialog.show();
            overlayDialog.setTitle("是否申请悬浮窗权限？");
        }
    }

    @OnClick(R.id.accessibility_permission_layout)
    public void accessibilityServiceClick() {
        // Same two-part test as the switch, so the prompt appears when the service is disabled or
        // not running.
        if (!PermissionUtils.getInstance().checkAccessibility(this) || !PermissionUtils.getInstance().myAccessibilityServiceIsRunning(this)) {
            SPUtils.getInstance(this).setPermissionToBack(true);
            permissionDialog.show();
            permissionDialog.setPermission("辅助服务", "模拟返回键、任务键，获取当前运行程序");
            accessibilityDialog.show();
            accessibilityDialog.setTitle("是否开启辅助服务？");
        }
    }

    @OnClick(R.id.notification_permission_layout)
    public void notificationClick() {
        if (!PermissionUtils.getInstance().hasNotificationPermission(this)) {
            SPUtils.getInstance(this).setPermissionToBack(true);
            // Notifications skip the dialogs and request directly. The switch is refreshed when
            // code 18183 reaches onActivityResult.
            PermissionUtils.getInstance().requestNotificationPermission(this);
        }
    }

    @OnClick(R.id.battery_permission_layout)
    public void batteryClick() {
        if (!PermissionUtils.getInstance().hasBatteryPermission(this)) {
            SPUtils.getInstance(this).setPermissionToBack(true);
            permissionDialog.show();
            permissionDialog.setPermission("后台运行权限", "保证应用在后台正常运行，请确保全部开启");
            batteryDialog.show();
            batteryDialog.setTitle("是否申请后台运行权限？");
        }
    }

    @OnClick(R.id.bluetooth_permission_layout)
    public void bluetoothClick() {
        if (!PermissionUtils.getInstance().hasBlueToothPermission(this)) {
            SPUtils.getInstance(this).setPermissionToBack(true);
            permissionDialog.show();
            permissionDialog.setPermission("蓝牙/定位权限", getResources().getString(R.string.blue_tooth_desc));
            bluetoothDialog.show();
            bluetoothDialog.setTitle("是否申请蓝牙权限？");
        }
    }

    @OnClick(R.id.storage_permission_layout)
    public void storageClick() {
        // Both branches show identical dialogs. They differ only in which check decides that
        // storage is missing, matching the test used in initViews.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                SPUtils.getInstance(this).setPermissionToBack(true);
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "系统截图的读取和裁剪");
                storageDialog.show();
                storageDialog.setTitle("是否申请手机读写权限？");
            }
        } else {
            if (!EasyPermissions.hasPermissions(this, storage_permission)) {
                SPUtils.getInstance(this).setPermissionToBack(true);
                permissionDialog.show();
                permissionDialog.setPermission("手机读写权限", "系统截图的读取和裁剪");
                storageDialog.show();
                storageDialog.setTitle("是否申请手机读写权限？");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every request code, including codes that no case below handles.
        SPUtils.getInstance(this).setPermissionToBack(false);
        // Each case dismisses the dialogs shown for that permission and redraws its switch from a
        // new check. The switch then shows the real state whether the user granted the permission
        // or backed out.
        switch (requestCode) {
            case 18182:
                permissionDialog.dismiss();
                accessibilityDialog.dismiss();
                accessibility_status_iv.setImageDrawable(getResources().getDrawable((!PermissionUtils.getInstance().checkAccessibility(this) || !PermissionUtils.getInstance().myAccessibilityServiceIsRunning(this)) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            case 18184:
                permissionDialog.dismiss();
                batteryDialog.dismiss();
                battery_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasBatteryPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            case 18181:
                permissionDialog.dismiss();
                overlayDialog.dismiss();
                overlay_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasOverlayPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            // Only permissionDialog is dismissed here, because notificationClick shows no
            // YesNoDialog.
            case 18183:
                permissionDialog.dismiss();
                notification_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasNotificationPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            // On API 30 and above this rechecks all-files access after the settings page returns.
            case 18187:
                permissionDialog.dismiss();
                storageDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 30) {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!Environment.isExternalStorageManager() ? R.mipmap.switch_close : R.mipmap.switch_open));
                } else {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!EasyPermissions.hasPermissions(this, storage_permission) ? R.mipmap.switch_close : R.mipmap.switch_open));
                }
                break;
            case 18186:
                permissionDialog.dismiss();
                bluetoothDialog.dismiss();
                bluetooth_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasBlueToothPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the screen. Once the market-commented preference is true, the ad
     * container is hidden even if initViews filled it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getInstance(this).getMarketCommented()) {
            ad_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        SPUtils.getInstance(this).setPermissionToBack(false);
        switch (requestCode) {
            case 18185:
                permissionDialog.dismiss();
                storageDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 30) {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!Environment.isExternalStorageManager() ? R.mipmap.switch_close : R.mipmap.switch_open));
                } else {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!EasyPermissions.hasPermissions(this, storage_permission) ? R.mipmap.switch_close : R.mipmap.switch_open));
                }
                break;
            case 18186:
                permissionDialog.dismiss();
                bluetoothDialog.dismiss();
                bluetooth_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasBlueToothPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        SPUtils.getInstance(this).setPermissionToBack(false);
        switch (requestCode) {
            case 18185:
                permissionDialog.dismiss();
                storageDialog.dismiss();
                if (Build.VERSION.SDK_INT >= 30) {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!Environment.isExternalStorageManager() ? R.mipmap.switch_close : R.mipmap.switch_open));
                } else {
                    storage_status_iv.setImageDrawable(getResources().getDrawable(!EasyPermissions.hasPermissions(this, storage_permission) ? R.mipmap.switch_close : R.mipmap.switch_open));
                }
                break;
            case 18186:
                Log.e("blue_tooth_per", "蓝牙权限未开启");
                permissionDialog.dismiss();
                bluetoothDialog.dismiss();
                bluetooth_status_iv.setImageDrawable(getResources().getDrawable(!PermissionUtils.getInstance().hasBlueToothPermission(this) ? R.mipmap.switch_close : R.mipmap.switch_open));
                break;
            default:
                break;
        }
    }
}

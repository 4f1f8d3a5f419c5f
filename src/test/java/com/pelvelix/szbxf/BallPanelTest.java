/*
 * Drives the floating-ball feature under Robolectric through the switch, the ball, the panel and
 * the drag rules. The home switch starts or stops SuspendedService, depending on overlay
 * permission and the stored show flag. The shown BallView opens PanelActivity when tapped, and the
 * stored panel position picks the panel's dialog. Each panel row launches an app, opens a settings
 * screen, performs an accessibility action or toggles Bluetooth. Dragging the ball follows the
 * stored ball-position mode. Preferences and the menu database are written directly before a
 * screen is built, so each screen reads the state the test set up.
 */
package com.pelvelix.szbxf;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.FastEntrance;
import com.leon.base.model.InstalledApp;
import com.leon.base.model.ShortcutMenu;
import com.leon.base.utils.DBUtils;
import com.pelvelix.szbxf.activity.BallSettingActivity;
import com.pelvelix.szbxf.activity.PanelActivity;
import com.pelvelix.szbxf.dialog.PanelBottomDialog;
import com.pelvelix.szbxf.dialog.PanelCenterDialog;
import com.pelvelix.szbxf.dialog.PanelRightDialog;
import com.pelvelix.szbxf.service.MyAccessibilityService;
import com.pelvelix.szbxf.service.SuspendedService;
import com.pelvelix.szbxf.utils.BallSettingSPUtils;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;
import com.pelvelix.szbxf.widget.BallView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating ball on and off, the panel it opens, and how the ball moves.
 */
public class BallPanelTest extends AppTestCase {

    /**
     * Builds a new MainActivity on every call, so the switch icon reflects whatever flag and
     * permission state is set at that moment.
     */
    private ImageView homeSwitch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.switch_iv);
    }

    /**
     * Sends a full down, move and up gesture that starts at (10,10) and moves dx pixels sideways.
     * A dx of 0 makes it a plain tap, which is how the ball is clicked in these tests.
     */
    private static void drag(BallView ball, float dx) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }

    /**
     * Opens the panel, taps its row and tells what the tap started.
     */
    private Intent tapPanelRow(int position) {
        // Building the activity is what shows the panel dialog, so the latest dialog read on the
        // next line belongs to this panel.
        PanelActivity panel = Robolectric.buildActivity(PanelActivity.class).setup().get();
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), position));
        // A tapped row must close the panel whatever it launched.
        assertTrue(panel.isFinishing());
        // Null when the row started no activity, as with an accessibility action or a refused one.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void withoutOverlayPermissionTheSwitchStaysOff() {
        ImageView switch_iv = homeSwitch();
        // With no overlay permission, the tap must leave the stored flag false and show a toast.
        // The icon must stay closed and no service may start.
        tap(switch_iv);
        assertFalse(BallSettingSPUtils.getInstance().getBallShow());
        assertEquals("缺少悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.switch_close, resOf(switch_iv));
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void switchOnShowsTheBallTapOpensThePanelOffRemovesIt() {
        // Granted before the home screen is built, so the switch tap is allowed to start the
        // service.
        ShadowSettings.setCanDrawOverlays(true);
        ImageView switch_iv = homeSwitch();
        tap(switch_iv);
        assertEquals(R.mipmap.switch_open, resOf(switch_iv));
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(SuspendedService.class.getName(), start.getComponent().getClassName());
        // The recorded start intent is fed into a real service lifecycle; creating the service is
        // what attaches the ball to the window.
        ServiceController<SuspendedService> service = Robolectric.buildService(SuspendedService.class, start).create();
        BallView ball = BallView.getView();
        assertNotNull(ball.getParent());

        // A zero-distance drag counts as a click and must start PanelActivity.
        drag(ball, 0);
        assertEquals(PanelActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        tap(switch_iv);
        assertFalse(BallSettingSPUtils.getInstance().getBallShow());
        assertEquals(SuspendedService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // The shadow only records the stop request, so the service is destroyed by hand to check
        // that this detaches the ball.
        service.destroy();
        assertNull(ball.getParent());
    }

    @Test
    public void homeDrawsTheStoredBallFlagWhenItOpens() {
        // A stored true flag without permission: opening home draws the switch closed, resets the
        // flag to false and shows a toast.
        BallSettingSPUtils.getInstance().setBallShow(true);
        assertEquals(R.mipmap.switch_close, resOf(homeSwitch()));
        assertFalse(BallSettingSPUtils.getInstance().getBallShow());
        assertEquals("缺少悬浮窗权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());

        // The same flag with permission: home opens with the switch on and starts the service
        // itself, before any tap.
        BallSettingSPUtils.getInstance().setBallShow(true);
        ShadowSettings.setCanDrawOverlays(true);
        ImageView switch_iv = homeSwitch();
        assertEquals(R.mipmap.switch_open, resOf(switch_iv));
        assertEquals(SuspendedService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        tap(switch_iv);
        assertEquals(R.mipmap.switch_close, resOf(switch_iv));
        assertEquals(SuspendedService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void thePanelFollowsTheStoredPositionAndATapOutsideClosesIt() {
        // Positions 1, 2 and 3 map in order to the right, center and bottom dialog classes, so the
        // list index is position minus one.
        List<Class<?>> dialogs = List.of(PanelRightDialog.class, PanelCenterDialog.class, PanelBottomDialog.class);
        for (int position = 1; position <= 3; position++) {
            PanelSettingSPUtils.getInstance().setPanelPosition(position);
            PanelActivity panel = Robolectric.buildActivity(PanelActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(dialogs.get(position - 1), dialog.getClass());
            // Cancelling is what an outside tap triggers. The idle call lets the queued dismissal
            // callbacks run before the finish check.
            dialog.cancel();
            idle();
            assertTrue(panel.isFinishing());
        }
        // After the loop the latest dialog is the bottom one. With no colour stored, it uses the
        // index-1 background, which PanelSettingTest shows as the default index.
        assertEquals(R.drawable.shape_panel_bottom_1_bg,
                resOf(ShadowDialog.getLatestDialog().findViewById(R.id.root_layout).getBackground()));
    }

    @Test
    public void eachKindOfItemRunsFromThePanel() {
        // Panel rows are expected in selection order: 0 the app, 1 the WLAN entrance, 2 back, 3
        // lock screen, 4 the Bluetooth switch.
        installApp("com.example.calc", "Calculator");
        DBUtils.getInstance().installedAppSelect(new InstalledApp("Calculator", "com.example.calc", true));
        DBUtils.getInstance().fastEntranceSelect(new FastEntrance(0, "WLAN", 0, true));
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(0, "返回", 0, true));
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(3, "锁屏", 0, true));
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(4, "蓝牙开关", 0, true));

        assertEquals("com.example.calc", tapPanelRow(0).getComponent().getPackageName());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tapPanelRow(1).getAction());

        // With no connected accessibility service, the back row starts nothing and shows a toast
        // instead.
        assertNull(tapPanelRow(2));
        assertEquals("请先开启辅助服务", ShadowToast.getTextOfLatestToast());
        MyAccessibilityService accessibility = Robolectric.setupService(MyAccessibilityService.class);
        // onServiceConnected is called by reflection because setting up the service does not run
        // it. The actions below are only performed once this call has been made.
        ReflectionHelpers.callInstanceMethod(accessibility, "onServiceConnected");
        tapPanelRow(2);
        tapPanelRow(3);
        // Both taps reach the one connected service in tap order: back, then lock screen.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN),
                shadowOf(accessibility).getGlobalActionsPerformed());

        // A SuspendedService is created before the Bluetooth row is tapped. The result is compared
        // with the adapter state read just before, so either starting state works.
        Robolectric.buildService(SuspendedService.class).create();
        boolean wasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        tapPanelRow(4);
        assertEquals(!wasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void choosingABallPositionStoresAndShowsIt() {
        BallSettingActivity settings = Robolectric.buildActivity(BallSettingActivity.class).setup().get();
        TextView ball_position_tv = settings.findViewById(R.id.ball_position_tv);
        // A fresh settings screen shows the random mode label.
        assertEquals("随机", ball_position_tv.getText().toString());
        tap(settings.findViewById(R.id.ball_position_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking fixed closes the dialog and stores 2, so the fixed mode is position value 2.
        tap(dialog.findViewById(R.id.position_fixed_tv));
        assertFalse(dialog.isShowing());
        assertEquals(2, BallSettingSPUtils.getInstance().getBallPosition());
        assertEquals("固定", ball_position_tv.getText().toString());

        // Reopening shows the same dialog object again. Its fixed entry is now drawn in the
        // highlight colour and the random entry in the dark colour.
        tap(settings.findViewById(R.id.ball_position_layout));
        assertEquals(0xff1075f3, ((TextView) dialog.findViewById(R.id.position_fixed_tv)).getCurrentTextColor());
        assertEquals(0xff333333, ((TextView) dialog.findViewById(R.id.position_random_tv)).getCurrentTextColor());
    }

    @Test
    public void aFixedBallStaysAnAutoBallSnapsToTheNearerSide() {
        // The ball is shown directly, without the service. Its window params object is read after
        // each drag, so the asserts see the current x.
        BallView ball = BallView.getView();
        ball.show();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        int screenWidth = app().getResources().getDisplayMetrics().widthPixels;

        // In the default mode the ball stays where dropped: moved by 100, x is 100.
        drag(ball, 100);
        assertEquals(100, params.x);
        BallSettingSPUtils.getInstance().setBallPosition(2);
        // Fixed mode (2): another 100-pixel drag leaves x at 100, not 200.
        drag(ball, 100);
        assertEquals(100, params.x);
        BallSettingSPUtils.getInstance().setBallPosition(3);
        // Auto mode (3): a drag of -60 would leave x at 40, left of centre, so it snaps to 0.
        drag(ball, -60);
        assertEquals(0, params.x);
        // From 0, a drag of half the screen passes the middle, so it snaps right to screenWidth
        // minus the ball width.
        drag(ball, screenWidth / 2f);
        assertEquals(screenWidth - params.width, params.x);
        // None of these moves counted as a click, so no panel was started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}

/*
 * Checks the launcher screen. MainActivity opens on the home fragment, found by its tag. Without
 * overlay permission a PermissionNotifyDialog appears, and its confirm opens
 * PermissionSettingActivity. That screen shows the text passed in the notify_message extra. With
 * the permission no notice appears, and the about tab shows about and hides home.
 */
package com.pelvelix.szbxf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvelix.szbxf.activity.PermissionSettingActivity;
import com.pelvelix.szbxf.dialog.PermissionNotifyDialog;
import com.pelvelix.szbxf.fragment.AboutFragment;
import com.pelvelix.szbxf.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher screen, its tabs, and the overlay permission notice.
 */
public class StartTest extends AppTestCase {

    @Test
    public void launchWithoutOverlayPermissionLeadsToPermissionSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home instanceof HomeFragment && home.isVisible());

        PermissionNotifyDialog notify = (PermissionNotifyDialog) ShadowDialog.getLatestDialog();
        assertTrue(notify.isShowing());
        tap(notify.findViewById(R.id.confirm_tv));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionSettingActivity.class.getName(), next.getComponent().getClassName());

        PermissionSettingActivity settings = Robolectric.buildActivity(PermissionSettingActivity.class, next).setup().get();
        TextView notify_tv = settings.findViewById(R.id.notify_tv);
        assertEquals(View.VISIBLE, notify_tv.getVisibility());
        // The shown text must equal whatever the extra carries, so the check does not depend on a
        // fixed message.
        assertEquals(next.getStringExtra("notify_message"), notify_tv.getText().toString());
    }

    @Test
    public void withOverlayPermissionNoNoticeAndAboutTabSwitches() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the permission granted, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        tap(main.findViewById(R.id.about_tab_tv));
        Fragment about = main.getSupportFragmentManager().findFragmentByTag("about");
        assertTrue(about instanceof AboutFragment && about.isVisible());
        // Switching tabs hides home rather than removing it, so it can still be found by tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }
}

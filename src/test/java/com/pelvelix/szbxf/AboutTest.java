/*
 * Drives the about tab of MainActivity under Robolectric and checks the version text, the
 * recommend switch stored in base_sp, the web links, the feedback mail, the market rating and the
 * ad slot. Each test starts through about, which seeds the home ad flag and returns the fragment's
 * root view. Started activities are read one at a time from the shadow application, so each check
 * also shows that nothing extra was launched.
 */
package com.pelvelix.szbxf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about tab's version, switch, links, feedback, market and ad slot.
 */
public class AboutTest extends AppTestCase {
    private ActivityController<MainActivity> main;

    private SharedPreferences sp() {
        return app().getSharedPreferences("base_sp", 0);
    }

    /** Launches the app with the home ad flag as given and opens the about tab. */
    private View about(boolean ad) {
        // commit is used rather than apply, so the write has finished before the activity is built
        // and reads it.
        sp().edit().putBoolean("home_xin_xi_liu_ad_show", ad).commit();
        // Overlay drawing is reported as allowed, so the main screen's overlay permission check
        // passes.
        ShadowSettings.setCanDrawOverlays(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.about_tab_tv));
        return main.get().getSupportFragmentManager().findFragmentByTag("about").getView();
    }

    private Intent next() {
        // Returns and removes the oldest started activity intent, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void versionAndSwitchFlipStoredFlagAndIcon() {
        View about = about(false);
        assertEquals("版本：v1.0.0", ((TextView) about.findViewById(R.id.vertion_tv)).getText().toString());
        ImageView sw = about.findViewById(R.id.switch_iv);
        // Each tap flips both the stored flag and the icon, and the test checks both directions.
        assertEquals(R.mipmap.switch_open, resOf(sw));
        tap(sw);
        assertFalse(sp().getBoolean("recommend_switch", true));
        assertEquals(R.mipmap.switch_close, resOf(sw));
        tap(sw);
        assertTrue(sp().getBoolean("recommend_switch", false));
        assertEquals(R.mipmap.switch_open, resOf(sw));
    }

    @Test
    public void linksOpenWebPagesBehindLoadingDialogAndBeiAnHaoOpensBrowser() {
        View about = about(false);
        int[] ids = {R.id.yszc_tv, R.id.yhxy_tv, R.id.dsfsdk_tv, R.id.grxxsj_tv};
        int[] urls = {R.string.yin_si_zheng_ce_url, R.string.yong_hu_xie_yi_url,
                R.string.sdk_list_url, R.string.gong_xiang_qing_dan_url};
        String[] titles = {"隐私政策", "用户协议", "第三方SDK", "共享个人信息"};
        for (int i = 0; i < ids.length; i++) {
            tap(about.findViewById(ids[i]));
            // Each link tap shows one more dialog, so after the i-th tap the count is i + 1.
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog);
            // By the time the tap's queued work has run, the loading dialog has already been
            // dismissed.
            assertFalse(loading.isShowing());
            Intent web = next();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(app().getString(urls[i]), web.getStringExtra("url"));
            assertEquals(titles[i], web.getStringExtra("title"));
            // Each link starts exactly one activity.
            assertNull(next());
        }
        tap(about.findViewById(R.id.ben_an_hao_tv));
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(app().getString(R.string.bei_an_hao_url)), browser.getData());
    }

    @Test
    public void feedbackNeedsTextThenMailsIt() {
        tap(about(false).findViewById(R.id.wtfk_layout));
        Intent open = next();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

        // With the text field empty, send only shows a toast and starts no mail intent.
        tap(feedback.findViewById(R.id.send_tv));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) feedback.findViewById(R.id.content_et)).setText("很好用");
        tap(feedback.findViewById(R.id.send_tv));
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + app().getString(R.string.feedback_email)), mail.getData());
        // The mail goes to a mailto Uri built from the feedback_email resource and carries the
        // typed text.
        assertEquals("很好用", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void marketCommentHidesAdSlotOnResume() {
        FrameLayout ad = about(true).findViewById(R.id.ad_layout);
        // With the home ad flag on, the slot holds one child and is visible.
        assertEquals(1, ad.getChildCount());
        assertEquals(View.VISIBLE, ad.getVisibility());

        tap(main.get().findViewById(R.id.qqhp_layout));
        Intent market = next();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.pelvelix.szbxf"), market.getData());
        // Opening the market stores market_commented, which must be true before the resume below.
        assertTrue(sp().getBoolean("market_commented", false));

        // The slot is expected to be hidden only after the activity resumes and the main looper
        // has run.
        main.pause().resume();
        idle();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void adSlotEmptyWhenHomeAdFlagOff() {
        FrameLayout ad = about(false).findViewById(R.id.ad_layout);
        // With the flag off, no ad view is added to the slot.
        assertEquals(0, ad.getChildCount());
    }
}

/*
 * Hosts two fragments in one container and switches between them by showing one and hiding the
 * other, so both keep their state. On first launch it adds them under the tags home and about;
 * after recreation it takes the restored ones by tag instead of adding duplicates. When the
 * overlay permission is missing, it shows a notice dialog whose action opens the permission
 * settings screen with the same message.
 */
package com.pelvelix.szbxf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.leon.base.base.BaseActivity;
import com.pelvelix.szbxf.activity.PermissionSettingActivity;
import com.pelvelix.szbxf.dialog.PermissionNotifyDialog;
import com.pelvelix.szbxf.fragment.AboutFragment;
import com.pelvelix.szbxf.fragment.HomeFragment;
import com.pelvelix.szbxf.utils.PermissionUtils;

/**
 * The launcher screen: the home and about tabs. Without the overlay permission it first asks for
 * it.
 */
public class MainActivity extends BaseActivity {
    private static final String NOTIFY_MESSAGE = "悬浮球需要悬浮窗权限才能显示在其他应用上方，请开启";

    private TextView[] tabs;
    private Fragment[] fragments;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        fragments = new Fragment[]{getSupportFragmentManager().findFragmentByTag("home"), getSupportFragmentManager().findFragmentByTag("about")};
        // A null home fragment means nothing was restored, so both fragments are created.
        // commitNow attaches them synchronously, before showTab's transaction runs.
        if (fragments[0] == null) {
            fragments = new Fragment[]{new HomeFragment(), new AboutFragment()};
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout, fragments[0], "home")
                    .add(R.id.content_layout, fragments[1], "about")
                    .commitNow();
        }
        tabs = new TextView[]{findViewById(R.id.home_tab_tv), findViewById(R.id.about_tab_tv)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);

        if (!PermissionUtils.getInstance().hasOverlayPermission(this)) {
            PermissionNotifyDialog dialog = new PermissionNotifyDialog(this, () -> {
                Intent intent = new Intent(this, PermissionSettingActivity.class);
                intent.putExtra("notify_message", NOTIFY_MESSAGE);
                startActivity(intent);
            });
            dialog.show();
            dialog.setData("悬浮窗权限", NOTIFY_MESSAGE);
        }
    }

    private void showTab(int index) {
        // 1 - index picks the other fragment, so this relies on there being exactly two.
        getSupportFragmentManager().beginTransaction()
                .show(fragments[index])
                .hide(fragments[1 - index])
                .commit();
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_1075f3 : R.color.color_333333));
    }
}

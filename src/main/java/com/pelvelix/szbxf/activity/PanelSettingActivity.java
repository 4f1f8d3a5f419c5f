/*
 * Edits the panel's stored position, colour, icon size and alpha, writing each change to
 * PanelSettingSPUtils as soon as it happens and then redrawing through initStatus. The preview
 * button opens PanelActivity, which reads the same stored values. Confirm posts PanelPositionEvent
 * and closes the screen. Two feed ad slots are filled when the settings-menu ad flag is on, and
 * onResume hides both slots once the market-commented flag is set.
 */
package com.pelvelix.szbxf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseActivity;
import com.leon.base.utils.SPUtils;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.adapter.PanelColorAdapter;
import com.pelvelix.szbxf.event.PanelPositionEvent;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 面板设置. Every control stores its value at once and redraws the screen from the stored values.
 */
public class PanelSettingActivity extends BaseActivity {
    /**
     * The size seek bar runs from 0; its progress plus this is the icon size in dp.
     */
    private static final int MIN_SIZE = 20;

    @BindView(R.id.panel_position_iv)
    ImageView panel_position_iv;
    @BindView(R.id.panel_position_right_tv)
    TextView panel_position_right_tv;
    @BindView(R.id.panel_position_center_tv)
    TextView panel_position_center_tv;
    @BindView(R.id.panel_position_bottom_tv)
    TextView panel_position_bottom_tv;
    @BindView(R.id.color_recycler_view)
    RecyclerView color_recycler_view;
    @BindView(R.id.size_tv)
    TextView size_tv;
    @BindView(R.id.alpha_tv)
    TextView alpha_tv;
    @BindView(R.id.size_seek_bar)
    SeekBar size_seek_bar;
    @BindView(R.id.alpha_seek_bar)
    SeekBar alpha_seek_bar;
    @BindView(R.id.ad_layout_1)
    FrameLayout ad_layout_1;
    @BindView(R.id.ad_layout_2)
    FrameLayout ad_layout_2;
    @BindView(R.id.panel_position_right_select_iv)
    ImageView panel_position_right_select_iv;
    @BindView(R.id.panel_position_center_select_iv)
    ImageView panel_position_center_select_iv;
    @BindView(R.id.panel_position_bottom_select_iv)
    ImageView panel_position_bottom_select_iv;

    private PanelColorAdapter colorAdapter;

    @Override
    protected int getViewId() {
        return R.layout.activity_panel_setting;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // The colour swatches scroll horizontally in a single row.
        color_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorAdapter = new PanelColorAdapter(this);
        color_recycler_view.setAdapter(colorAdapter);

        // The size listener stores the value on every progress change, including the changes made
        // by setProgress in initStatus; for example, progress 10 stores and shows 30.
        size_seek_bar.setOnSeekBarChangeListener(new OnProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PanelSettingSPUtils.getInstance().setPanelSize(progress + MIN_SIZE);
                size_tv.setText(String.valueOf(progress + MIN_SIZE));
            }
        });
        // Alpha is stored exactly as the progress value and shown as a percentage; for example,
        // progress 40 shows "40%".
        alpha_seek_bar.setOnSeekBarChangeListener(new OnProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PanelSettingSPUtils.getInstance().setPanelAlpha(progress);
                alpha_tv.setText(progress + "%");
            }
        });
        // initStatus runs after both listeners are attached, so the progress it restores passes
        // through them and is written back unchanged.
        initStatus();

        // Both slots are requested with the same ad id.
        if (SPUtils.getInstance(this).getSettingAndMenuXinXiLiuAdShow()) {
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSettingAndMenuXinXiLiuAdId(), ad_layout_1);
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSettingAndMenuXinXiLiuAdId(), ad_layout_2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so the slots disappear once the flag is set, even on a
        // screen that is already open.
        if (SPUtils.getInstance(this).getMarketCommented()) {
            ad_layout_1.setVisibility(View.GONE);
            ad_layout_2.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws every control from the stored values.
     */
    private void initStatus() {
        // Positions are 1 right, 2 center and 3 bottom; the matching row gets the selected colour
        // and selected icon, and the other two rows get the unselected ones.
        int position = PanelSettingSPUtils.getInstance().getPanelPosition();
        int selected = getResources().getColor(R.color.color_1075f3);
        int unselected = getResources().getColor(R.color.color_333333);
        panel_position_right_tv.setTextColor(position == 1 ? selected : unselected);
        panel_position_center_tv.setTextColor(position == 2 ? selected : unselected);
        panel_position_bottom_tv.setTextColor(position == 3 ? selected : unselected);
        panel_position_right_select_iv.setImageResource(position == 1 ? R.mipmap.menu_selected : R.mipmap.menu_unselect);
        panel_position_center_select_iv.setImageResource(position == 2 ? R.mipmap.menu_selected : R.mipmap.menu_unselect);
        panel_position_bottom_select_iv.setImageResource(position == 3 ? R.mipmap.menu_selected : R.mipmap.menu_unselect);
        // The preview image falls back to the right-hand layout for 1 and for any unknown value,
        // the same fallback PanelActivity uses.
        panel_position_iv.setImageResource(position == 2 ? R.mipmap.panel_position_center
                : position == 3 ? R.mipmap.panel_position_bottom : R.mipmap.panel_position_right);
        // Rebinding the swatches moves their mark to the stored index, for example after defaults
        // are restored.
        colorAdapter.notifyDataSetChanged();
        // Stored size minus MIN_SIZE gives the progress; for example, a stored 36 sets progress
        // 16.
        size_seek_bar.setProgress(PanelSettingSPUtils.getInstance().getPanelSize() - MIN_SIZE);
        alpha_seek_bar.setProgress(PanelSettingSPUtils.getInstance().getPanelAlpha());
        // The labels are also set directly because setProgress does not call the listener when the
        // progress is unchanged.
        size_tv.setText(String.valueOf(PanelSettingSPUtils.getInstance().getPanelSize()));
        alpha_tv.setText(PanelSettingSPUtils.getInstance().getPanelAlpha() + "%");
    }

    /**
     * Each position row stores its number and redraws at once; nothing else is notified until
     * confirm.
     */
    @OnClick(R.id.panel_position_right_layout)
    public void panelPositionRightClick() {
        PanelSettingSPUtils.getInstance().setPanelPosition(1);
        initStatus();
    }

    @OnClick(R.id.panel_position_center_layout)
    public void panelPositionCenterClick() {
        PanelSettingSPUtils.getInstance().setPanelPosition(2);
        initStatus();
    }

    @OnClick(R.id.panel_position_bottom_layout)
    public void panelPositionBottomClick() {
        PanelSettingSPUtils.getInstance().setPanelPosition(3);
        initStatus();
    }

    /**
     * 预览
     */
    @OnClick(R.id.right_menu_tv)
    public void rightMenuClick() {
        startActivity(new Intent(this, PanelActivity.class));
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.default_tv)
    public void defaultClick() {
        // Restores all four settings to PanelSettingSPUtils's default constants, then redraws,
        // which also moves the seek bars and the colour mark.
        PanelSettingSPUtils.getInstance().setPanelPosition(PanelSettingSPUtils.DEFAULT_POSITION);
        PanelSettingSPUtils.getInstance().setPanelColorIndex(PanelSettingSPUtils.DEFAULT_COLOR_INDEX);
        PanelSettingSPUtils.getInstance().setPanelSize(PanelSettingSPUtils.DEFAULT_SIZE);
        PanelSettingSPUtils.getInstance().setPanelAlpha(PanelSettingSPUtils.DEFAULT_ALPHA);
        initStatus();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        // Values are already stored; the event only tells subscribers that the panel settings may
        // have changed.
        EventBus.getDefault().post(new PanelPositionEvent());
        finish();
    }

    /**
     * Empty touch callbacks, so each seek bar listener only has to implement onProgressChanged.
     */
    private abstract static class OnProgressListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

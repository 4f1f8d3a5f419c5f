/*
 * Shows the stored floating-ball position as a text label and opens BallPositionDialog when its
 * row is tapped. The dialog's dismiss listener reads the stored value again, so the label changes
 * as soon as the dialog closes.
 */
package com.pelvelix.szbxf.activity;

import android.widget.TextView;

import com.leon.base.base.BaseActivity;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.dialog.BallPositionDialog;
import com.pelvelix.szbxf.utils.BallSettingSPUtils;

/**
 * 悬浮球设置: shows the stored ball position and opens BallPositionDialog to change it.
 */
public class BallSettingActivity extends BaseActivity {
    /**
     * Indexed by the stored position minus one, so getBallPosition must return 1 to 3; for
     * example, a stored 3 shows "自动".
     */
    private static final String[] POSITION_NAMES = {"随机", "固定", "自动"};

    private TextView ball_position_tv;
    private BallPositionDialog ballPositionDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_ball_setting;
    }

    @Override
    protected void initDialogs() {
        ballPositionDialog = new BallPositionDialog(this);
        // The label is refreshed on every dismissal, whether or not a new position was chosen.
        ballPositionDialog.setOnDismissListener(dialog -> showPosition());
    }

    @Override
    protected void initViews() {
        ball_position_tv = findViewById(R.id.ball_position_tv);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.ball_position_layout).setOnClickListener(v -> ballPositionDialog.show());
        showPosition();
    }

    private void showPosition() {
        ball_position_tv.setText(POSITION_NAMES[BallSettingSPUtils.getInstance().getBallPosition() - 1]);
    }
}

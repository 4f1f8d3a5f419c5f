/*
 * Shows a bottom sheet where the user picks one of three floating-ball position modes, stored as
 * 1, 2 or 3 through BallSettingSPUtils. init binds the views and then paints the labels from the
 * stored preference. Each click handler stores its value, updates the position field, repaints the
 * labels, refreshes the shared BallView if the ball is shown, and closes the sheet. The highlight
 * always follows the stored preference, not the position field.
 */
package com.pelvelix.szbxf.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseBottomDialog;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.utils.BallSettingSPUtils;
import com.pelvelix.szbxf.widget.BallView;

/**
 * Description: 悬浮球位置dialog
 */
public class BallPositionDialog extends BaseBottomDialog {

    @BindView(R.id.position_random_tv)
    TextView position_random_tv;
    @BindView(R.id.position_fixed_tv)
    TextView position_fixed_tv;
    @BindView(R.id.position_auto_tv)
    TextView position_auto_tv;

    /**
     * Holds the last choice made in this dialog. It starts at 1 whatever the stored preference is,
     * and updateBallView reads it only after a click handler has set it.
     */
    private int position = 1;

    /**
     * Both the back key and a touch outside close the sheet without changing the stored position.
     */
    public BallPositionDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void init() {
        // Binding must happen before initStatus, which dereferences all three TextViews.
        ButterKnife.bind(this);

        initStatus();
    }

    @OnClick(R.id.position_random_tv)
    public void positionRandomClick() {
        // The preference is written before initStatus because initStatus reads the stored value,
        // not the field.
        BallSettingSPUtils.getInstance().setBallPosition(1);
        position = 1;
        // Repainting before dismiss means the tapped label is highlighted while the sheet animates
        // away.
        initStatus();
        updateBallView();
        dismiss();
    }

    @OnClick(R.id.position_fixed_tv)
    public void positionFixedClick() {
        BallSettingSPUtils.getInstance().setBallPosition(2);
        position = 2;
        initStatus();
        updateBallView();
        dismiss();
    }

    @OnClick(R.id.position_auto_tv)
    public void positionAutoClick() {
        BallSettingSPUtils.getInstance().setBallPosition(3);
        position = 3;
        initStatus();
        updateBallView();
        dismiss();
    }

    /**
     * Writes the position again, then reapplies image, size and alpha to the global BallView only
     * while the ball is enabled. When the ball is hidden, only the preference changes.
     */
    private void updateBallView() {
        BallSettingSPUtils.getInstance().setBallPosition(position);
        if (BallSettingSPUtils.getInstance().getBallShow()) {
            BallView.getView().updateBallImg(getContext());
            BallView.getView().updateBallSize(getContext());
            BallView.getView().updateBallAlpha();
        }
    }

    /**
     * Resets all three labels to color_333333 and then highlights the one matching the stored
     * value. For example, a stored 2 turns position_fixed_tv color_1075f3. A value outside 1 to 3
     * leaves every label gray.
     */
    private void initStatus() {
        position_random_tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        position_fixed_tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        position_auto_tv.setTextColor(getContext().getResources().getColor(R.color.color_333333));

        switch (BallSettingSPUtils.getInstance().getBallPosition()) {
            case 1:
                position_random_tv.setTextColor(getContext().getResources().getColor(R.color.color_1075f3));
                break;
            case 2:
                position_fixed_tv.setTextColor(getContext().getResources().getColor(R.color.color_1075f3));
                break;
            case 3:
                position_auto_tv.setTextColor(getContext().getResources().getColor(R.color.color_1075f3));
                break;
        }
    }

    /**
     * init inflates this layout; it must contain the three position_* ids bound above.
     */
    @Override
    protected int getViewId() {
        return R.layout.dialog_ball_position;
    }
}

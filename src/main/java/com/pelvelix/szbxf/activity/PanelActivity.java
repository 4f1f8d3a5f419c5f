/*
 * Shows one of three panel dialogs, chosen by the stored panel position, and ties this activity's
 * lifetime to that dialog. Closing the dialog finishes the activity, and a FinishPanelEvent from
 * the default EventBus finishes it too. onDestroy then releases the dialog and unregisters from
 * the bus that onCreate registered with.
 */
package com.pelvelix.szbxf.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvelix.szbxf.dialog.PanelBottomDialog;
import com.pelvelix.szbxf.dialog.PanelCenterDialog;
import com.pelvelix.szbxf.dialog.PanelRightDialog;
import com.pelvelix.szbxf.event.FinishPanelEvent;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A see-through screen that shows the panel dialog of the stored position. It ends when the
 * dialog closes (a tap outside) or on FinishPanelEvent.
 */
public class PanelActivity extends AppCompatActivity {
    private Dialog dialog;
    /**
     * Holds the chosen dialog's destroy method, because the dialog itself is kept only as a plain
     * Dialog.
     */
    private Runnable destroy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Only 2 (center) and 3 (bottom) are matched; 1 and any other stored value fall through to
        // the right-hand dialog.
        switch (PanelSettingSPUtils.getInstance().getPanelPosition()) {
            case 2:
                PanelCenterDialog center = new PanelCenterDialog(this, this);
                dialog = center;
                destroy = center::destroy;
                break;
            case 3:
                PanelBottomDialog bottom = new PanelBottomDialog(this, this);
                dialog = bottom;
                destroy = bottom::destroy;
                break;
            default:
                PanelRightDialog right = new PanelRightDialog(this, this);
                dialog = right;
                destroy = right::destroy;
                break;
        }
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPanelEvent(FinishPanelEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dismiss listener is cleared before dismissing, so this dismissal does not call
        // finish on an activity that is already being destroyed.
        destroy.run();
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

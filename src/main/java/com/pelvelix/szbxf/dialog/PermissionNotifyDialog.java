/*
 * Shows a centered prompt that explains a permission and asks whether to request it. The caller
 * fills the title and description through setData, which needs the views bound by init. Confirm
 * notifies the listener, if one was given, and then closes; cancel only closes.
 */
package com.pelvelix.szbxf.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseCenter2Dialog;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.listener.OnPermissionNotifyListener;

/**
 * Description: 申请权限dialog
 */
public class PermissionNotifyDialog extends BaseCenter2Dialog {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.description_tv)
    TextView description_tv;

    /**
     * May be null, in which case confirm just dismisses.
     */
    private OnPermissionNotifyListener onPermissionNotifyListener;

    public PermissionNotifyDialog(@NonNull Context context, OnPermissionNotifyListener onPermissionNotifyListener) {
        super(context);
        this.onPermissionNotifyListener = onPermissionNotifyListener;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    /**
     * Writes straight into the bound TextViews, so call it only after init has bound them.
     */
    public void setData(String title, String description) {
        title_tv.setText(title);
        description_tv.setText(description);
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        // The listener runs before dismiss, so its permission request starts while the dialog is
        // still attached.
        if (onPermissionNotifyListener != null)
            onPermissionNotifyListener.onRequestPermission();
        dismiss();
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_notify;
    }
}

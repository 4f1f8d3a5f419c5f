package com.leon.base.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leon.base.R;
import com.leon.base.base.BaseCenter2Dialog;
import com.leon.base.listener.OnYesNoListener;

/**
 * A question with confirm and cancel. Confirm hands the value given to setData to the listener;
 * both buttons close the dialog.
 */
public class YesNoDialog extends BaseCenter2Dialog {
    private TextView title_tv;
    private OnYesNoListener listener;
    private int data;

    public YesNoDialog(@NonNull Context context, OnYesNoListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            listener.onConfirm(data);
            dismiss();
        });
        findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            listener.onCancel();
            dismiss();
        });
    }

    /**
     * Call after show, once the views exist.
     */
    public void setTitle(String title) {
        title_tv.setText(title);
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_yes_no;
    }
}

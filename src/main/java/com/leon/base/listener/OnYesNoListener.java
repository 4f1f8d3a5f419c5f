package com.leon.base.listener;

public interface OnYesNoListener {
    /**
     * Receives the value given to YesNoDialog.setData.
     */
    void onConfirm(int data);

    void onCancel();
}

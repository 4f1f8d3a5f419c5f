/*
 * Overrides only placeWindow. Gravity END puts the window at the right edge in left-to-right
 * layouts and at the left in right-to-left ones; it is full height, with width taken from the
 * content.
 */
package com.leon.base.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog along the right edge, full height.
 */
public abstract class BaseRightDialog extends BaseCenterDialog {

    public BaseRightDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.END);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}

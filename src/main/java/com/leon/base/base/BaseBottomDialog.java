/*
 * Overrides only placeWindow, which BaseCenterDialog.onCreate calls before init. The window sits
 * at the bottom, as wide as its parent and as tall as its content.
 */
package com.leon.base.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * A dialog along the bottom edge, full width.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {

    public BaseBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Overrides only placeWindow: the window is centred, its height wraps the content, and its width
 * comes from the screen width when the dialog is created.
 */
package com.leon.base.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.leon.base.utils.ScreenUtils;

/**
 * A centred dialog four fifths of the screen wide.
 */
public abstract class BaseCenter2Dialog extends BaseCenterDialog {

    public BaseCenter2Dialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.CENTER);
        // Integer arithmetic that multiplies first: a 1080-pixel screen gives 1080 * 4 / 5 = 864
        // pixels.
        window.setLayout(ScreenUtils.getInstance().getScreenWidth(getContext()) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

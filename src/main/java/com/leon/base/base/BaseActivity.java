package com.leon.base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getViewId, then runs initDialogs and initViews, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        initDialogs();
        initViews();
    }

    protected abstract int getViewId();

    protected void initDialogs() {
    }

    protected abstract void initViews();
}

/*
 * Reuses the base dialog's create order (layout, then window placement, then init) but with its
 * own placement: top edge, full width, height from content. init binds the name and description
 * views, and setPermission fills them later.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;

/**
 * Says at the top of the screen which permission is being asked for and why.
 */
public class PermissionDialog extends BaseCenterDialog {
    private TextView name_tv;
    private TextView description_tv;

    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeWindow(Window window) {
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void init() {
        // Runs from BaseCenterDialog.onCreate after setContentView, so these ids already resolve
        // inside this dialog's layout.
        name_tv = findViewById(R.id.name_tv);
        description_tv = findViewById(R.id.description_tv);
    }

    /**
     * Call after show, once the views exist.
     */
    public void setPermission(String name, String description) {
        name_tv.setText(name);
        description_tv.setText(description);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission;
    }
}

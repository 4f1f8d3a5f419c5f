package com.leon.base.model;

import android.graphics.drawable.Drawable;

/**
 * An app that the launcher can start: its label, package name, icon (loaded later) and whether it
 * is one of the user's menu items.
 */
public class InstalledApp {
    private String name;
    private String pkg_name;
    private Drawable icon;
    private boolean selected;

    public InstalledApp(String name, String pkg_name, boolean selected) {
        this.name = name;
        this.pkg_name = pkg_name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.leon.base.model;

/**
 * A system settings page (Wi-Fi, display ...), known by its index in the app's entrance list.
 */
public class FastEntrance {
    private int index;
    private String name;
    private int icon_id;
    private boolean selected;

    public FastEntrance(int index, String name, int icon_id, boolean selected) {
        this.index = index;
        this.name = name;
        this.icon_id = icon_id;
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

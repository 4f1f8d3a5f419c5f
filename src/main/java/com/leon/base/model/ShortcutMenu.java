package com.leon.base.model;

/**
 * A shortcut action (back, home, lock screen ...), known by its index in the app's shortcut list.
 */
public class ShortcutMenu {
    private int index;
    private String name;
    private int icon_id;
    private boolean selected;

    public ShortcutMenu(int index, String name, int icon_id, boolean selected) {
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

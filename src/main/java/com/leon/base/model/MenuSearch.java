package com.leon.base.model;

/**
 * One search hit. The type (1 app, 2 shortcut menu, 3 fast entrance) says which sub-object is set;
 * searchName is the name as HTML, with the matched text highlighted.
 */
public class MenuSearch {
    private int type;
    private String searchName;
    private InstalledApp installedApp;
    private ShortcutMenu shortcutMenu;
    private FastEntrance fastEntrance;

    public MenuSearch(int type, String searchName) {
        this.type = type;
        this.searchName = searchName;
    }

    public int getType() {
        return type;
    }

    public String getSearchName() {
        return searchName;
    }

    public InstalledApp getInstalledApp() {
        return installedApp;
    }

    public void setInstalledApp(InstalledApp installedApp) {
        this.installedApp = installedApp;
    }

    public ShortcutMenu getShortcutMenu() {
        return shortcutMenu;
    }

    public void setShortcutMenu(ShortcutMenu shortcutMenu) {
        this.shortcutMenu = shortcutMenu;
    }

    public FastEntrance getFastEntrance() {
        return fastEntrance;
    }

    public void setFastEntrance(FastEntrance fastEntrance) {
        this.fastEntrance = fastEntrance;
    }
}

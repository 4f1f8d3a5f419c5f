package com.leon.base.model;

/**
 * One stored menu item. The type says which sub-object is set: 1 an installed app, 2 a shortcut
 * menu, 3 a fast entrance. Type 4 is the home screen's add tile and is never stored.
 */
public class FunctionMenu {
    private long id;
    private int type;
    private InstalledApp installedApp;
    private ShortcutMenu shortcutMenu;
    private FastEntrance fastEntrance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

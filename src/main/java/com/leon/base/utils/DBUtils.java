/*
 * Stores the user's chosen menu items in one table, with the type column telling them apart:
 * installed apps match on pkg_name, while shortcut menus and fast entrances match on menu_index.
 * The three public select methods turn their object's selected flag into an insert or a delete
 * through select. functionMenuList rebuilds FunctionMenu objects in insertion order, and
 * deleteFunctionMenu removes one row by id and reports the result over EventBus.
 */
package com.leon.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.leon.base.event.FunctionMenuDeleteEvent;
import com.leon.base.model.FastEntrance;
import com.leon.base.model.FunctionMenu;
import com.leon.base.model.InstalledApp;
import com.leon.base.model.ShortcutMenu;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's menu items in one SQLite table: apps by package name and label, shortcut menus and
 * fast entrances by their index and name. init must run once (the Application does it) before
 * getInstance.
 */
public class DBUtils extends SQLiteOpenHelper {
    private static DBUtils instance;

    private DBUtils(Context context) {
        // Database version 1. onUpgrade is empty, so raising this number would leave an existing
        // table unchanged.
        super(context, "function_menu.db", null, 1);
    }

    public static void init(Context context) {
        instance = new DBUtils(context.getApplicationContext());
    }

    public static DBUtils getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow, so ordering by id gives insertion order. pkg_name is
        // written only for type 1, and menu_index only for types 2 and 3.
        db.execSQL("CREATE TABLE function_menu (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, "
                + "pkg_name TEXT, name TEXT, menu_index INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A new modifiable list in stored order, each item with its sub-object marked selected.
     */
    public List<FunctionMenu> functionMenuList() {
        List<FunctionMenu> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("function_menu", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                FunctionMenu menu = new FunctionMenu();
                menu.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                menu.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                int index = cursor.getInt(cursor.getColumnIndexOrThrow("menu_index"));
                // No icons are stored: shortcut menus and fast entrances get icon id 0, and apps
                // get no Drawable. Rows of any other type are still added, with no sub-object set.
                if (menu.getType() == 1)
                    menu.setInstalledApp(new InstalledApp(name, cursor.getString(cursor.getColumnIndexOrThrow("pkg_name")), true));
                else if (menu.getType() == 2)
                    menu.setShortcutMenu(new ShortcutMenu(index, name, 0, true));
                else if (menu.getType() == 3)
                    menu.setFastEntrance(new FastEntrance(index, name, 0, true));
                list.add(menu);
            }
        }
        return list;
    }

    public void installedAppSelect(InstalledApp app) {
        // Apps pass null as index, which makes select store the key in pkg_name.
        select(app.isSelected(), 1, "pkg_name", app.getPkg_name(), app.getName(), null);
    }

    public void shortcutMenuSelect(ShortcutMenu menu) {
        // The index serves twice: as a string for the where clause and as the Integer value to
        // store.
        select(menu.isSelected(), 2, "menu_index", String.valueOf(menu.getIndex()), menu.getName(), menu.getIndex());
    }

    public void fastEntranceSelect(FastEntrance entrance) {
        select(entrance.isSelected(), 3, "menu_index", String.valueOf(entrance.getIndex()), entrance.getName(), entrance.getIndex());
    }

    /**
     * Adds the item when it is selected and not stored yet, and removes it when it is not selected.
     */
    private void select(boolean selected, int type, String keyColumn, String key, String name, Integer index) {
        // Example: selecting shortcut index 3 queries type = 2 AND menu_index = 3; with no hit, it
        // inserts type 2, the name and menu_index 3. Unselecting deletes every row matching that
        // pair.
        SQLiteDatabase db = getWritableDatabase();
        String where = "type = ? AND " + keyColumn + " = ?";
        String[] args = {String.valueOf(type), key};
        if (!selected) {
            db.delete("function_menu", where, args);
            return;
        }
        try (Cursor cursor = db.query("function_menu", new String[]{"id"}, where, args, null, null, null)) {
            // A row already exists, so returning here keeps one row per item when the same
            // selection is saved twice.
            if (cursor.getCount() > 0) return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("name", name);
        if (index == null) values.put("pkg_name", key);
        else values.put("menu_index", index);
        db.insert("function_menu", null, values);
    }

    /**
     * Deletes the stored item and posts the outcome with the list position it was shown at.
     */
    public void deleteFunctionMenu(FunctionMenu menu, int position) {
        // Deleting by primary key removes at most one row, so rows is 1 or 0, and 0 when the id
        // was already gone.
        int rows = getWritableDatabase().delete("function_menu", "id = ?", new String[]{String.valueOf(menu.getId())});
        // The position is passed through untouched, for the subscriber to match against its own
        // list.
        EventBus.getDefault().post(new FunctionMenuDeleteEvent(rows > 0, position));
    }
}

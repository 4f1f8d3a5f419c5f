/*
 * Builds the three kinds of menu items from fixed tables indexed by position, marks the ones
 * already stored in the database, and runs a stored FunctionMenu. Type 1 is an installed app keyed
 * by package name. Type 2 is a shortcut and type 3 a fast entrance, both keyed by their index into
 * the tables, so the order of the tables is part of the stored data. App lists and icons are
 * gathered on new threads and handed back through EventBus events, not as return values. search
 * works on lists the caller already holds and returns highlighted matches in app, shortcut,
 * entrance order.
 */
package com.pelvelix.szbxf.utils;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;

import com.leon.base.model.FastEntrance;
import com.leon.base.model.FunctionMenu;
import com.leon.base.model.InstalledApp;
import com.leon.base.model.MenuSearch;
import com.leon.base.model.ShortcutMenu;
import com.leon.base.utils.DBUtils;
import com.leon.base.widget.MyToast;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.event.BlueToothEvent;
import com.pelvelix.szbxf.event.InstalledAppEvent;
import com.pelvelix.szbxf.event.InstalledAppIconEvent;
import com.pelvelix.szbxf.event.LockScreenEvent;
import com.pelvelix.szbxf.service.MyAccessibilityService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the menu items are and what they do: the shortcut menus and fast entrances by index, the
 * launcher apps, the search over all three, and running one stored item.
 */
public class MenuUtils {
    private static final MenuUtils instance = new MenuUtils();

    /**
     * Indexes 0 to 4 here are what ShortcutMenu stores, and runMenu treats 3 and 4 specially, so
     * reordering these entries changes what saved shortcuts do.
     */
    private static final String[] SHORTCUT_NAMES = {"返回", "主页", "最近任务", "锁屏", "蓝牙开关"};
    private static final int[] SHORTCUT_ICONS = {R.mipmap.shortcut_back, R.mipmap.shortcut_home,
            R.mipmap.shortcut_recents, R.mipmap.shortcut_lock, R.mipmap.shortcut_bluetooth};
    /**
     * Only indexes 0 to 2 have a global action, and runMenu never reaches this array for 3 or 4.
     */
    private static final int[] SHORTCUT_ACTIONS = {AccessibilityService.GLOBAL_ACTION_BACK,
            AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS};

    /**
     * Index i of the names, icons and actions arrays describes the same entrance, so the three
     * must keep the same length and order.
     */
    private static final String[] FAST_ENTRANCE_NAMES = {"WLAN", "蓝牙", "定位", "显示", "声音", "应用"};
    private static final int[] FAST_ENTRANCE_ICONS = {R.mipmap.fast_wifi, R.mipmap.fast_bluetooth,
            R.mipmap.fast_location, R.mipmap.fast_display, R.mipmap.fast_sound, R.mipmap.fast_apps};
    private static final String[] FAST_ENTRANCE_ACTIONS = {Settings.ACTION_WIFI_SETTINGS,
            Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            Settings.ACTION_DISPLAY_SETTINGS, Settings.ACTION_SOUND_SETTINGS, Settings.ACTION_APPLICATION_SETTINGS};

    public static MenuUtils getInstance() {
        return instance;
    }

    public int getShortcutIcon(int index) {
        return SHORTCUT_ICONS[index];
    }

    public int getFastEntranceIcon(int index) {
        return FAST_ENTRANCE_ICONS[index];
    }

    /**
     * Loads the package's icon in the background and posts it as InstalledAppIconEvent with the
     * given list position.
     */
    public void getAppIcon(Context context, String pkg_name, int position) {
        // The PackageManager is taken from the application context before the thread starts, so
        // the thread holds no reference to the context that was passed in.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        new Thread(() -> {
            try {
                Drawable icon = pm.getApplicationIcon(pkg_name);
                // The position travels with the icon so the receiver can tell which row it belongs
                // to, because icons may arrive in any order. A package that is gone posts nothing,
                // so its row never gets an icon event.
                EventBus.getDefault().post(new InstalledAppIconEvent(icon, position));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }).start();
    }

    public List<ShortcutMenu> shortcutMenuList() {
        // One database read gives all the stored indexes, and each row is marked selected by
        // membership; for example, stored shortcuts 1 and 3 mark only rows 1 and 3.
        Set<Integer> stored = storedIndexes(2);
        List<ShortcutMenu> list = new ArrayList<>();
        for (int i = 0; i < SHORTCUT_NAMES.length; i++)
            list.add(new ShortcutMenu(i, SHORTCUT_NAMES[i], SHORTCUT_ICONS[i], stored.contains(i)));
        return list;
    }

    public List<FastEntrance> fastEntranceList() {
        Set<Integer> stored = storedIndexes(3);
        List<FastEntrance> list = new ArrayList<>();
        for (int i = 0; i < FAST_ENTRANCE_NAMES.length; i++)
            list.add(new FastEntrance(i, FAST_ENTRANCE_NAMES[i], FAST_ENTRANCE_ICONS[i], stored.contains(i)));
        return list;
    }

    /**
     * Type 2 reads the shortcut index and any other type reads the fast entrance index, so only 2
     * and 3 are meaningful here. Duplicate rows in the database collapse in the set.
     */
    private Set<Integer> storedIndexes(int type) {
        Set<Integer> set = new LinkedHashSet<>();
        for (FunctionMenu menu : DBUtils.getInstance().functionMenuList()) {
            if (menu.getType() == type)
                set.add(type == 2 ? menu.getShortcutMenu().getIndex() : menu.getFastEntrance().getIndex());
        }
        return set;
    }

    /**
     * Lists the launcher apps in the background, each marked selected when it is stored, and
     * posts them as InstalledAppEvent.
     */
    public void loadInstalledApps(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        new Thread(() -> {
            // The stored package names are read inside the thread, so the database query also runs
            // off the caller's thread.
            Set<String> stored = new LinkedHashSet<>();
            for (FunctionMenu menu : DBUtils.getInstance().functionMenuList())
                if (menu.getType() == 1) stored.add(menu.getInstalledApp().getPkg_name());
            // An app with several launcher activities appears once, under the label of the first
            // activity the query returns.
            Set<String> seen = new LinkedHashSet<>();
            List<InstalledApp> list = new ArrayList<>();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
                String pkg = info.activityInfo.packageName;
                if (seen.add(pkg))
                    list.add(new InstalledApp(info.loadLabel(pm).toString(), pkg, stored.contains(pkg)));
            }
            EventBus.getDefault().post(new InstalledAppEvent(list));
        }).start();
    }

    /**
     * The apps, shortcut menus and fast entrances whose name contains the key, ignoring case, in
     * that order; each name comes back as HTML with the match highlighted.
     */
    public List<MenuSearch> search(String key, List<InstalledApp> apps, List<ShortcutMenu> shortcuts, List<FastEntrance> entrances) {
        List<MenuSearch> result = new ArrayList<>();
        // A null or empty key returns no matches rather than every item.
        if (TextUtils.isEmpty(key)) return result;
        for (InstalledApp app : apps) {
            String html = highlight(app.getName(), key);
            // Items whose name lacks the key are skipped. The type number given to MenuSearch
            // matches FunctionMenu's 1, 2 or 3.
            if (html == null) continue;
            MenuSearch search = new MenuSearch(1, html);
            search.setInstalledApp(app);
            result.add(search);
        }
        for (ShortcutMenu menu : shortcuts) {
            String html = highlight(menu.getName(), key);
            if (html == null) continue;
            MenuSearch search = new MenuSearch(2, html);
            search.setShortcutMenu(menu);
            result.add(search);
        }
        for (FastEntrance entrance : entrances) {
            String html = highlight(entrance.getName(), key);
            if (html == null) continue;
            MenuSearch search = new MenuSearch(3, html);
            search.setFastEntrance(entrance);
            result.add(search);
        }
        return result;
    }

    /**
     * Tries each start position for a case-insensitive match and wraps only the first one. Every
     * part is HTML-encoded, so a character such as < in a name cannot break the markup. Example:
     * name Settings with key TIN matches at start 3 and gives Set, then tin inside the font tag,
     * then gs. Returns null when the key never fits, which includes a key longer than the name.
     */
    private String highlight(String name, String key) {
        for (int start = 0; start + key.length() <= name.length(); start++) {
            if (name.regionMatches(true, start, key, 0, key.length())) {
                int end = start + key.length();
                return TextUtils.htmlEncode(name.substring(0, start)) + "<font color=\"#1075f3\">"
                        + TextUtils.htmlEncode(name.substring(start, end)) + "</font>"
                        + TextUtils.htmlEncode(name.substring(end));
            }
        }
        return null;
    }

    /**
     * Runs one menu item: opens the app, performs the shortcut or opens the settings page.
     */
    public void runMenu(Context context, FunctionMenu menu) {
        Intent intent = null;
        // A type other than 1, 2 or 3 leaves intent null and does nothing.
        switch (menu.getType()) {
            case 1:
                intent = context.getPackageManager().getLaunchIntentForPackage(menu.getInstalledApp().getPkg_name());
                // With a null intent the toast is the only outcome; nothing is started below.
                if (intent == null) MyToast.show(context, "应用未安装");
                break;
            case 2:
                int index = menu.getShortcutMenu().getIndex();
                // Bluetooth is checked before the service, so its event is posted even when the
                // accessibility service is not connected; lock screen and the global actions both
                // need the service.
                if (index == 4) {
                    EventBus.getDefault().post(new BlueToothEvent());
                } else if (MyAccessibilityService.service == null) {
                    MyToast.show(context, "请先开启辅助服务");
                } else if (index == 3) {
                    EventBus.getDefault().post(new LockScreenEvent());
                } else {
                    // Only indexes 0 to 2 reach this line, which matches the length of
                    // SHORTCUT_ACTIONS.
                    MyAccessibilityService.service.performGlobalAction(SHORTCUT_ACTIONS[index]);
                }
                break;
            case 3:
                intent = new Intent(FAST_ENTRANCE_ACTIONS[menu.getFastEntrance().getIndex()]);
                break;
        }
        if (intent != null) {
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

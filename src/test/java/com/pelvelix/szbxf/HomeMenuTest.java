/*
 * Checks the home menu that MainActivity lists from stored function-menu items, each drawn with
 * its name and icon and followed by an add tile. Every DBUtils selection call writes at once:
 * selecting adds an item, and unselecting removes it. AddMenuActivity offers apps, shortcut menus
 * and fast entrances in three tabs, plus a search over all three. Home reloads from the database
 * when AddMenuActivity returns, even with a cancelled result. Deleting asks for confirmation first
 * and reports a failure with a toast. Assertions read the database back through storedTypes, so
 * they check what was stored as well as what is drawn.
 */
package com.pelvelix.szbxf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.dialog.YesNoDialog;
import com.leon.base.model.FunctionMenu;
import com.leon.base.model.InstalledApp;
import com.leon.base.model.MenuSearch;
import com.leon.base.model.ShortcutMenu;
import com.leon.base.utils.DBUtils;
import com.pelvelix.szbxf.activity.AddMenuActivity;
import com.pelvelix.szbxf.utils.MenuUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home menu list, adding items through AddMenuActivity, deleting them.
 */
public class HomeMenuTest extends AppTestCase {

    /**
     * Each call builds a new MainActivity, which reads the stored items when created.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String name(RecyclerView list, int position) {
        // Compares plain text, so any styling spans on the name are dropped.
        return ((TextView) row(list, position).findViewById(R.id.name_tv)).getText().toString();
    }

    /**
     * Keeps only each stored item's type, in the order functionMenuList returns them. The tests
     * below show 1 for an installed app, 2 for a shortcut menu and 3 for a fast entrance.
     */
    private static List<Integer> storedTypes() {
        List<Integer> types = new ArrayList<>();
        for (FunctionMenu menu : DBUtils.getInstance().functionMenuList()) types.add(menu.getType());
        return types;
    }

    @Test
    public void homeListsStoredItemsWithTheirIconsAndTheAddTileLast() throws Exception {
        installApp("com.example.calc", "Calculator");
        DBUtils.getInstance().installedAppSelect(new InstalledApp("Calculator", "com.example.calc", true));
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(3, "锁屏", 0, true));
        RecyclerView list = launch().findViewById(R.id.recycler_view);

        // Two stored items plus the add tile make three rows; the tile, at index 2, has view type
        // 4.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(4, list.getAdapter().getItemViewType(2));
        assertEquals("Calculator", name(list, 0));
        assertEquals("锁屏", name(list, 1));
        // The shortcut icon is a resource that is there at once, while the app icon arrives later,
        // so the test waits for it.
        assertEquals(R.mipmap.shortcut_lock, resOf((ImageView) row(list, 1).findViewById(R.id.icon_iv)));
        waitFor(() -> ((ImageView) row(list, 0).findViewById(R.id.icon_iv)).getDrawable() != null);
        assertNotNull(((ImageView) row(list, 0).findViewById(R.id.icon_iv)).getDrawable());
    }

    @Test
    public void addingFromAllThreeTabsStoresEachAndHomeReloads() throws Exception {
        installApp("com.example.calc", "Calculator");
        MainActivity main = launch();
        RecyclerView home = main.findViewById(R.id.recycler_view);
        // With an empty database, row 0 is the add tile, and its add button starts
        // AddMenuActivity.
        tap(row(home, 0).findViewById(R.id.add_iv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddMenuActivity.class.getName(), intent.getComponent().getClassName());

        AddMenuActivity add = Robolectric.buildActivity(AddMenuActivity.class, intent).setup().get();
        RecyclerView apps = add.findViewById(R.id.app_recycler_view);
        // Apps load in the background. The list is then scanned for Calculator, because other
        // installed apps may come before it.
        waitFor(() -> apps.getAdapter().getItemCount() > 0);
        int calc = 0;
        while (!name(apps, calc).equals("Calculator")) calc++;
        // Tapping draws the selected mark and stores the app at once.
        tap(row(apps, calc));
        assertEquals(R.mipmap.menu_selected, resOf((ImageView) row(apps, calc).findViewById(R.id.select_iv)));

        tap(add.findViewById(R.id.shortcut_tab_tv));
        RecyclerView shortcuts = add.findViewById(R.id.shortcut_recycler_view);
        assertEquals(View.VISIBLE, shortcuts.getVisibility());
        tap(row(shortcuts, 1));
        tap(add.findViewById(R.id.fast_entrance_tab_tv));
        RecyclerView entrances = add.findViewById(R.id.fast_entrance_layout).findViewById(R.id.recycler_view);
        tap(row(entrances, 0));
        // Tapping row 5 twice selects and then unselects it, so of the entrances only row 0 stays
        // stored.
        tap(row(entrances, 5));
        tap(row(entrances, 5));
        assertEquals(List.of(1, 2, 3), storedTypes());

        tap(add.findViewById(R.id.back_iv));
        assertTrue(add.isFinishing());
        // Home reloads even on a cancelled result: three stored items plus the add tile give four
        // rows.
        shadowOf(main).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(4, home.getAdapter().getItemCount());
        assertEquals("主页", name(home, 1));
        assertEquals("WLAN", name(home, 2));
    }

    @Test
    public void searchFindsAllThreeKindsAndHighlightsTheMatch() throws Exception {
        installApp("com.example.blue", "Bluefin");
        AddMenuActivity add = Robolectric.buildActivity(AddMenuActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.app_recycler_view)).getAdapter().getItemCount() > 0);
        EditText search = add.findViewById(R.id.search_et);
        RecyclerView results = add.findViewById(R.id.search_recycler_view);

        // Typing shows the search list and hides the app list. Matching ignores case, since the
        // upper-case query finds Bluefin.
        search.setText("BLUE");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.app_recycler_view).getVisibility());
        // Called directly to see the highlight markup. The matched part keeps the item's own
        // casing and is wrapped in a font tag of the highlight colour.
        List<MenuSearch> found = MenuUtils.getInstance().search("BLUE",
                List.of(new InstalledApp("Bluefin", "com.example.blue", false)), new ArrayList<>(), new ArrayList<>());
        assertEquals("<font color=\"#1075f3\">Blue</font>fin", found.get(0).getSearchName());
        assertEquals(1, results.getAdapter().getItemCount());

        // This query matches one shortcut (view type 2) and one fast entrance (view type 3), and
        // no app.
        search.setText("蓝牙");
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(2, results.getAdapter().getItemViewType(0));
        assertEquals(3, results.getAdapter().getItemViewType(1));
        // Selecting from search stores the fast entrance as type 3.
        tap(row(results, 1));
        assertEquals(List.of(3), storedTypes());

        search.setText("<");
        assertEquals(0, results.getAdapter().getItemCount());
        // Clearing the query hides the search list and brings back the app list.
        search.setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.app_recycler_view).getVisibility());
    }

    @Test
    public void selectingTwiceStoresOnceAndUnselectingRemoves() {
        // Selecting the same object twice stores it once. Selecting it again with selected set to
        // false deletes it.
        ShortcutMenu back = new ShortcutMenu(0, "返回", 0, true);
        DBUtils.getInstance().shortcutMenuSelect(back);
        DBUtils.getInstance().shortcutMenuSelect(back);
        DBUtils.getInstance().installedAppSelect(new InstalledApp("Calculator", "com.example.calc", true));
        // Order follows insertion: the shortcut (2), then the app (1).
        assertEquals(List.of(2, 1), storedTypes());
        back.setSelected(false);
        DBUtils.getInstance().shortcutMenuSelect(back);
        assertEquals(List.of(1), storedTypes());
    }

    @Test
    public void deleteAfterConfirmRemovesTheItemAndAFailedDeleteToasts() {
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(0, "返回", 0, true));
        DBUtils.getInstance().shortcutMenuSelect(new ShortcutMenu(1, "主页", 0, true));
        RecyclerView list = launch().findViewById(R.id.recycler_view);

        // The delete button asks first, in a YesNoDialog; nothing is removed before confirm.
        tap(row(list, 0).findViewById(R.id.delete_iv));
        YesNoDialog dialog = (YesNoDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除？", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        tap(dialog.findViewById(R.id.confirm_tv));
        assertFalse(dialog.isShowing());
        // One item plus the add tile remain.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("主页", name(list, 0));
        assertEquals(List.of(2), storedTypes());

        // Emptying the table behind the shown list leaves the next delete nothing to remove. It
        // must show the failure toast and leave the list unchanged.
        DBUtils.getInstance().getWritableDatabase().delete("function_menu", null, null);
        tap(row(list, 0).findViewById(R.id.delete_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

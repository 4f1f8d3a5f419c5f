/*
 * Builds three tab pages and a search list, then asks MenuUtils to load the installed apps. The
 * app list, and later each icon, arrive as main-thread EventBus events, which is why the activity
 * registers in initViews and unregisters in onDestroy. Each text change reruns the search over the
 * latest apps, the shortcuts and a fresh fast entrance list. showPage uses tab and key to choose
 * the single visible list.
 */
package com.pelvelix.szbxf.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.base.BaseActivity;
import com.leon.base.model.InstalledApp;
import com.leon.base.model.MenuSearch;
import com.leon.base.model.ShortcutMenu;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.adapter.InstalledAppAdapter;
import com.pelvelix.szbxf.adapter.MenuSearchAdapter;
import com.pelvelix.szbxf.event.InstalledAppEvent;
import com.pelvelix.szbxf.event.InstalledAppIconEvent;
import com.pelvelix.szbxf.fragment.FastEntranceFragment;
import com.pelvelix.szbxf.utils.MenuUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加功能: tabs of installed apps, shortcut menus and fast entrances, and a search over all three.
 * Every tap selects or unselects an item and stores it at once.
 */
public class AddMenuActivity extends BaseActivity {
    private TextView[] tabs;
    private View[] pages;
    private RecyclerView search_recycler_view;

    private InstalledAppAdapter installedAppAdapter;
    private MenuSearchAdapter shortcutMenuAdapter;
    private MenuSearchAdapter searchAdapter;

    /**
     * Starts empty, so a search typed before the app list arrives still has a list to scan;
     * installedAppEvent replaces it wholesale.
     */
    private List<InstalledApp> apps = new ArrayList<>();
    private List<ShortcutMenu> shortcuts;
    /**
     * Index of the chosen tab (0 apps, 1 shortcuts, 2 fast entrances). It is kept while searching,
     * so the same page returns when the search box is cleared.
     */
    private int tab;
    private String key = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_add_menu;
    }

    @Override
    protected void initViews() {
        // Registered before loadInstalledApps is called, so the events it causes find a
        // subscriber.
        EventBus.getDefault().register(this);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        RecyclerView app_recycler_view = findViewById(R.id.app_recycler_view);
        app_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        installedAppAdapter = new InstalledAppAdapter(this);
        app_recycler_view.setAdapter(installedAppAdapter);

        // Shortcut menus are shown as search rows holding their plain name.
        RecyclerView shortcut_recycler_view = findViewById(R.id.shortcut_recycler_view);
        shortcut_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        shortcutMenuAdapter = new MenuSearchAdapter(this);
        shortcut_recycler_view.setAdapter(shortcutMenuAdapter);
        shortcuts = MenuUtils.getInstance().shortcutMenuList();
        List<MenuSearch> shortcutRows = new ArrayList<>();
        for (ShortcutMenu menu : shortcuts) {
            // htmlEncode escapes characters such as < and &, because searchName is shown as HTML;
            // a name like A&B would otherwise be read as markup.
            MenuSearch row = new MenuSearch(2, TextUtils.htmlEncode(menu.getName()));
            row.setShortcutMenu(menu);
            shortcutRows.add(row);
        }
        shortcutMenuAdapter.setList(shortcutRows);

        // replace rather than add, so a recreated activity does not stack a second fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fast_entrance_layout, new FastEntranceFragment()).commit();

        search_recycler_view = findViewById(R.id.search_recycler_view);
        search_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MenuSearchAdapter(this);
        search_recycler_view.setAdapter(searchAdapter);

        tabs = new TextView[]{findViewById(R.id.app_tab_tv), findViewById(R.id.shortcut_tab_tv), findViewById(R.id.fast_entrance_tab_tv)};
        pages = new View[]{app_recycler_view, shortcut_recycler_view, findViewById(R.id.fast_entrance_layout)};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> {
                tab = index;
                showPage();
            });
        }
        ((EditText) findViewById(R.id.search_et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so typing only spaces counts as no search and returns to the tab page.
                key = s.toString().trim();
                // The fast entrance list is fetched afresh on every change, while apps and
                // shortcuts come from the fields held here.
                searchAdapter.setList(MenuUtils.getInstance().search(key, apps, shortcuts,
                        MenuUtils.getInstance().fastEntranceList()));
                showPage();
            }
        });
        showPage();

        MenuUtils.getInstance().loadInstalledApps(this);
    }

    /**
     * Shows the chosen tab's page, or the search results while the search box holds text.
     */
    private void showPage() {
        boolean searching = !key.isEmpty();
        search_recycler_view.setVisibility(searching ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            // Example: tab 1 with an empty key shows only the shortcut list; any key hides all
            // three pages behind the search list.
            pages[i].setVisibility(!searching && i == tab ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.color_1075f3 : R.color.color_333333));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installedAppEvent(InstalledAppEvent event) {
        // The new list replaces the field, so later searches scan it.
        apps = event.getList();
        installedAppAdapter.setList(apps);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installedAppIconEvent(InstalledAppIconEvent event) {
        // While search results are on screen, the icon goes to the search adapter. Otherwise it is
        // applied only when the position lies inside the current app list.
        if (search_recycler_view.getVisibility() == View.VISIBLE)
            searchAdapter.updateIcon(event.getIcon(), event.getPosition());
        else if (event.getPosition() < apps.size())
            installedAppAdapter.updateIcon(event.getIcon(), event.getPosition());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep a reference to this destroyed activity and go
        // on calling its handlers.
        EventBus.getDefault().unregister(this);
    }
}

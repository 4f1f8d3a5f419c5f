/*
 * Shows a right-side dialog listing the function menu from DBUtils vertically through
 * PanelRightAdapter, styled by the panel color and transparency settings. init binds the views,
 * subscribes to EventBus, applies the background and alpha, and loads the list. While subscribed,
 * each InstalledAppIconEvent forwards its icon and position to the adapter on the main thread, and
 * destroy ends the subscription.
 */
package com.pelvelix.szbxf.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseRightDialog;
import com.leon.base.model.FunctionMenu;
import com.leon.base.utils.DBUtils;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.activity.PanelActivity;
import com.pelvelix.szbxf.adapter.PanelRightAdapter;
import com.pelvelix.szbxf.event.InstalledAppIconEvent;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 右侧xList弹窗
 */
public class PanelRightDialog extends BaseRightDialog {
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Created in init; the event handler dereferences it, so icon events are only handled after
     * init.
     */
    private PanelRightAdapter adapter;
    private List<FunctionMenu> list;

    /**
     * The owning activity, passed to the adapter for its item actions.
     */
    private PanelActivity activity;

    public PanelRightDialog(@NonNull Context context, PanelActivity activity) {
        super(context);
        this.activity = activity;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // This registration pairs with destroy. EventBus throws if the same instance registers
        // twice, so every init needs a destroy before the next one.
        EventBus.getDefault().register(this);

        // Color index 1 to 7 picks the matching right-panel drawable; any other index leaves 0.
        int root_layout_res = 0;
        switch (PanelSettingSPUtils.getInstance().getPanelColorIndex()) {
            case 1:
                root_layout_res = R.drawable.shape_panel_right_1_bg;
                break;
            case 2:
                root_layout_res = R.drawable.shape_panel_right_2_bg;
                break;
            case 3:
                root_layout_res = R.drawable.shape_panel_right_3_bg;
                break;
            case 4:
                root_layout_res = R.drawable.shape_panel_right_4_bg;
                break;
            case 5:
                root_layout_res = R.drawable.shape_panel_right_5_bg;
                break;
            case 6:
                root_layout_res = R.drawable.shape_panel_right_6_bg;
                break;
            case 7:
                root_layout_res = R.drawable.shape_panel_right_7_bg;
                break;
        }
        root_layout.setBackground(getContext().getResources().getDrawable(root_layout_res));
        // Converts the stored transparency percentage to alpha, so 40 gives 0.6 and 0 gives fully
        // opaque.
        root_layout.setAlpha(1 - PanelSettingSPUtils.getInstance().getPanelAlpha() * 0.01f);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A single vertical column, unlike the grid layouts of the center and bottom panels.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new PanelRightAdapter(activity);
        recycler_view.setAdapter(adapter);
        // Reloaded from the database on every init.
        list = DBUtils.getInstance().functionMenuList();
        adapter.setList(list);
    }

    /**
     * MAIN delivery keeps the adapter change on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installedAppIconEvent(InstalledAppIconEvent event) {
        adapter.onInstalledAppIcon(event.getIcon(), event.getPosition());
    }

    /**
     * Pair each call with one init; unregistering stops icon updates for this instance.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_panel_right;
    }
}

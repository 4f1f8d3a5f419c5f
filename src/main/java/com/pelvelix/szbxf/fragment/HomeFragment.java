/*
 * Runs the home screen: a four-column grid of function menus read from DBUtils, a switch for the
 * floating ball, shortcuts to the permission, ball and panel settings, and an optional feed ad.
 * The menu list is reloaded on every resume and after AddMenuActivity returns, each time with a
 * type-4 placeholder entry appended last for the adapter. Deletion takes two steps: onDelete opens
 * a confirm dialog holding the position, the confirm calls DBUtils, and the result comes back as a
 * FunctionMenuDeleteEvent on the main thread. Ball state lives in BallSettingSPUtils and is
 * mirrored into the float-menu flag in SPUtils.
 */
package com.pelvelix.szbxf.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.event.FunctionMenuDeleteEvent;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.model.FunctionMenu;
import com.leon.base.utils.DBUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;
import com.pelvelix.szbxf.App;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.activity.AddMenuActivity;
import com.pelvelix.szbxf.activity.BallSettingActivity;
import com.pelvelix.szbxf.activity.PanelSettingActivity;
import com.pelvelix.szbxf.activity.PermissionSettingActivity;
import com.pelvelix.szbxf.adapter.HomeFrgMenuAdapter;
import com.pelvelix.szbxf.event.InstalledAppIconEvent;
import com.pelvelix.szbxf.listener.OnHomeFrgMenuAdapterListener;
import com.pelvelix.szbxf.utils.BallSettingSPUtils;
import com.pelvelix.szbxf.utils.PermissionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements OnHomeFrgMenuAdapterListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    private HomeFrgMenuAdapter adapter;

    /**
     * Built in initDialogs; onDelete passes the position through setData, and onConfirm deletes
     * the entry at the position it receives.
     */
    private YesNoDialog deleteDialog;

    /**
     * Rebuilt from DBUtils on resume and after an add, ending with the placeholder entry; delete
     * events remove from it by position.
     */
    private List<FunctionMenu> list;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initDialogs() {
        deleteDialog = new YesNoDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onConfirm(int position) {
                // The item is looked up in the adapter's current list at confirm time, so that
                // list must still match the one onDelete saw; the outcome arrives later as a
                // FunctionMenuDeleteEvent.
                DBUtils.getInstance().deleteFunctionMenu(adapter.getList().get(position), position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // Registered here and unregistered in onDestroy, so icon updates and delete results are
        // received only between those two points.
        EventBus.getDefault().register(this);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recycler_view.setLayoutManager(manager);
        adapter = new HomeFrgMenuAdapter(getContext());
        // The adapter calls back into onAdd and onDelete through this listener.
        adapter.setOnHomeFrgMenuAdapterListener(this);
        recycler_view.setAdapter(adapter);

        // With the stored flag on, the switch and the ball follow it from the start.
        if (BallSettingSPUtils.getInstance().getBallShow()) {
            switchStatus();
        }

        if (SPUtils.getInstance(getContext()).getHomeXinXiLiuAdShow()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getHomeXinXiLiuAdId(), ad_layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            ad_layout.setVisibility(View.GONE);
        }

        // Reloads on every resume and appends the placeholder after the DB rows; for example, 3
        // stored menus give a 4-entry list with the type-4 entry last.
        list = DBUtils.getInstance().functionMenuList();
        FunctionMenu empty = new FunctionMenu();//空数据
        empty.setType(4);
        list.add(empty);
        adapter.setList(list);
    }

    /**
     * 切换状态
     */
    @OnClick(R.id.switch_iv)
    public void switchClick() {
        // The toggle is written first and setFloatMenuShow copies the new value; switchStatus
        // may then force both back to false.
        BallSettingSPUtils.getInstance().setBallShow(!BallSettingSPUtils.getInstance().getBallShow());
        SPUtils.getInstance(getContext()).setFloatMenuShow(BallSettingSPUtils.getInstance().getBallShow());
        switchStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9527 must match the request code used in onAdd, and other results are ignored; the
        // reload repeats onResume's steps, so the list again ends with the placeholder.
        if (requestCode == 9527) {
            list = DBUtils.getInstance().functionMenuList();
            FunctionMenu empty = new FunctionMenu();//空数据
            empty.setType(4);
            list.add(empty);
            adapter.setList(list);
        }
    }

    private void switchStatus() {
        // Logging only; the next line queries the permission again.
        Log.d("home_aty", "hasOverlayPermission " + PermissionUtils.getInstance().hasOverlayPermission(getContext()));
        // Without overlay permission the ball and its copy are forced off, so toggling it on ends
        // up off and shows a toast.
        if (!PermissionUtils.getInstance().hasOverlayPermission(getContext())) {
            BallSettingSPUtils.getInstance().setBallShow(false);
            SPUtils.getInstance(getContext()).setFloatMenuShow(false);
            MyToast.show(getContext(), "缺少悬浮窗权限");
        }
        // Drawn after the permission check so the icon shows a value that may just have been
        // forced to false.
        switch_iv.setImageDrawable(getResources().getDrawable(BallSettingSPUtils.getInstance().getBallShow() ? R.mipmap.switch_open : R.mipmap.switch_close));
        // The service is started or stopped on every call, so repeated calls with the same value
        // send the same start or stop request again.
        if (BallSettingSPUtils.getInstance().getBallShow()) {
            App.app.startSuspendedService();
        } else {
            App.app.stopSuspendedService();
        }
    }

    /**
     * 权限设置
     */
    @OnClick(R.id.permission_iv)
    public void permissionClick() {
        startActivity(PermissionSettingActivity.class);
    }

    /**
     * 悬浮球设置
     */
    @OnClick(R.id.xfq_sz_iv)
    public void xuanFuQiuSheZhiClick() {
        startActivity(BallSettingActivity.class);
    }

    /**
     * 面板设置
     */
    @OnClick(R.id.mb_sz_iv)
    public void mianBanSheZhiClick() {
        startActivity(PanelSettingActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installedAppIconEvent(InstalledAppIconEvent event) {
        // Replaces the icon at the event's position in the adapter and leaves the list field
        // unchanged.
        adapter.updateInstalledAppIcon(event.getIcon(), event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void functionMenuDeleteEvent(FunctionMenuDeleteEvent event) {
        // On success the same position is removed locally instead of reloading from DBUtils; for
        // example, position 1 in [A, B, C, placeholder] leaves [A, C, placeholder].
        if (event.isSuccess()) {
            list.remove(event.getPosition());
            adapter.setList(list);
        } else {
            MyToast.show(getContext(), "删除失败");
        }
    }

    /**
     * 新增功能
     */
    @Override
    public void onAdd() {
        // Started for result with code 9527 so that onActivityResult reloads the list when
        // AddMenuActivity finishes.
        Intent add = new Intent(getContext(), AddMenuActivity.class);
        add.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(add, 9527);
    }

    /**
     * 删除功能
     */
    @Override
    public void onDelete(int position) {
        // The dialog is shown before its title and position are set, so both are filled in on an
        // already visible dialog.
        deleteDialog.show();
        deleteDialog.setTitle("确定删除？");
        deleteDialog.setData(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the register call in initViews; after this, no further events reach the two
        // handlers.
        EventBus.getDefault().unregister(this);
    }
}

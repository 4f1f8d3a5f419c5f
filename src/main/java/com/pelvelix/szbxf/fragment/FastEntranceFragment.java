/*
 * Shows the fast-entrance menu as a four-column grid, filled once from MenuUtils. A feed ad is
 * shown when the settings-and-menu ad flag is on. The list loads only in initViews, not on resume,
 * while onResume hides the ad once the market-comment flag is set.
 */
package com.pelvelix.szbxf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.model.FastEntrance;
import com.leon.base.utils.SPUtils;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.adapter.FastEntranceAdapter;
import com.pelvelix.szbxf.utils.MenuUtils;

import java.util.List;

/**
 * 快捷入口
 */
public class FastEntranceFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    private FastEntranceAdapter adapter;

    private List<FastEntrance> list;

    @Override
    protected int getViewId() {
        return R.layout.fragment_fast_entrance;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // Four columns per row, so 10 entries fill rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recycler_view.setLayoutManager(manager);
        adapter = new FastEntranceAdapter(getContext());
        recycler_view.setAdapter(adapter);

        // The same list object is kept in this field and handed to the adapter.
        list = MenuUtils.getInstance().fastEntranceList();
        adapter.setList(list);

        if (SPUtils.getInstance(getContext()).getSettingAndMenuXinXiLiuAdShow()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getSettingAndMenuXinXiLiuAdId(), ad_layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the ad disappears on the first return to this screen after
        // the flag turns true.
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            ad_layout.setVisibility(View.GONE);
        }
    }
}

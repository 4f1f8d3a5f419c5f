/*
 * Shows the about screen: version text, a recommendation on/off switch, a filing-number label and,
 * when the stored flag allows, a feed ad in ad_layout. Each of the four legal-text links shows a
 * loading dialog and calls AppUtils. The dialog is dismissed and WebActivity opened only when a
 * ProxyEvent reaches proxyEvent on the main thread, so the EventBus registration made in initViews
 * must stay in place until onDestroy. Other rows open feedback, the app market, or the
 * filing-number target.
 */
package com.pelvelix.szbxf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.ad.AdXinXiLiuUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.dialog.LoadingDialog;
import com.leon.base.event.ProxyEvent;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.MarketUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.pelvelix.szbxf.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.vertion_tv)
    TextView vertion_tv;
    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.ben_an_hao_tv)
    TextView ben_an_hao_tv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Created in initDialogs and shown by each legal-text click; in this class only proxyEvent
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getViewId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initDialogs() {
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    protected void initViews() {
        // Binding must come first because the later steps here read the bound view fields.
        ButterKnife.bind(this, getFragmentView());
        EventBus.getDefault().register(this);

        vertion_tv.setText("版本：v" + Utils.getInstance().getVersion(getContext()));
        switchStatus();

        ben_an_hao_tv.setText(SPUtils.getInstance(getContext()).getBeiAnHao());

        if (SPUtils.getInstance(getContext()).getHomeXinXiLiuAdShow()) {
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getHomeXinXiLiuAdId(), ad_layout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the ad once the market-comment flag is set; this check reruns on every resume, and
        // nothing in this class makes the ad visible again.
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            ad_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.yszc_tv)
    public void yszcClick() {
        loadingDialog.show();
        AppUtils.getInstance().yinSiZhengCe(getContext());
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.yhxy_tv)
    public void yhxyClick() {
        loadingDialog.show();
        AppUtils.getInstance().yongHuXieYi(getContext());
    }

    /**
     * 第三方SDK
     */
    @OnClick(R.id.dsfsdk_tv)
    public void dsfsdkClick() {
        loadingDialog.show();
        AppUtils.getInstance().sdkList(getContext());
    }

    /**
     * 共享个人信息
     */
    @OnClick(R.id.grxxsj_tv)
    public void grxxsjClick() {
        loadingDialog.show();
        AppUtils.getInstance().gongXiangQingDan(getContext());
    }

    /**
     * 备案号
     */
    @OnClick(R.id.ben_an_hao_tv)
    public void beiAnHaoClick() {
        Utils.getInstance().beiAnHaoJump(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent event) {
        loadingDialog.dismiss();
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", event.getUrl());
        intent.putExtra("title", event.getTitle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 发送反馈
     */
    @OnClick(R.id.wtfk_layout)
    public void wtfkClick() {
        startActivity(FeedbackActivity.class);
    }

    /**
     * 前往好评
     */
    @OnClick(R.id.qqhp_layout)
    public void qqhpClick() {
        MarketUtils.getTools().startMarket(getContext());
    }

    @OnClick(R.id.switch_iv)
    public void switchClick() {
        // Flips the stored flag, then redraws from storage so the icon matches what was saved.
        SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
        switchStatus();
    }

    private void switchStatus() {
        // Reads the flag from storage instead of taking a parameter, so initViews and switchClick
        // draw from the same value: true picks switch_open, false picks switch_close.
        switch_iv.setImageDrawable(getContext().getResources().getDrawable(SPUtils.getInstance(getContext()).getRecommendSwitch() ? R.mipmap.switch_open : R.mipmap.switch_close));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initViews; proxyEvent can still be delivered until this
        // line runs, after super.onDestroy.
        EventBus.getDefault().unregister(this);
    }
}

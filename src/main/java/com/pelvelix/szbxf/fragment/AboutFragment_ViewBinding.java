/*
 * Connects AboutFragment to its layout. The constructor looks up each id in source, fills the four
 * view fields, and attaches debounced click listeners that call the fragment's click methods. Each
 * clicked view is also kept in a field so unbind can later detach its listener. unbind is meant to
 * run once: it clears the fragment's view fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.pelvelix.szbxf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Held only so unbind can clear their listeners; the anonymous listeners capture target, so
   * while attached they keep the fragment reachable from its views.
   */
  private View switchIvClickView;
  private View benAnHaoTvClickView;
  private View yszcTvClickView;
  private View yhxyTvClickView;
  private View dsfsdkTvClickView;
  private View grxxsjTvClickView;
  private View wtfkLayoutClickView;
  private View qqhpLayoutClickView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the given description if the id is absent from source, so
    // layout ids and field names must stay in step.
    target.vertion_tv = Utils.findRequiredViewAsType(source, R.id.vertion_tv, "field 'vertion_tv'", TextView.class);
    // switch_iv is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchIvClickView = view;
    // The debounced listener drops a repeat click that arrives before the previous click has been
    // reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ben_an_hao_tv, "field 'ben_an_hao_tv' and method 'beiAnHaoClick'");
    target.ben_an_hao_tv = Utils.castView(view, R.id.ben_an_hao_tv, "field 'ben_an_hao_tv'", TextView.class);
    benAnHaoTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beiAnHaoClick();
      }
    });
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // These ids have only a click method and no field, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'yszcClick'");
    yszcTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_tv, "method 'yhxyClick'");
    yhxyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yhxyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dsfsdk_tv, "method 'dsfsdkClick'");
    dsfsdkTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dsfsdkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.grxxsj_tv, "method 'grxxsjClick'");
    grxxsjTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grxxsjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wtfk_layout, "method 'wtfkClick'");
    wtfkLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wtfkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qqhp_layout, "method 'qqhpClick'");
    qqhpLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqhpClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Nulling target first makes a repeated unbind detectable: the second call throws here instead
    // of reaching the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vertion_tv = null;
    target.switch_iv = null;
    target.ben_an_hao_tv = null;
    target.ad_layout = null;

    // Detaching each listener removes the reference from view to fragment, and nulling the stored
    // view lets it be released as well.
    switchIvClickView.setOnClickListener(null);
    switchIvClickView = null;
    benAnHaoTvClickView.setOnClickListener(null);
    benAnHaoTvClickView = null;
    yszcTvClickView.setOnClickListener(null);
    yszcTvClickView = null;
    yhxyTvClickView.setOnClickListener(null);
    yhxyTvClickView = null;
    dsfsdkTvClickView.setOnClickListener(null);
    dsfsdkTvClickView = null;
    grxxsjTvClickView.setOnClickListener(null);
    grxxsjTvClickView = null;
    wtfkLayoutClickView.setOnClickListener(null);
    wtfkLayoutClickView = null;
    qqhpLayoutClickView.setOnClickListener(null);
    qqhpLayoutClickView = null;
  }
}

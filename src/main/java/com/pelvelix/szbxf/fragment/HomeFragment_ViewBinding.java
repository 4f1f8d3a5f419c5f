/*
 * Binds HomeFragment to its layout. It looks up recycler_view, switch_iv and ad_layout, and hooks
 * debounced clicks on switch_iv and the three settings icons to the matching fragment methods.
 * Click views are kept in fields so unbind can detach their listeners. unbind clears all bindings
 * once and throws if called again.
 */
package com.pelvelix.szbxf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View switchIvClickView;
  private View permissionIvClickView;
  private View xfqSzIvClickView;
  private View mbSzIvClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // switch_iv is both a field and a click target, so the cast and the listener share this one
    // lookup.
    view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv' and method 'switchClick'");
    target.switch_iv = Utils.castView(view, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    switchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    // The three settings icons have no fields; keeping each view here lets unbind reach it later.
    view = Utils.findRequiredView(source, R.id.permission_iv, "method 'permissionClick'");
    permissionIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfq_sz_iv, "method 'xuanFuQiuSheZhiClick'");
    xfqSzIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xuanFuQiuSheZhiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_sz_iv, "method 'mianBanSheZhiClick'");
    mbSzIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mianBanSheZhiClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled before anything else, which marks the binding as spent for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.switch_iv = null;
    target.ad_layout = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    switchIvClickView.setOnClickListener(null);
    switchIvClickView = null;
    permissionIvClickView.setOnClickListener(null);
    permissionIvClickView = null;
    xfqSzIvClickView.setOnClickListener(null);
    xfqSzIvClickView = null;
    mbSzIvClickView.setOnClickListener(null);
    mbSzIvClickView = null;
  }
}

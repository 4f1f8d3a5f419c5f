/*
 * Connects a PanelSettingActivity to its inflated layout and later disconnects it. The constructor
 * looks up fourteen views by id and stores them in the activity's fields. It also attaches
 * debounced click listeners to seven more views, and each listener calls one activity method.
 * unbind reverses both steps. The seven clickable views are kept in this object's own fields
 * because unbind needs them to detach the listeners. A binding can be unbound only once.
 */
package com.pelvelix.szbxf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class PanelSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private PanelSettingActivity target;

  private View panelPositionRightLayout;

  private View panelPositionCenterLayout;

  private View panelPositionBottomLayout;

  private View rightMenuTv;

  private View backIv;

  private View defaultTv;

  private View confirmTv;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below throw.
   */
  public PanelSettingActivity_ViewBinding(PanelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanelSettingActivity_ViewBinding(final PanelSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not the named type. The
    // quoted description names the field in that error.
    target.panel_position_iv = Utils.findRequiredViewAsType(source, R.id.panel_position_iv, "field 'panel_position_iv'", ImageView.class);
    target.panel_position_right_tv = Utils.findRequiredViewAsType(source, R.id.panel_position_right_tv, "field 'panel_position_right_tv'", TextView.class);
    target.panel_position_center_tv = Utils.findRequiredViewAsType(source, R.id.panel_position_center_tv, "field 'panel_position_center_tv'", TextView.class);
    target.panel_position_bottom_tv = Utils.findRequiredViewAsType(source, R.id.panel_position_bottom_tv, "field 'panel_position_bottom_tv'", TextView.class);
    target.color_recycler_view = Utils.findRequiredViewAsType(source, R.id.color_recycler_view, "field 'color_recycler_view'", RecyclerView.class);
    target.size_tv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'size_tv'", TextView.class);
    target.alpha_tv = Utils.findRequiredViewAsType(source, R.id.alpha_tv, "field 'alpha_tv'", TextView.class);
    target.size_seek_bar = Utils.findRequiredViewAsType(source, R.id.size_seek_bar, "field 'size_seek_bar'", SeekBar.class);
    target.alpha_seek_bar = Utils.findRequiredViewAsType(source, R.id.alpha_seek_bar, "field 'alpha_seek_bar'", SeekBar.class);
    target.ad_layout_1 = Utils.findRequiredViewAsType(source, R.id.ad_layout_1, "field 'ad_layout_1'", FrameLayout.class);
    target.ad_layout_2 = Utils.findRequiredViewAsType(source, R.id.ad_layout_2, "field 'ad_layout_2'", FrameLayout.class);
    target.panel_position_right_select_iv = Utils.findRequiredViewAsType(source, R.id.panel_position_right_select_iv, "field 'panel_position_right_select_iv'", ImageView.class);
    target.panel_position_center_select_iv = Utils.findRequiredViewAsType(source, R.id.panel_position_center_select_iv, "field 'panel_position_center_select_iv'", ImageView.class);
    target.panel_position_bottom_select_iv = Utils.findRequiredViewAsType(source, R.id.panel_position_bottom_select_iv, "field 'panel_position_bottom_select_iv'", ImageView.class);
    // Click targets need only setOnClickListener, so a plain View lookup is enough. The view is
    // stored so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.panel_position_right_layout, "method 'panelPositionRightClick'");
    panelPositionRightLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before it is re-enabled after the last
    // one. A quick double tap therefore calls panelPositionRightClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.panelPositionRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_position_center_layout, "method 'panelPositionCenterClick'");
    panelPositionCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.panelPositionCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_position_bottom_layout, "method 'panelPositionBottomClick'");
    panelPositionBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.panelPositionBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_menu_tv, "method 'rightMenuClick'");
    rightMenuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_tv, "method 'defaultClick'");
    defaultTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.defaultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmClick'");
    confirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. A second call then finds null and
    // throws instead of touching the views again.
    PanelSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view hierarchy.
    target.panel_position_iv = null;
    target.panel_position_right_tv = null;
    target.panel_position_center_tv = null;
    target.panel_position_bottom_tv = null;
    target.color_recycler_view = null;
    target.size_tv = null;
    target.alpha_tv = null;
    target.size_seek_bar = null;
    target.alpha_seek_bar = null;
    target.ad_layout_1 = null;
    target.ad_layout_2 = null;
    target.panel_position_right_select_iv = null;
    target.panel_position_center_select_iv = null;
    target.panel_position_bottom_select_iv = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable from its view. The listeners are therefore removed before the stored views are
    // dropped.
    panelPositionRightLayout.setOnClickListener(null);
    panelPositionRightLayout = null;
    panelPositionCenterLayout.setOnClickListener(null);
    panelPositionCenterLayout = null;
    panelPositionBottomLayout.setOnClickListener(null);
    panelPositionBottomLayout = null;
    rightMenuTv.setOnClickListener(null);
    rightMenuTv = null;
    backIv.setOnClickListener(null);
    backIv = null;
    defaultTv.setOnClickListener(null);
    defaultTv = null;
    confirmTv.setOnClickListener(null);
    confirmTv = null;
  }
}

/*
 * Connects PermissionSettingActivity to its layout: the constructor finds the required views under
 * source and assigns eight fields on target. It also gives each of the seven clickable rows a
 * debouncing click listener that calls the matching handler method. Each clickable view is kept in
 * a field of this class so that unbind can detach its listener and clear the target's fields.
 */
package com.pelvelix.szbxf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

/**
 * Binds PermissionSettingActivity's switch icons, message and ad slot, and routes each row's click
 * to its handler. unbind() reverses the binding and may be called only once.
 */
public class PermissionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what unbind checks to reject a second call.
   */
  private PermissionSettingActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View backIv;

  private View overlayPermissionLayout;

  private View accessibilityPermissionLayout;

  private View notificationPermissionLayout;

  private View batteryPermissionLayout;

  private View bluetoothPermissionLayout;

  private View storagePermissionLayout;

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(final PermissionSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.accessibility_status_iv = Utils.findRequiredViewAsType(source, R.id.accessibility_status_iv, "field 'accessibility_status_iv'", ImageView.class);
    target.overlay_status_iv = Utils.findRequiredViewAsType(source, R.id.overlay_status_iv, "field 'overlay_status_iv'", ImageView.class);
    target.notification_status_iv = Utils.findRequiredViewAsType(source, R.id.notification_status_iv, "field 'notification_status_iv'", ImageView.class);
    target.battery_status_iv = Utils.findRequiredViewAsType(source, R.id.battery_status_iv, "field 'battery_status_iv'", ImageView.class);
    target.storage_status_iv = Utils.findRequiredViewAsType(source, R.id.storage_status_iv, "field 'storage_status_iv'", ImageView.class);
    target.notify_tv = Utils.findRequiredViewAsType(source, R.id.notify_tv, "field 'notify_tv'", TextView.class);
    target.bluetooth_status_iv = Utils.findRequiredViewAsType(source, R.id.bluetooth_status_iv, "field 'bluetooth_status_iv'", ImageView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'backClick'");
    backIv = view;
    // The debouncing listener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Every permission row follows the same pattern: keep the view, then forward its click to the
    // matching handler on target.
    view = Utils.findRequiredView(source, R.id.overlay_permission_layout, "method 'overlayClick'");
    overlayPermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.accessibility_permission_layout, "method 'accessibilityServiceClick'");
    accessibilityPermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accessibilityServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_permission_layout, "method 'notificationClick'");
    notificationPermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_permission_layout, "method 'batteryClick'");
    batteryPermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.batteryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_permission_layout, "method 'bluetoothClick'");
    bluetoothPermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bluetoothClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.storage_permission_layout, "method 'storageClick'");
    storagePermissionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.storageClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of unbind can still
    // reach it.
    PermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    target.accessibility_status_iv = null;
    target.overlay_status_iv = null;
    target.notification_status_iv = null;
    target.battery_status_iv = null;
    target.storage_status_iv = null;
    target.notify_tv = null;
    target.bluetooth_status_iv = null;
    target.ad_layout = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    backIv.setOnClickListener(null);
    backIv = null;
    overlayPermissionLayout.setOnClickListener(null);
    overlayPermissionLayout = null;
    accessibilityPermissionLayout.setOnClickListener(null);
    accessibilityPermissionLayout = null;
    notificationPermissionLayout.setOnClickListener(null);
    notificationPermissionLayout = null;
    batteryPermissionLayout.setOnClickListener(null);
    batteryPermissionLayout = null;
    bluetoothPermissionLayout.setOnClickListener(null);
    bluetoothPermissionLayout = null;
    storagePermissionLayout.setOnClickListener(null);
    storagePermissionLayout = null;
  }
}

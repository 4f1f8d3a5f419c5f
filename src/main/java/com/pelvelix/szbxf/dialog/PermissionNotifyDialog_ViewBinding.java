/*
 * Connects a PermissionNotifyDialog to its layout. It binds the title and description TextViews
 * and attaches debounced click listeners on cancel_tv and confirm_tv that call cancelClick and
 * confirmClick. Those two buttons are kept only as views so unbind can detach their listeners;
 * unbind clears everything once and throws on a second call.
 */
package com.pelvelix.szbxf.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class PermissionNotifyDialog_ViewBinding implements Unbinder {
  private PermissionNotifyDialog target;

  /**
   * The button views are held here rather than on the dialog, which has no fields for them.
   */
  private View cancelView;
  private View confirmView;

  public PermissionNotifyDialog_ViewBinding(PermissionNotifyDialog dialog) {
    // Searches the whole decor view of the dialog's window for the ids.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public PermissionNotifyDialog_ViewBinding(final PermissionNotifyDialog target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.description_tv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'description_tv'", TextView.class);
    // Throws if cancel_tv is missing; the string names the method it drives for that error.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'cancelClick'");
    cancelView = view;
    // Debouncing suppresses quick repeat taps, so confirm cannot notify the listener twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'confirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionNotifyDialog target = this.target;
    // A repeated unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.description_tv = null;

    // Detaching the listeners drops the buttons' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Connects a BallPositionDialog to its layout. It looks up the three position labels by id, stores
 * them in the dialog's fields, and attaches click listeners that forward to the matching handler.
 * unbind undoes all of this once; a second call throws.
 */
package com.pelvelix.szbxf.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class BallPositionDialog_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private BallPositionDialog target;

  /**
   * These keep the clicked views so unbind can detach their listeners after the dialog's fields
   * are nulled.
   */
  private View positionRandomView;
  private View positionFixedView;
  private View positionAutoView;

  public BallPositionDialog_ViewBinding(BallPositionDialog dialog) {
    // Searches the whole decor view of the dialog's window for the ids.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BallPositionDialog_ViewBinding(final BallPositionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.position_random_tv, "field 'position_random_tv' and method 'positionRandomClick'");
    target.position_random_tv = Utils.castView(view, R.id.position_random_tv, "field 'position_random_tv'", TextView.class);
    positionRandomView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // does not store and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positionRandomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.position_fixed_tv, "field 'position_fixed_tv' and method 'positionFixedClick'");
    target.position_fixed_tv = Utils.castView(view, R.id.position_fixed_tv, "field 'position_fixed_tv'", TextView.class);
    positionFixedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positionFixedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.position_auto_tv, "field 'position_auto_tv' and method 'positionAutoClick'");
    target.position_auto_tv = Utils.castView(view, R.id.position_auto_tv, "field 'position_auto_tv'", TextView.class);
    positionAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positionAutoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BallPositionDialog target = this.target;
    // Makes a second unbind fail loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position_random_tv = null;
    target.position_fixed_tv = null;
    target.position_auto_tv = null;

    // Removing the listeners drops the views' references to the dialog before the views themselves
    // are released.
    positionRandomView.setOnClickListener(null);
    positionRandomView = null;
    positionFixedView.setOnClickListener(null);
    positionFixedView = null;
    positionAutoView.setOnClickListener(null);
    positionAutoView = null;
  }
}

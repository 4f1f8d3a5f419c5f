/*
 * Connects a PanelBottomDialog to its layout by looking up root_layout and recycler_view and
 * assigning them to the dialog's fields. unbind nulls both fields exactly once.
 */
package com.pelvelix.szbxf.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class PanelBottomDialog_ViewBinding implements Unbinder {
  private PanelBottomDialog target;

  public PanelBottomDialog_ViewBinding(PanelBottomDialog dialog) {
    // Searches the whole decor view of the dialog's window for both ids.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public PanelBottomDialog_ViewBinding(PanelBottomDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout; the string names the field
    // for that error.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanelBottomDialog target = this.target;
    // A repeated unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_layout = null;
    target.recycler_view = null;
  }
}

/*
 * Looks up recycler_view and ad_layout in source and assigns them to the fragment; unbind nulls
 * both, and calling it a second time throws.
 */
package com.pelvelix.szbxf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvelix.szbxf.R;

public class FastEntranceFragment_ViewBinding implements Unbinder {
  private FastEntranceFragment target;

  public FastEntranceFragment_ViewBinding(FastEntranceFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ad_layout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'ad_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FastEntranceFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ad_layout = null;
  }
}

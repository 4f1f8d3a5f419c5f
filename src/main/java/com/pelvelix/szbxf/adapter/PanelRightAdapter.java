package com.pelvelix.szbxf.adapter;

import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.activity.PanelActivity;

/**
 * The right panel's list: the grid adapter's rows, laid out as icon beside name.
 */
public class PanelRightAdapter extends PanelCenterBottomAdapter {

    public PanelRightAdapter(PanelActivity activity) {
        super(activity, 0);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_panel_right;
    }
}

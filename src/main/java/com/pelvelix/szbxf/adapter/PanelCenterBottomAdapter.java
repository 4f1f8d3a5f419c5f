/*
 * Binds FunctionMenu rows of three types: 1 installed app, 2 shortcut and 3 fast entrance, taking
 * each icon and name from the matching object and MenuUtils. App icons that are missing at bind
 * time are requested from MenuUtils with the row position, and onInstalledAppIcon later stores the
 * icon and rebinds that row. Subclasses choose the row layout through getItemLayout. A tap runs
 * the item through MenuUtils and then posts FinishPanelEvent, which PanelActivity answers by
 * finishing.
 */
package com.pelvelix.szbxf.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.FunctionMenu;
import com.leon.base.utils.ScreenUtils;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.activity.PanelActivity;
import com.pelvelix.szbxf.event.FinishPanelEvent;
import com.pelvelix.szbxf.utils.MenuUtils;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The panel's grid of menu items: mode 1 for the center dialog, 2 for the bottom one, whose rows
 * are a quarter of the screen width high. Icons take the stored panel size. A tap runs the item
 * and closes the panel.
 */
public class PanelCenterBottomAdapter extends RecyclerView.Adapter<PanelCenterBottomAdapter.ViewHolder> {
    private PanelActivity activity;
    private List<FunctionMenu> list;
    /**
     * Only 2 changes the row layout; any other value, such as the 0 that PanelRightAdapter passes,
     * keeps the inflated height.
     */
    private int mode;

    public PanelCenterBottomAdapter(PanelActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setList(List<FunctionMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stores a loaded app icon on the row at this position and redraws it. Ignored when the row is
     * not an app.
     */
    public void onInstalledAppIcon(Drawable icon, int position) {
        // A position past the end of the list, or a row that holds no installed app, is ignored
        // instead of throwing.
        if (list == null || list.size() <= position || list.get(position).getInstalledApp() == null) return;
        list.get(position).getInstalledApp().setIcon(icon);
        notifyItemChanged(position);
    }

    protected int getItemLayout() {
        return R.layout.item_panel_grid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(getItemLayout(), parent, false);
        if (mode == 2)
            view.getLayoutParams().height = Math.round(ScreenUtils.getInstance().getScreenWidth(activity) / 4f);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FunctionMenu menu = list.get(position);
        // The stored size is in dp and is converted to pixels; for example, 40 dp at density 2.75
        // becomes 110 px.
        int size = Math.round(PanelSettingSPUtils.getInstance().getPanelSize() * activity.getResources().getDisplayMetrics().density);
        holder.icon_iv.getLayoutParams().width = size;
        holder.icon_iv.getLayoutParams().height = size;
        switch (menu.getType()) {
            case 1:
                // A cached icon is shown at once; otherwise the view is cleared, so a recycled row
                // never shows another app's icon, and a load is requested for this position.
                if (menu.getInstalledApp().getIcon() != null)
                    holder.icon_iv.setImageDrawable(menu.getInstalledApp().getIcon());
                else {
                    holder.icon_iv.setImageDrawable(null);
                    // The position lets onInstalledAppIcon put the loaded icon back on this row.
                    MenuUtils.getInstance().getAppIcon(activity, menu.getInstalledApp().getPkg_name(), position);
                }
                holder.name_tv.setText(menu.getInstalledApp().getName());
                break;
            case 2:
                holder.icon_iv.setImageResource(MenuUtils.getInstance().getShortcutIcon(menu.getShortcutMenu().getIndex()));
                holder.name_tv.setText(menu.getShortcutMenu().getName());
                break;
            case 3:
                holder.icon_iv.setImageResource(MenuUtils.getInstance().getFastEntranceIcon(menu.getFastEntrance().getIndex()));
                holder.name_tv.setText(menu.getFastEntrance().getName());
                break;
        }
        holder.itemView.setOnClickListener(v -> {
            // The item runs before the panel is asked to close.
            MenuUtils.getInstance().runMenu(activity, menu);
            EventBus.getDefault().post(new FinishPanelEvent());
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}

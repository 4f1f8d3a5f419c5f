/*
 * Lists the FastEntrance items given through setList, each with its icon, name and selected mark.
 * Tapping a row flips that entrance's selected flag in place, rebinds the row, and saves the
 * entrance through DBUtils. A null or empty list shows no rows.
 */
package com.pelvelix.szbxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.FastEntrance;
import com.leon.base.utils.DBUtils;
import com.pelvelix.szbxf.R;

import java.util.List;

/**
 * Fast-entrance picker grid. Tapping an entrance toggles its selected flag and saves the change.
 */
public class FastEntranceAdapter extends RecyclerView.Adapter<FastEntranceAdapter.ViewHolder> {
    private Context context;
    private List<FastEntrance> list;

    public FastEntranceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as it is, so taps change the caller's FastEntrance objects.
     */
    public void setList(List<FastEntrance> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_ attributes are not applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_entrance, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FastEntrance entrance = list.get(position);
        holder.icon_iv.setImageResource(entrance.getIcon_id());
        holder.select_iv.setImageResource(entrance.isSelected() ? R.mipmap.menu_selected : R.mipmap.menu_unselect);
        holder.name_tv.setText(entrance.getName());
        // The click handler captures the entrance and position from this bind; notifyItemChanged
        // uses that position.
        holder.item_layout.setOnClickListener(v -> {
            entrance.setSelected(!entrance.isSelected());
            // The row is redrawn before the save, so the mark flips even before DBUtils stores the
            // change.
            notifyItemChanged(position);
            DBUtils.getInstance().fastEntranceSelect(entrance);
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        ImageView select_iv;
        LinearLayout item_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }
}

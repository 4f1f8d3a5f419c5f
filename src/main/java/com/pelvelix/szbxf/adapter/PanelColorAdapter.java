/*
 * Shows the fixed swatches in COLORS and marks the one whose stored colour index matches. The
 * stored index is one-based, so row p is marked when the index equals p + 1. A tap stores p + 1
 * and rebinds every row so the mark moves.
 */
package com.pelvelix.szbxf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.utils.PanelSettingSPUtils;

/**
 * The seven panel colours, the stored one marked. A tap stores that colour's index (1 to 7).
 */
public class PanelColorAdapter extends RecyclerView.Adapter<PanelColorAdapter.ViewHolder> {
    private static final int[] COLORS = {R.drawable.shape_panel_center_1_bg, R.drawable.shape_panel_center_2_bg,
            R.drawable.shape_panel_center_3_bg, R.drawable.shape_panel_center_4_bg, R.drawable.shape_panel_center_5_bg,
            R.drawable.shape_panel_center_6_bg, R.drawable.shape_panel_center_7_bg};

    private Context context;

    public PanelColorAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_panel_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.color_iv.setImageResource(COLORS[position]);
        // For example, a stored index of 3 marks the third swatch. INVISIBLE is used instead of
        // GONE, so every row keeps the same size.
        holder.select_iv.setVisibility(PanelSettingSPUtils.getInstance().getPanelColorIndex() == position + 1 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            PanelSettingSPUtils.getInstance().setPanelColorIndex(position + 1);
            // All rows are rebound because the old mark has to be hidden as well as the new one
            // shown.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView color_iv;
        ImageView select_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            color_iv = itemView.findViewById(R.id.color_iv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }
}

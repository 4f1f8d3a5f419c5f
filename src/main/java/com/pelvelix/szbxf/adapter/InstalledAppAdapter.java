/*
 * Lists InstalledApp entries with an icon, a name and a selected/unselected mark, and toggles
 * selection when a row is tapped. A tap flips the entry's selected flag in the shared list,
 * rebinds the row so the mark changes, and passes the entry to DBUtils.installedAppSelect. Icons
 * that are still null are requested from MenuUtils during binding, and updateIcon stores them back
 * into the list.
 */
package com.pelvelix.szbxf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.InstalledApp;
import com.leon.base.utils.DBUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.utils.MenuUtils;

import java.util.List;

public class InstalledAppAdapter extends RecyclerView.Adapter<InstalledAppAdapter.ViewHolder> {
    private Context context;
    private List<InstalledApp> list;

    public void setList(List<InstalledApp> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public InstalledAppAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects setList to have been called and position to be inside the list. The drawable is kept
     * on the entry, so the rebind from notifyItemChanged shows it and does not request it again.
     */
    public void updateIcon(Drawable drawable, int position) {
        list.get(position).setIcon(drawable);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_installed_app, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (list.get(position).getIcon() != null)
            holder.icon_iv.setImageDrawable(list.get(position).getIcon());
        else {
            // The image is cleared so a reused holder shows no other app's icon; MenuUtils
            // receives the package name and this row position.
            holder.icon_iv.setImageDrawable(null);
            MenuUtils.getInstance().getAppIcon(context, list.get(position).getPkg_name(), position);
        }

        // The mark follows the entry's isSelected flag, so it always reflects the list's current
        // state on each bind.
        holder.select_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).isSelected() ? R.mipmap.menu_selected : R.mipmap.menu_unselect));

        holder.name_tv.setText(list.get(position).getName());

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the redraw and the DBUtils call both see the new
                // value. For example, an unselected app becomes selected, shows menu_selected, and
                // is then passed to DBUtils with selected true.
                list.get(position).setSelected(!list.get(position).isSelected());
                notifyItemChanged(position);
                DBUtils.getInstance().installedAppSelect(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setList.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon_iv;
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

/*
 * Shows FunctionMenu entries as icon-and-name tiles, each with a delete button, all using one item
 * layout. setList supplies the list, and onBindViewHolder fills each tile from the payload its
 * type selects. A tapped delete button reports its row position to the
 * OnFunctionMenuDeleteListener. Installed-app icons that are null at bind time are requested from
 * MenuUtils, and updateInstalledAppIcon stores the drawable back into the list and rebinds the
 * row.
 */
package com.pelvelix.szbxf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.FunctionMenu;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.listener.OnFunctionMenuDeleteListener;
import com.pelvelix.szbxf.utils.MenuUtils;

import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ViewHolder> {
    private Context context;
    private List<FunctionMenu> list;
    private OnFunctionMenuDeleteListener onFunctionMenuDeleteListener;

    public HomeMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row; getList hands back the same object.
     */
    public void setList(List<FunctionMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void updateInstalledAppIcon(Drawable drawable, int position) {
        // A null list or a position at or beyond the size is ignored; for example, position 3 on a
        // 3-item list returns early. Otherwise it stores the icon on the entry's InstalledApp, and
        // the rebind shows it.
        if (list == null || list.size() <= position) return;
        list.get(position).getInstalledApp().setIcon(drawable);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false resolves the item's layout params from
        // the RecyclerView and leaves attaching to it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Type 1 reads the InstalledApp, 2 the ShortcutMenu and 3 the FastEntrance. A null payload
        // or any other type leaves the tile's icon and name untouched.
        switch (list.get(position).getType()) {
            case 1:
                if (list.get(position).getInstalledApp() != null) {
                    if (list.get(position).getInstalledApp().getIcon() != null)
                        holder.icon_iv.setImageDrawable(list.get(position).getInstalledApp().getIcon());
                    else {
                        // The image is cleared so a reused holder shows no stale icon; MenuUtils
                        // receives the package name and this row position.
                        holder.icon_iv.setImageDrawable(null);
                        MenuUtils.getInstance().getAppIcon(context, list.get(position).getInstalledApp().getPkg_name(), position);
                    }
                    holder.name_tv.setText(list.get(position).getInstalledApp().getName());
                }
                break;
            case 2:
                if (list.get(position).getShortcutMenu() != null) {
                    // MenuUtils maps the payload's index to a drawable resource id, which is then
                    // loaded from resources.
                    holder.icon_iv.setImageDrawable(context.getResources().getDrawable(MenuUtils.getInstance().getShortcutIcon(list.get(position).getShortcutMenu().getIndex())));
                    holder.name_tv.setText(list.get(position).getShortcutMenu().getName());
                }
                break;
            case 3:
                if (list.get(position).getFastEntrance() != null) {
                    holder.icon_iv.setImageDrawable(context.getResources().getDrawable(MenuUtils.getInstance().getFastEntranceIcon(list.get(position).getFastEntrance().getIndex())));
                    holder.name_tv.setText(list.get(position).getFastEntrance().getName());
                }
                break;
        }
        // The position passed to the delete listener is the one this holder was bound with.
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFunctionMenuDeleteListener != null)
                    onFunctionMenuDeleteListener.onFunctionMenuDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        return list == null ? 0 : list.size();
    }

    public List<FunctionMenu> getList() {
        return list;
    }

    public void setOnFunctionMenuDeleteListener(OnFunctionMenuDeleteListener onFunctionMenuDeleteListener) {
        this.onFunctionMenuDeleteListener = onFunctionMenuDeleteListener;
    }

    /**
     * Caches the three child views found once per inflated item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        ImageView delete_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
        }
    }
}

/*
 * Shows a list of FunctionMenu entries in a RecyclerView and picks each row's layout from the
 * entry's own type. Type 4 gets an "add" tile, and every other type gets a menu tile with an icon,
 * a name and a delete button. Callers supply the list with setList and register an
 * OnHomeFrgMenuAdapterListener. That listener receives onAdd from the add tile and onDelete with
 * the row position from a menu tile. Installed-app icons that are still null are requested from
 * MenuUtils during binding, and updateInstalledAppIcon writes a drawable into the shared list and
 * rebinds that row.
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
import com.pelvelix.szbxf.listener.OnHomeFrgMenuAdapterListener;
import com.pelvelix.szbxf.utils.MenuUtils;

import java.util.List;

public class HomeFrgMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference: setList stores the caller's list and getList returns the same object, so
     * changes made through either one appear on the next bind.
     */
    private List<FunctionMenu> list;
    private OnHomeFrgMenuAdapterListener listener;

    public HomeFrgMenuAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FunctionMenu> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns without change for a null list or a position at or beyond its size; for example,
     * position 5 on a 5-item list does nothing. Otherwise it stores the drawable on the entry's
     * InstalledApp, and notifyItemChanged rebinds the row, which then takes the non-null icon
     * branch instead of requesting the icon again.
     */
    public void updateInstalledAppIcon(Drawable drawable, int position) {
        if (list == null || list.size() <= position) return;
        list.get(position).getInstalledApp().setIcon(drawable);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the entry's type from getItemViewType; only 4 selects the add layout, and
        // any other value, 1 to 3 included, gets the menu tile.
        if (viewType == 4) {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_frg_menu_add, null, false));
        } else {
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_frg_menu, null, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Add tiles take no data from the list; they only wire the click, and the listener field
        // is read at click time, so a listener set after binding still receives onAdd.
        if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.add_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdd();
                }
            });
        }

        if (holder instanceof MenuViewHolder) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            // Type 1 reads the InstalledApp payload, 2 the ShortcutMenu and 3 the FastEntrance,
            // and each case fills icon and name only when its payload is non-null.
            switch (list.get(position).getType()) {
                case 1:
                    if (list.get(position).getInstalledApp() != null) {
                        if (list.get(position).getInstalledApp().getIcon() != null)
                            menuViewHolder.icon_iv.setImageDrawable(list.get(position).getInstalledApp().getIcon());
                        else {
                            // Clearing the image first stops a reused holder from showing another
                            // row's icon while this one is missing; MenuUtils receives the package
                            // name and this row's position.
                            menuViewHolder.icon_iv.setImageDrawable(null);
                            MenuUtils.getInstance().getAppIcon(context, list.get(position).getInstalledApp().getPkg_name(), position);
                        }
                        menuViewHolder.name_tv.setText(list.get(position).getInstalledApp().getName());
                    }
                    break;
                case 2:
                    if (list.get(position).getShortcutMenu() != null) {
                        // The icon is a drawable resource id that MenuUtils picks from the
                        // payload's index; it is then loaded from the app resources.
                        menuViewHolder.icon_iv.setImageDrawable(context.getResources().getDrawable(MenuUtils.getInstance().getShortcutIcon(list.get(position).getShortcutMenu().getIndex())));
                        menuViewHolder.name_tv.setText(list.get(position).getShortcutMenu().getName());
                    }
                    break;
                case 3:
                    if (list.get(position).getFastEntrance() != null) {
                        menuViewHolder.icon_iv.setImageDrawable(context.getResources().getDrawable(MenuUtils.getInstance().getFastEntranceIcon(list.get(position).getFastEntrance().getIndex())));
                        menuViewHolder.name_tv.setText(list.get(position).getFastEntrance().getName());
                    }
                    break;
            }

            // The position captured at bind time is what onDelete receives when the delete button
            // is tapped.
            menuViewHolder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDelete(position);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the entry type unchanged, so the list must be set before RecyclerView asks for
        // types; this value then drives onCreateViewHolder.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before setList is called.
        return list == null ? 0 : list.size();
    }

    public List<FunctionMenu> getList() {
        return list;
    }

    public void setOnHomeFrgMenuAdapterListener(OnHomeFrgMenuAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the menu tile's three views once per inflated item, so binding does not repeat
     * findViewById.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        ImageView delete_iv;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView add_iv;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            add_iv = itemView.findViewById(R.id.add_iv);
        }
    }
}

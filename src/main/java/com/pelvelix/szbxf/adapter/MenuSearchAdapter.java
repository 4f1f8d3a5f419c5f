/*
 * Shows mixed search results, each a MenuSearch whose type picks one of three layouts: installed
 * app (1), shortcut menu (2) or fast entrance (3). Each row shows an icon, a name parsed as HTML
 * from getSearchName, and a selection mark. Tapping a row flips the selected flag on its payload,
 * rebinds the row and passes the payload to the matching DBUtils select method. Installed-app
 * icons that are still null are requested from MenuUtils, and updateIcon stores the drawable back
 * on that result's InstalledApp.
 */
package com.pelvelix.szbxf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.model.MenuSearch;
import com.leon.base.utils.DBUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelvelix.szbxf.R;
import com.pelvelix.szbxf.utils.MenuUtils;

import java.util.List;

public class MenuSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MenuSearch> list;

    public void setList(List<MenuSearch> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MenuSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Expects the result at position to be an installed-app result with a non-null InstalledApp,
     * since the drawable is stored there. The rebind then shows it instead of requesting it again.
     */
    public void updateIcon(Drawable drawable, int position) {
        list.get(position).getInstalledApp().setIcon(drawable);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is MenuSearch.getType via getItemViewType. Each of 1, 2 and 3 gets its own
        // layout and holder class, and onBindViewHolder dispatches on that class.
        if (viewType == 1)
            return new InstalledAppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_installed_app, null, false));
        else if (viewType == 2)
            return new ShortcutMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shortcut_menu, null, false));
        else if (viewType == 3)
            return new FastEntranceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_entrance, null, false));
        else
            return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class stands for the result type, so each branch reads only the payload that
        // matches the layout created for it.
        if (holder instanceof InstalledAppViewHolder) {
            InstalledAppViewHolder installedAppViewHolder = (InstalledAppViewHolder) holder;
            if (list.get(position).getInstalledApp().getIcon() != null)
                installedAppViewHolder.icon_iv.setImageDrawable(list.get(position).getInstalledApp().getIcon());
            else {
                // Clearing the image keeps a reused holder from showing another app's icon;
                // MenuUtils receives the package name and the row position.
                installedAppViewHolder.icon_iv.setImageDrawable(null);
                MenuUtils.getInstance().getAppIcon(context, list.get(position).getInstalledApp().getPkg_name(), position);
            }


            installedAppViewHolder.select_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getInstalledApp().isSelected() ? R.mipmap.menu_selected : R.mipmap.menu_unselect));
            // Html.fromHtml turns markup in the search name into styled text, so tags render as
            // formatting instead of literal characters.
            installedAppViewHolder.name_tv.setText(Html.fromHtml(list.get(position).getSearchName()));
            installedAppViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the redraw and the DBUtils call, so both see the
                    // new state; for example, a selected app turns unselected, shows
                    // menu_unselect, and is then passed to installedAppSelect.
                    list.get(position).getInstalledApp().setSelected(!list.get(position).getInstalledApp().isSelected());
                    notifyItemChanged(position);
                    DBUtils.getInstance().installedAppSelect(list.get(position).getInstalledApp());
                }
            });
        }

        if (holder instanceof ShortcutMenuViewHolder) {
            ShortcutMenuViewHolder shortcutMenuViewHolder = (ShortcutMenuViewHolder) holder;
            // Shortcut results carry their icon as a resource id on the payload, which is loaded
            // straight from resources without MenuUtils.
            shortcutMenuViewHolder.icon_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getShortcutMenu().getIcon_id()));
            shortcutMenuViewHolder.select_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getShortcutMenu().isSelected() ? R.mipmap.menu_selected : R.mipmap.menu_unselect));
            shortcutMenuViewHolder.name_tv.setText(Html.fromHtml(list.get(position).getSearchName()));
            shortcutMenuViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle order as the installed-app branch: flip, redraw, then persist
                    // through shortcutMenuSelect.
                    list.get(position).getShortcutMenu().setSelected(!list.get(position).getShortcutMenu().isSelected());
                    notifyItemChanged(position);
                    DBUtils.getInstance().shortcutMenuSelect(list.get(position).getShortcutMenu());
                }
            });
        }

        if (holder instanceof FastEntranceViewHolder) {
            FastEntranceViewHolder fastEntranceViewHolder = (FastEntranceViewHolder) holder;
            // Fast entrance icons also come from a resource id on the payload, not from MenuUtils.
            fastEntranceViewHolder.icon_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getFastEntrance().getIcon_id()));
            fastEntranceViewHolder.select_iv.setImageDrawable(context.getResources().getDrawable(list.get(position).getFastEntrance().isSelected() ? R.mipmap.menu_selected : R.mipmap.menu_unselect));
            fastEntranceViewHolder.name_tv.setText(Html.fromHtml(list.get(position).getSearchName()));
            fastEntranceViewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip, redraw, then pass the updated FastEntrance to fastEntranceSelect.
                    list.get(position).getFastEntrance().setSelected(!list.get(position).getFastEntrance().isSelected());
                    notifyItemChanged(position);
                    DBUtils.getInstance().fastEntranceSelect(list.get(position).getFastEntrance());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType and binding never run before
        // setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the result type unchanged; it decides both the layout and, through the holder
        // class, the binding branch.
        return list.get(position).getType();
    }

    /**
     * Uses the item_installed_app layout ids and draws the app icon in a RoundedImageView.
     */
    static class InstalledAppViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon_iv;
        TextView name_tv;
        ImageView select_iv;
        LinearLayout item_layout;

        public InstalledAppViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }

    /**
     * Holder for item_shortcut_menu rows; it has the same four views as the other holders but a
     * plain ImageView icon.
     */
    static class ShortcutMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        ImageView select_iv;
        LinearLayout item_layout;

        public ShortcutMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }

    /**
     * Holder for item_fast_entrance rows; it looks up the same view ids as the shortcut holder.
     */
    static class FastEntranceViewHolder extends RecyclerView.ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        ImageView select_iv;
        LinearLayout item_layout;

        public FastEntranceViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }
}

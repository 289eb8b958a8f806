/*
 * Lists the entries of a tour settings menu as cards and reports a tapped entry to a single
 * listener. Each row is described by a MenuItemHolder whose enum value picks the label and
 * optional icon in onBindViewHolder. After that, bind wires the card's click to the listener.
 * updateMenuItems can swap the whole list, which redraws every row.
 */
package se.draverex.historylib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import se.draverex.historylib.R;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.OnItemClickListener;

import androidx.annotation.NonNull;

public class TourSettingsMenuAdapter extends RecyclerView.Adapter<TourSettingsMenuAdapter.MenuItem> {
    /**
     * Not final because updateMenuItems replaces it; getItemCount and onBindViewHolder always read
     * the current list.
     */
    private List<MenuItemHolder> menuItemHolders;
    /**
     * Kept weakly so the menu does not keep the listener alive; once it has been collected, taps
     * are ignored.
     */
    private final WeakReference<OnItemClickListener> listener;


    public TourSettingsMenuAdapter(List<MenuItemHolder> menuItemHolders, final OnItemClickListener listener) {
        this.menuItemHolders = menuItemHolders;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return menuItemHolders.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void updateMenuItems(final List<MenuItemHolder> menuItemHolders) {
        this.menuItemHolders = menuItemHolders;
        // Every row is rebound because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItem holder, int position) {
        MenuItemHolder menuItemHolder = menuItemHolders.get(position);

        // Rows are recycled, so the icon is cleared first. Entries whose case sets no icon, such
        // as the Wi-Fi and quiz-level entries, then show none instead of an earlier row's icon.
        holder.itemIcon.setImageDrawable(null);
        switch (menuItemHolder.getMenuItemEnum()) {
            case MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR:
                holder.itemTextView.setText(R.string.map_menu_item_tour_mylocation);
                holder.itemIcon.setImageResource(R.drawable.zoom_in_on_me_and_the_guide_1);
                break;
            case MENU_ITEM_ZOOM_IN_ON_TOUR:
                holder.itemTextView.setText(R.string.map_menu_item_tour);
                holder.itemIcon.setImageResource(R.drawable.zoom_in_on_guide_1);

                break;
            case MENU_ITEM_CLEAR_VISITED:
                holder.itemTextView.setText(R.string.map_menu_item_clear_visited);
                holder.itemIcon.setImageResource(R.drawable.cross);
                break;
            case MENU_ITEM_MAP_MODE:
                holder.itemTextView.setText(R.string.map_menu_item_satellite);
                holder.itemIcon.setImageResource(R.drawable.settings_change_map_mode);
                break;
            case MENU_ITEM_ADD_TOUR_WIFI:
                holder.itemTextView.setText(R.string.connect_to_wifi);
                break;
            case MENU_ITEM_NAVIGATE_TO_START:
                holder.itemTextView.setText(R.string.tour_menu_navigate_to_start);
                break;
            case MENU_ITEM_QUIZ_RESET:
                holder.itemTextView.setText(R.string.quiz_reset_score);
                holder.itemIcon.setImageResource(R.drawable.cross);
                break;
            case MENU_ITEM_QUIZ_CHANGE_LEVEL:
                holder.itemTextView.setText(R.string.quiz_change_level);
                break;
            // The crash and admin entries use literal labels, not string resources.
            case MENU_ITEM_CRASH_APP:
                holder.itemTextView.setText("Crash app");
                break;
            case MENU_ITEM_OPEN_REMOTE_CONTROL:
                holder.itemTextView.setText("Admin");
                holder.itemIcon.setImageResource(R.drawable.settings_change_map_mode);
                break;
        }


        // Binding after the text is set keeps the click pointing at this position's entry, even
        // when the view showed another entry before.
        holder.bind(menuItemHolder, listener);
    }

    @NonNull
    @Override
    public MenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_settings_menu_item, parent, false);
        return new MenuItem(v);
    }

    /**
     * View holder for one menu card; findViewById runs once here instead of on every bind.
     */
    public static class MenuItem extends RecyclerView.ViewHolder {
        public CardView cv;
        public TextView itemTextView;
        public ImageView itemIcon;


        public MenuItem(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.card_view);
            itemTextView = itemView.findViewById(R.id.item_name);
            itemIcon = itemView.findViewById(R.id.item_icon);
        }

        /**
         * Replaces any earlier click handler on the card, so a recycled card reports the entry it
         * now shows. The weak reference is read when the tap happens, not when binding.
         */
        public void bind(final MenuItemHolder menuItemHolder, final WeakReference<OnItemClickListener> listener) {
            cv.setOnClickListener(view -> {
                if (listener.get() != null) {
                    listener.get().onItemClick(menuItemHolder);
                }
            });
        }
    }
}

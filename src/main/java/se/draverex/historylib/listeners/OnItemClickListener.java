package se.draverex.historylib.listeners;

import se.draverex.historylib.holders.MenuItemHolder;

/**
 * Interface for callback when user click on item in UI.
 */
public interface OnItemClickListener {
    /**
     * item is the menu entry the user clicked.
     */
    void onItemClick(final MenuItemHolder item);
}

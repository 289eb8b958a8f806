/*
 * Binds one entry of the settings menu: a card holding an icon and a name label. The inflate
 * overloads create the entry's view tree and bind checks the three required IDs in order. The
 * holder is built only if all three are found, so an adapter can set the icon and text through the
 * fields without further lookups.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TourSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card is a descendant of the LinearLayout root, not the root itself, so getRoot() and
   * cardView are different views.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private TourSettingsMenuItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView itemIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached entry with no parent layout params. The caller must add getRoot() to a
    // container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the explicit addView below. Inflation itself never attaches, so
    // the returned root has no parent unless that branch runs.
    View root = inflater.inflate(R.layout.tour_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourSettingsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run card, icon, name. If both the icon and the name are missing, only item_icon is
      // reported, because the search stops at the first gap.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The three children must match their declared
      // classes, or the earlier assignments fail with ClassCastException.
      return new TourSettingsMenuItemBinding((LinearLayout) rootView, cardView, itemIcon, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

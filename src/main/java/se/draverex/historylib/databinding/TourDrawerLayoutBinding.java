/*
 * Wraps an inflated tour drawer layout so callers reach its root LinearLayout and its RecyclerView
 * through typed fields. Both inflate overloads end in bind, which checks that the required child
 * exists and then either builds the holder or throws with the name of the missing ID.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TourDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingsDrawer;

  @NonNull
  public final RecyclerView tourMenuItems;

  private TourDrawerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsDrawer, @NonNull RecyclerView tourMenuItems) {
    this.rootView = rootView;
    this.settingsDrawer = settingsDrawer;
    this.tourMenuItems = tourMenuItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout params. When
    // attachToParent is true, the view is added explicitly just below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.tour_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      // The root view itself is the settings drawer
      LinearLayout settingsDrawer = (LinearLayout) rootView;

      id = R.id.tour_menu_items;
      RecyclerView tourMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (tourMenuItems == null) {
        break missingId;
      }

      // The root is passed twice, so getRoot() and settingsDrawer return the same view object.
      return new TourDrawerLayoutBinding((LinearLayout) rootView, settingsDrawer, tourMenuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

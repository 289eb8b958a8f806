/*
 * Binds tour_activity, whose RelativeLayout root holds two FrameLayouts, two further
 * RelativeLayouts, a FloatingActionButton and a DrawerLayout. Both inflate overloads build the
 * tree and hand it to bind. bind resolves the six child views by ID and takes the root itself as
 * tourActivityMainLayout. It throws a NullPointerException naming the first missing ID, so a
 * returned binding has all seven view fields non-null.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TourActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot narrows ViewBinding's View return type to match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerOverlay;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final RelativeLayout singleViewContainer;

  /**
   * The same object as rootView, taken by cast rather than found by ID.
   */
  @NonNull
  public final RelativeLayout tourActivityMainLayout;

  @NonNull
  public final FloatingActionButton tourMenuButton;

  @NonNull
  public final DrawerLayout tourSettingsDrawerLayout;

  private TourActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerOverlay, @NonNull RelativeLayout contentFrame,
      @NonNull RelativeLayout singleViewContainer, @NonNull RelativeLayout tourActivityMainLayout,
      @NonNull FloatingActionButton tourMenuButton,
      @NonNull DrawerLayout tourSettingsDrawerLayout) {
    this.rootView = rootView;
    this.container = container;
    this.containerOverlay = containerOverlay;
    this.contentFrame = contentFrame;
    this.singleViewContainer = singleViewContainer;
    this.tourActivityMainLayout = tourActivityMainLayout;
    this.tourMenuButton = tourMenuButton;
    this.tourSettingsDrawerLayout = tourSettingsDrawerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the layout root, never the parent.
    // addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tour_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The lookups run in the order container, container_overlay, content_frame,
    // single_view_container, tour_menu_button, tour_settings_drawer_layout. The root step between
    // them does no lookup and cannot break out.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      FrameLayout containerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.single_view_container;
      RelativeLayout singleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleViewContainer == null) {
        break missingId;
      }

      // The root is taken by cast because the lookups search only its descendants. id is not
      // updated here, since this step can fail only with ClassCastException.
      RelativeLayout tourActivityMainLayout = (RelativeLayout) rootView;

      id = R.id.tour_menu_button;
      FloatingActionButton tourMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (tourMenuButton == null) {
        break missingId;
      }

      id = R.id.tour_settings_drawer_layout;
      // The drawer is the last lookup, so finding it means every required view exists under the
      // root.
      DrawerLayout tourSettingsDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tourSettingsDrawerLayout == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as tourActivityMainLayout, so
      // both fields hold the same view.
      return new TourActivityBinding((RelativeLayout) rootView, container, containerOverlay,
          contentFrame, singleViewContainer, tourActivityMainLayout, tourMenuButton,
          tourSettingsDrawerLayout);
    }
    // Example: without a view with ID tour_menu_button, id still holds R.id.tour_menu_button, and
    // the message ends in :id/tour_menu_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

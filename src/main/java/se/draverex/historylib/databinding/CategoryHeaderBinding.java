/*
 * Inflates category_header and binds its ConstraintLayout root with an image view, a nested
 * ConstraintLayout called container, and two text views. inflate builds the view tree, and bind
 * resolves the four children in a fixed order and refuses to build a partial binding.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tourIngress;

  @NonNull
  public final TextView tourTitle;

  private CategoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView categoryImage,
      @NonNull ConstraintLayout container, @NonNull TextView tourIngress,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.container = container;
    this.tourIngress = tourIngress;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached and the root is added afterwards, so bind receives the layout
    // root even when attaching; passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order category_image, container, tour_ingress, tour_title, and id is
    // updated before each one, so the error names the earliest missing id. For example, if both
    // container and tour_title are missing, only container is reported.
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.container;
      // Unlike the cell field in AllGuideItemBinding, container is searched for below the root, so
      // it must be a child ConstraintLayout carrying that id.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tour_ingress;
      TextView tourIngress = ViewBindings.findChildViewById(rootView, id);
      if (tourIngress == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      return new CategoryHeaderBinding((ConstraintLayout) rootView, categoryImage, container,
          tourIngress, tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

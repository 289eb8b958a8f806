/*
 * Provides typed access to the simple_tour_item layout, a ConstraintLayout root with a CardView, a
 * ShapeableImageView and two TextViews. Callers get an instance either by inflating the layout
 * through inflate, which always funnels into bind, or by binding an existing root with bind. bind
 * checks the four IDs in the order card_view, popularTourImage, tour_desc, tour_title. It throws a
 * NullPointerException naming the first one not found, so an instance always holds all four views.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTourItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView popularTourImage;

  @NonNull
  public final TextView tourDesc;

  @NonNull
  public final TextView tourTitle;

  private SimpleTourItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView popularTourImage, @NonNull TextView tourDesc,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.popularTourImage = popularTourImage;
    this.tourDesc = tourDesc;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attach off lets the inflater build layout parameters for that parent
    // type without adding the view. The view is added only by the explicit addView below.
    View root = inflater.inflate(R.layout.simple_tour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTourItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.card_view;
      // The search is confined to the given root's descendants. IDs that also appear in other
      // layouts, such as tour_desc and tour_title, resolve to the views of this tree alone.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.popularTourImage;
      ShapeableImageView popularTourImage = ViewBindings.findChildViewById(rootView, id);
      if (popularTourImage == null) {
        break missingId;
      }

      id = R.id.tour_desc;
      TextView tourDesc = ViewBindings.findChildViewById(rootView, id);
      if (tourDesc == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SimpleTourItemBinding((ConstraintLayout) rootView, cardView, popularTourImage,
          tourDesc, tourTitle);
    }
    // Example: if the CardView is missing, id still holds R.id.card_view, and the message ends in
    // :id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

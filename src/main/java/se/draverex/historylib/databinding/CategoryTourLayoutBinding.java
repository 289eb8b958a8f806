/*
 * Inflates category_tour_layout and binds its ConstraintLayout root with a CardView, a
 * ShapeableImageView and two text views, ingress and title. Creation goes through inflate or bind,
 * and bind builds the binding only once all four children are found.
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

public final class CategoryTourLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView categoryTourImage;

  @NonNull
  public final TextView ingress;

  @NonNull
  public final TextView title;

  private CategoryTourLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView categoryTourImage, @NonNull TextView ingress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryTourImage = categoryTourImage;
    this.ingress = ingress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by addView keeps the returned root as the layout itself rather
    // than the parent; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.category_tour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTourLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run card_view, categoryTourImage, ingress, title, with id set before each, so
    // the exception names the first absent one. A layout lacking only ingress reports ingress
    // after the first two lookups succeed.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoryTourImage;
      ShapeableImageView categoryTourImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryTourImage == null) {
        break missingId;
      }

      id = R.id.ingress;
      TextView ingress = ViewBindings.findChildViewById(rootView, id);
      if (ingress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new CategoryTourLayoutBinding((ConstraintLayout) rootView, cardView, categoryTourImage,
          ingress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

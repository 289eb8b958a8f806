/*
 * Gives typed access to the five required children of the popular_guide_item layout: a card, a
 * category label, a tour image, a description and a title. inflate creates the tree and hands its
 * root to bind. bind finds each child by id, then either returns a binding that holds them all or
 * throws for the first id it cannot find.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import se.draverex.historylib.R;

public final class PopularGuideItemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, so it is the view a caller must add to or place in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ShapeableImageView popularTourImage;

  @NonNull
  public final TextView tourDesc;

  @NonNull
  public final TextView tourTitle;

  private PopularGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView category, @NonNull ShapeableImageView popularTourImage,
      @NonNull TextView tourDesc, @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.category = category;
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
  public static PopularGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in the next step, and it fails
    // when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.popular_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips construction and falls through to the error path.
    // At that point id still holds the lookup that failed, for example R.id.tour_desc when the
    // description view is absent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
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

      // Casting the root needs the layout's top element to be a ConstraintLayout, or bind fails
      // with a ClassCastException instead of returning.
      return new PopularGuideItemBinding((ConstraintLayout) rootView, cardView, category,
          popularTourImage, tourDesc, tourTitle);
    }
    // The resource name makes the failure readable, so the message ends in something like
    // ":id/card_view" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

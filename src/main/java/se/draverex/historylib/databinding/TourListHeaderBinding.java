/*
 * Binds the tour list header layout, whose only required child is a ShapeableImageView. inflate
 * creates the view tree and bind checks for that one ID, then wraps it together with the
 * ConstraintLayout root.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TourListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView whiteLabelLogo;

  private TourListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView whiteLabelLogo) {
    this.rootView = rootView;
    this.whiteLabelLogo = whiteLabelLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-addView sequence as the other bindings. A null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.tour_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any failure here always reports white_label_logo.
      id = R.id.white_label_logo;
      ShapeableImageView whiteLabelLogo = ViewBindings.findChildViewById(rootView, id);
      if (whiteLabelLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // instead of the missing-ID exception.
      return new TourListHeaderBinding((ConstraintLayout) rootView, whiteLabelLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to one downloaded_tour_item layout: bind finds the delete text, download
 * icon, language and size text, shapeable logo image and title text under the ConstraintLayout
 * root, and inflate creates the views first and then calls bind. Each instance wraps one inflated
 * root, so every item view needs its own binding.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadedTourItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteTour;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView languageSize;

  @NonNull
  public final ShapeableImageView tourLogo;

  @NonNull
  public final TextView tourTitle;

  private DownloadedTourItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteTour, @NonNull ImageView downloadIcon,
      @NonNull TextView languageSize, @NonNull ShapeableImageView tourLogo,
      @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.deleteTour = deleteTour;
    this.downloadIcon = downloadIcon;
    this.languageSize = languageSize;
    this.tourLogo = tourLogo;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedTourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given but attachToParent is false, the parent is still passed to the inflater
   * so the root's layout params suit the parent's type, yet the view is not added.
   */
  @NonNull
  public static DownloadedTourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.downloaded_tour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedTourItemBinding bind(@NonNull View rootView) {
    // Because any lookup may jump out of the labelled block, id is declared outside it and is
    // assigned before the first possible break.
    int id;
    missingId: {
      id = R.id.delete_tour;
      TextView deleteTour = ViewBindings.findChildViewById(rootView, id);
      if (deleteTour == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.language_size;
      TextView languageSize = ViewBindings.findChildViewById(rootView, id);
      if (languageSize == null) {
        break missingId;
      }

      id = R.id.tour_logo;
      // A view with this id that is not a ShapeableImageView makes the generic lookup fail with
      // ClassCastException at this assignment.
      ShapeableImageView tourLogo = ViewBindings.findChildViewById(rootView, id);
      if (tourLogo == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new DownloadedTourItemBinding((ConstraintLayout) rootView, deleteTour, downloadIcon,
          languageSize, tourLogo, tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven views of start_tour_fragment_layout below its ConstraintLayout
 * root: two nested ConstraintLayouts, three MaterialButtons, a RecyclerView, two ImageViews and
 * three TextViews. The inflate overloads produce the view tree and pass its root to bind, which
 * can also be used on a tree inflated elsewhere. bind looks up each view by ID in a fixed order
 * and calls the private constructor only once all eleven are found. The first absent ID ends the
 * lookups and is reported in a NullPointerException.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartTourFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout with ID container, distinct from rootView; getRoot returns the root,
   * not this view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialButton downloadGuide;

  @NonNull
  public final MaterialButton findUs;

  /**
   * Typed as RecyclerView; bind throws ClassCastException if the view with ID language_container
   * is of another class.
   */
  @NonNull
  public final RecyclerView languageContainer;

  @NonNull
  public final ConstraintLayout popupContainer;

  @NonNull
  public final MaterialButton startGuide;

  @NonNull
  public final TextView tourDesc;

  @NonNull
  public final ImageView tourLogo;

  @NonNull
  public final TextView tourSize;

  @NonNull
  public final ImageView tourSizeImage;

  @NonNull
  public final TextView tourTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * parameter.
   */
  private StartTourFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MaterialButton downloadGuide,
      @NonNull MaterialButton findUs, @NonNull RecyclerView languageContainer,
      @NonNull ConstraintLayout popupContainer, @NonNull MaterialButton startGuide,
      @NonNull TextView tourDesc, @NonNull ImageView tourLogo, @NonNull TextView tourSize,
      @NonNull ImageView tourSizeImage, @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.container = container;
    this.downloadGuide = downloadGuide;
    this.findUs = findUs;
    this.languageContainer = languageContainer;
    this.popupContainer = popupContainer;
    this.startGuide = startGuide;
    this.tourDesc = tourDesc;
    this.tourLogo = tourLogo;
    this.tourSize = tourSize;
    this.tourSizeImage = tourSizeImage;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartTourFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartTourFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; attaching happens only
    // through addView when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.start_tour_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartTourFragmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The eleven lookups run in field order. When several views are missing, only the earliest one
    // appears in the message, for instance container ahead of tour_title.
    missingId: {
      id = R.id.container;
      // Only the root's descendants are searched, so the root itself, also a ConstraintLayout, is
      // never returned for this ID.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.download_guide;
      MaterialButton downloadGuide = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuide == null) {
        break missingId;
      }

      id = R.id.find_us;
      MaterialButton findUs = ViewBindings.findChildViewById(rootView, id);
      if (findUs == null) {
        break missingId;
      }

      id = R.id.language_container;
      RecyclerView languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.popup_container;
      ConstraintLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.start_guide;
      MaterialButton startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.tour_desc;
      TextView tourDesc = ViewBindings.findChildViewById(rootView, id);
      if (tourDesc == null) {
        break missingId;
      }

      id = R.id.tourLogo;
      ImageView tourLogo = ViewBindings.findChildViewById(rootView, id);
      if (tourLogo == null) {
        break missingId;
      }

      id = R.id.tour_size;
      TextView tourSize = ViewBindings.findChildViewById(rootView, id);
      if (tourSize == null) {
        break missingId;
      }

      id = R.id.tour_size_image;
      ImageView tourSizeImage = ViewBindings.findChildViewById(rootView, id);
      if (tourSizeImage == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the three MaterialButtons, would compile but put the wrong views in the fields.
      return new StartTourFragmentLayoutBinding((ConstraintLayout) rootView, container,
          downloadGuide, findUs, languageContainer, popupContainer, startGuide, tourDesc, tourLogo,
          tourSize, tourSizeImage, tourTitle);
    }
    // Example: if find_us is missing, the lookups stop after download_guide succeeded, leaving id
    // at R.id.find_us, so the message ends in :id/find_us.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

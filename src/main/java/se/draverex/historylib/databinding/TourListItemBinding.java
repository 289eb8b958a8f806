/*
 * Binds one tour list row: a card with image, title, description, language label, two text
 * buttons, a progress bar and a divider. The inflate overloads produce a fresh row tree and pass
 * it to bind. bind resolves nine IDs in order, and the holder only exists once all of them are
 * found. A row adapter can keep one holder per row and update its fields directly, without
 * searching the tree again.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import se.draverex.historylib.R;
import se.draverex.historylib.util.DynamicImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TourListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tourListDescription;

  /**
   * Typed as plain View, so only generic View operations such as visibility are available without
   * a cast.
   */
  @NonNull
  public final View tourListDivider;

  /**
   * Uses the library's own DynamicImageView class, so the layout must declare that exact type for
   * the unchecked assignment from findChildViewById to succeed.
   */
  @NonNull
  public final DynamicImageView tourListImage;

  @NonNull
  public final TextView tourListLanguageText;

  /**
   * Both row buttons are TextViews rather than Buttons. They behave like buttons only if the
   * layout or the caller makes them clickable.
   */
  @NonNull
  public final TextView tourListLeftButton;

  @NonNull
  public final ProgressBar tourListProgress;

  @NonNull
  public final TextView tourListRightButton;

  @NonNull
  public final TextView tourListTitle;

  private TourListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView tourListDescription, @NonNull View tourListDivider,
      @NonNull DynamicImageView tourListImage, @NonNull TextView tourListLanguageText,
      @NonNull TextView tourListLeftButton, @NonNull ProgressBar tourListProgress,
      @NonNull TextView tourListRightButton, @NonNull TextView tourListTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tourListDescription = tourListDescription;
    this.tourListDivider = tourListDivider;
    this.tourListImage = tourListImage;
    this.tourListLanguageText = tourListLanguageText;
    this.tourListLeftButton = tourListLeftButton;
    this.tourListProgress = tourListProgress;
    this.tourListRightButton = tourListRightButton;
    this.tourListTitle = tourListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached to anything. Adapters usually call the
    // three-argument form with the RecyclerView as parent instead, so that the row's layout params
    // are resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tour_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card_view is also used by the settings menu item layout. Lookups only search below this
      // rootView, so the shared ID does not clash.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tour_list_description;
      TextView tourListDescription = ViewBindings.findChildViewById(rootView, id);
      if (tourListDescription == null) {
        break missingId;
      }

      id = R.id.tour_list_divider;
      // The divider is fetched without a type check beyond View, so any view class carrying this
      // ID satisfies the lookup.
      View tourListDivider = ViewBindings.findChildViewById(rootView, id);
      if (tourListDivider == null) {
        break missingId;
      }

      id = R.id.tour_list_image;
      DynamicImageView tourListImage = ViewBindings.findChildViewById(rootView, id);
      if (tourListImage == null) {
        break missingId;
      }

      id = R.id.tour_list_language_text;
      TextView tourListLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (tourListLanguageText == null) {
        break missingId;
      }

      id = R.id.tour_list_left_button;
      TextView tourListLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tourListLeftButton == null) {
        break missingId;
      }

      id = R.id.tour_list_progress;
      ProgressBar tourListProgress = ViewBindings.findChildViewById(rootView, id);
      if (tourListProgress == null) {
        break missingId;
      }

      id = R.id.tour_list_right_button;
      TextView tourListRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tourListRightButton == null) {
        break missingId;
      }

      id = R.id.tour_list_title;
      TextView tourListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourListTitle == null) {
        break missingId;
      }

      // The nine children are passed in the same order as the constructor parameters. Adding a
      // view to the layout means extending the lookups, the constructor and this call together.
      return new TourListItemBinding((LinearLayout) rootView, cardView, tourListDescription,
          tourListDivider, tourListImage, tourListLanguageText, tourListLeftButton,
          tourListProgress, tourListRightButton, tourListTitle);
    }
    // If, say, tour_list_progress is absent, id still equals R.id.tour_list_progress, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

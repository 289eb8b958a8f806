/*
 * Inflates the all_guide_item layout and collects its root ConstraintLayout and four named child
 * views into final fields, so callers reach them without their own findViewById calls. Both
 * inflate overloads end in bind, which fails at once if any of the four views is absent.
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

public final class AllGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cell;

  @NonNull
  public final ImageView proceed;

  @NonNull
  public final TextView tourIngress;

  @NonNull
  public final ShapeableImageView tourLogo;

  @NonNull
  public final TextView tourTitle;

  private AllGuideItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cell,
      @NonNull ImageView proceed, @NonNull TextView tourIngress,
      @NonNull ShapeableImageView tourLogo, @NonNull TextView tourTitle) {
    this.rootView = rootView;
    this.cell = cell;
    this.proceed = proceed;
    this.tourIngress = tourIngress;
    this.tourLogo = tourLogo;
    this.tourTitle = tourTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still gives the root the
    // parent's layout params. It also returns the inflated root rather than the parent, which bind
    // needs. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.all_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllGuideItemBinding bind(@NonNull View rootView) {
    // The root itself serves as cell, so cell and getRoot return the same view, and a root that is
    // not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout cell = (ConstraintLayout) rootView;

    int id;
    // Each step stores the id before looking the view up, so after a break id names the first
    // missing view. For example, a layout lacking tour_logo passes proceed and tour_ingress and
    // then reports tour_logo.
    missingId: {
      id = R.id.proceed;
      ImageView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.tour_ingress;
      TextView tourIngress = ViewBindings.findChildViewById(rootView, id);
      if (tourIngress == null) {
        break missingId;
      }

      id = R.id.tour_logo;
      ShapeableImageView tourLogo = ViewBindings.findChildViewById(rootView, id);
      if (tourLogo == null) {
        break missingId;
      }

      id = R.id.tour_title;
      TextView tourTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTitle == null) {
        break missingId;
      }

      return new AllGuideItemBinding((ConstraintLayout) rootView, cell, proceed, tourIngress,
          tourLogo, tourTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the last onboarding page, a ConstraintLayout root with a filled button, an outlined
 * button, an image and a text view. inflate builds the tree and passes it to bind. bind checks the
 * four children in a fixed order and builds the binding only if every one is present. A missing
 * child ends the lookup at once and is reported by its resource name in a NullPointerException.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingLastPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton containedButton;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingText;

  @NonNull
  public final MaterialButton outlinedButton;

  private OnboardingLastPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton containedButton, @NonNull ImageView onboardingImage,
      @NonNull TextView onboardingText, @NonNull MaterialButton outlinedButton) {
    this.rootView = rootView;
    this.containedButton = containedButton;
    this.onboardingImage = onboardingImage;
    this.onboardingText = onboardingText;
    this.outlinedButton = outlinedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLastPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLastPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout params; a true attachToParent
    // then needs a non-null parent to add the root to.
    View root = inflater.inflate(R.layout.onboarding_last_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLastPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so the break exits with the first one that
    // came back null. If containedButton is absent, for instance, none of the other three lookups
    // run.
    missingId: {
      id = R.id.containedButton;
      MaterialButton containedButton = ViewBindings.findChildViewById(rootView, id);
      if (containedButton == null) {
        break missingId;
      }

      id = R.id.onboarding_image;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboarding_text;
      TextView onboardingText = ViewBindings.findChildViewById(rootView, id);
      if (onboardingText == null) {
        break missingId;
      }

      // This is the final lookup; reaching the return below means all four views exist.
      id = R.id.outlinedButton;
      MaterialButton outlinedButton = ViewBindings.findChildViewById(rootView, id);
      if (outlinedButton == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new OnboardingLastPageBinding((ConstraintLayout) rootView, containedButton, onboardingImage, onboardingText, outlinedButton);
    }
    // Resolves the numeric id to its full name in package:type/entry form for the message. This
    // call itself throws if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

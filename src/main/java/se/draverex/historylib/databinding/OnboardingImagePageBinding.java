/*
 * Binds the onboarding image page, a ConstraintLayout root with a next arrow button, an image and
 * a text view. inflate builds the view tree and hands it to bind. bind looks up each child by id
 * in a fixed order and creates the binding only once all three are found. Otherwise it throws,
 * naming the first id it could not find.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingImagePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton nextArrow;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingText;

  private OnboardingImagePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextArrow, @NonNull ImageView onboardingImage,
      @NonNull TextView onboardingText) {
    this.rootView = rootView;
    this.nextArrow = nextArrow;
    this.onboardingImage = onboardingImage;
    this.onboardingText = onboardingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The view is attached afterwards, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingImagePageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the break carries the first missing id out of
    // the block. For example, if next_arrow is found but onboarding_image is not, the message
    // names onboarding_image and onboarding_text is never checked.
    missingId: {
      id = R.id.next_arrow;
      ImageButton nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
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

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all children were found.
      return new OnboardingImagePageBinding((ConstraintLayout) rootView, nextArrow, onboardingImage,
          onboardingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the onboarding layout, whose root is a MotionLayout holding one required image, and gives
 * typed access to its views. Callers either inflate the layout with inflate, which passes the new
 * tree to bind, or call bind on a root they already have. Both paths throw instead of returning a
 * binding with missing views.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as rootView, exposed publicly. bind gets it by casting the root, not
   * by an id lookup, so it can never be reported missing.
   */
  @NonNull
  public final MotionLayout relativeLayout;

  private OnboardingBinding(@NonNull MotionLayout rootView, @NonNull ImageView imageView,
      @NonNull MotionLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the returned view
    // stays the layout's own root. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so breaking out of this block leaves the missing view's id for
    // the exception message.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      MotionLayout relativeLayout = (MotionLayout) rootView;

      return new OnboardingBinding((MotionLayout) rootView, imageView, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

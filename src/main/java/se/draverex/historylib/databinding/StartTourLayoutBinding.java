/*
 * Binds start_tour_layout, whose only recorded view is its ConstraintLayout root. bind performs no
 * ID lookups: it checks for null and casts the root. The binding can therefore fail only on a null
 * root or a root that is not a ConstraintLayout.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class StartTourLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return the identical view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private StartTourLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartTourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartTourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_tour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartTourLayoutBinding bind(@NonNull View rootView) {
    // There is no ID to report here, so a null root throws with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    ConstraintLayout mainContainer = (ConstraintLayout) rootView;

    return new StartTourLayoutBinding((ConstraintLayout) rootView, mainContainer);
  }
}

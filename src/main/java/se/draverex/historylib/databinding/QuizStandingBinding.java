/*
 * Binds the R.layout.quiz_standing tree to four typed fields (result, scrollView,
 * scrollViewLayout, title) and its root. Views are found by id in bind, which inflate calls on a
 * fresh tree; the first absent id aborts with a NullPointerException naming it.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.draverex.historylib.R;

public final class QuizStandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView result;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A LinearLayout distinct from scrollView, looked up under its own id; bind requires both to be
   * present.
   */
  @NonNull
  public final LinearLayout scrollViewLayout;

  @NonNull
  public final TextView title;

  private QuizStandingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView result,
      @NonNull ScrollView scrollView, @NonNull LinearLayout scrollViewLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.result = result;
    this.scrollView = scrollView;
    this.scrollViewLayout = scrollViewLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizStandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizStandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind gets this layout's root. A true
    // attachToParent is handled by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_standing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizStandingBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Lookups run in the order result, scrollView, scrollViewLayout, title, and the first null
    // breaks out to the error code.
    missingId: {
      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewLayout;
      LinearLayout scrollViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found. The cast demands a ConstraintLayout root.
      return new QuizStandingBinding((ConstraintLayout) rootView, result, scrollView,
          scrollViewLayout, title);
    }
    // The name is read from rootView's resources for the id that failed last, e.g. one ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quiz_level_selector_button layout, which has one required child, a MaterialButton.
 * inflate creates the tree and passes it to bind. bind returns the binding with the button, or
 * throws naming the button's id when it is absent.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

public final class QuizLevelSelectorButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton quizLevelButton;

  private QuizLevelSelectorButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton quizLevelButton) {
    this.rootView = rootView;
    this.quizLevelButton = quizLevelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizLevelSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizLevelSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand after inflation, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.quiz_level_selector_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizLevelSelectorButtonBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means the button id was not found under the root.
    missingId: {
      id = R.id.quiz_level_button;
      MaterialButton quizLevelButton = ViewBindings.findChildViewById(rootView, id);
      if (quizLevelButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new QuizLevelSelectorButtonBinding((ConstraintLayout) rootView, quizLevelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
